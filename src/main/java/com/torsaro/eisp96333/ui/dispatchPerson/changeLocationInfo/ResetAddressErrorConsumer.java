/*
 * Shared error callback for the reset request: it hides the blocking indicator and shows a fixed
 * failure toast, whatever error arrives.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocationInfo;

import com.torsaro.eisp96333.utils.ToastUtil;
import com.torsaro.eisp96333.utils.UnableHelper;

import io.reactivex.functions.Consumer;

final class ResetAddressErrorConsumer implements Consumer {

    /**
     * It holds no state, so one instance serves every submission.
     */
    private static final ResetAddressErrorConsumer INSTANCE = new ResetAddressErrorConsumer();

    private ResetAddressErrorConsumer(){

    }

    public static Consumer getInstance(){
        return INSTANCE;
    }

    @Override
    public void accept(Object o) throws Exception {
        UnableHelper.Ins.hide();
        ToastUtil.showToast("更换告警坐标失败，请稍后重试！");
    }
}
