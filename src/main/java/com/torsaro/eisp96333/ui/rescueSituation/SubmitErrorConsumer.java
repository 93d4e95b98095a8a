/*
 * Handles a failed situation submit by hiding what UnableHelper.Ins showed and displaying a retry
 * toast. It keeps no state, so one shared instance serves every subscription.
 */
package com.torsaro.eisp96333.ui.rescueSituation;

import com.torsaro.eisp96333.utils.ToastUtil;
import com.torsaro.eisp96333.utils.UnableHelper;

import io.reactivex.functions.Consumer;

final class SubmitErrorConsumer implements Consumer {
    private static final SubmitErrorConsumer INSTANCE = new SubmitErrorConsumer();

    private SubmitErrorConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object p0) throws Exception {
        UnableHelper.Ins.hide();
        ToastUtil.showToast("上报数据失败，请稍后重试！");
    }
}
