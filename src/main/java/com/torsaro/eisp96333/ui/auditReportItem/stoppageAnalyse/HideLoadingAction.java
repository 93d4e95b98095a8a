/*
 * Hides the UnableHelper loading indicator; the presenter passes it to doFinally, so it runs after
 * success, error or disposal alike.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppageAnalyse;

import com.torsaro.eisp96333.utils.UnableHelper;

import io.reactivex.functions.Action;

final class HideLoadingAction implements Action {
    private static final HideLoadingAction instance = new HideLoadingAction();

    public static Action getInstance() {
        return instance;
    }

    private HideLoadingAction() {
    }

    @Override
    public void run() throws Exception {
        UnableHelper.Ins.hide();
    }
}
