/*
 * Shared, stateless action that hides the loading indicator held by UnableHelper; the executor
 * arrival request runs it once that call terminates, whether it succeeded or failed.
 */
package com.torsaro.eisp96333.ui.amap.navi;

import com.torsaro.eisp96333.utils.UnableHelper;

final class HideLoadingAction implements io.reactivex.functions.Action {
    private static final HideLoadingAction instance = new HideLoadingAction();

    private HideLoadingAction() {
    }

    public static io.reactivex.functions.Action getInstance() {
        return instance;
    }

    @Override
    public void run() throws Exception {
        UnableHelper.Ins.hide();
    }
}
