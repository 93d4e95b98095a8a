/*
 * Stateless shared Action whose run hides the UnableHelper loading overlay, doing the same as
 * NaviGuideHideProgressAction.
 */
package com.torsaro.eisp96333.ui.amap.navi;

import com.torsaro.eisp96333.utils.UnableHelper;

import io.reactivex.functions.Action;

final class NaviGuideStopAction implements Action {
    /**
     * Single eager instance returned by getInstance.
     */
    private static final NaviGuideStopAction instance = new NaviGuideStopAction();

    private NaviGuideStopAction() {}

    public static Action getInstance() {
        return instance;
    }

    @Override
    public void run() throws Exception {
        UnableHelper.Ins.hide();
    }
}
