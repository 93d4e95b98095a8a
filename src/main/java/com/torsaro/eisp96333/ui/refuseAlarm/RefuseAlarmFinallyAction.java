package com.torsaro.eisp96333.ui.refuseAlarm;

import io.reactivex.functions.Action;

/**
 * Stateless, so one instance is shared. It calls the static RefuseAlarmPresenter.hideChargerRefuseLoading
 * each time it runs.
 */
final class RefuseAlarmFinallyAction implements Action {
    private static final RefuseAlarmFinallyAction instance = new RefuseAlarmFinallyAction();

    private RefuseAlarmFinallyAction() {
    }

    public static Action instance() {
        return instance;
    }

    @Override
    public void run() throws Exception {
        RefuseAlarmPresenter.hideChargerRefuseLoading();
    }
}
