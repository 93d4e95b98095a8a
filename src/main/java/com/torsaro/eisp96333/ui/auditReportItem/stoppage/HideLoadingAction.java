package com.torsaro.eisp96333.ui.auditReportItem.stoppage;

import com.torsaro.eisp96333.utils.UnableHelper;

final class HideLoadingAction implements io.reactivex.b.a {

    /**
     * One stateless shared instance; it hides through UnableHelper.Ins and needs no view.
     */
    private static final HideLoadingAction INSTANCE = new HideLoadingAction();

    private HideLoadingAction() {
    }

    public static io.reactivex.b.a getInstance(){
        return INSTANCE;
    }

    @Override
    public void a() throws Exception {
        UnableHelper.Ins.hide();
    }
}
