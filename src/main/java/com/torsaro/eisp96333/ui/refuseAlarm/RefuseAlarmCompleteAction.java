package com.torsaro.eisp96333.ui.refuseAlarm;

import io.reactivex.functions.Action;

/**
 * Holds no state, so one shared instance serves every subscription. It forwards to the static
 * RefuseAlarmPresenter.hideExecutorRefuseLoading.
 */
final class RefuseAlarmCompleteAction implements Action {
    private static final RefuseAlarmCompleteAction instance = new RefuseAlarmCompleteAction();

    private RefuseAlarmCompleteAction() {
    }

    public static Action instance() {
        return instance;
    }

    @Override
    public void run() throws Exception {
        RefuseAlarmPresenter.hideExecutorRefuseLoading();
    }
}
