/*
 * A single shared action that hides the loading indicator once a request stream ends.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppage;

import com.torsaro.eisp96333.utils.UnableHelper;

final class HideLoadingAction implements io.reactivex.functions.Action {

    private static final HideLoadingAction INSTANCE = new HideLoadingAction();

    private HideLoadingAction() {
    }

    public static io.reactivex.functions.Action getInstance(){
        return INSTANCE;
    }

    @Override
    public void run() throws Exception {
        // Run from doFinally, so it fires after success, error or disposal alike.
        UnableHelper.Ins.hide();
    }
}
