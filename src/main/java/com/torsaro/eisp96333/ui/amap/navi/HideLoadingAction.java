package com.torsaro.eisp96333.ui.amap.navi;

import com.torsaro.eisp96333.utils.UnableHelper;

/**
 * Stateless shared instance that hides the UnableHelper overlay after the executor request in
 * reportArrived.
 */
final class HideLoadingAction implements io.reactivex.b.a {
    private static final HideLoadingAction instance = new HideLoadingAction();

    private HideLoadingAction() {
    }

    public static io.reactivex.b.a getInstance() {
        return instance;
    }

    @Override
    public void a() throws Exception {
        UnableHelper.Ins.hide();
    }
}
