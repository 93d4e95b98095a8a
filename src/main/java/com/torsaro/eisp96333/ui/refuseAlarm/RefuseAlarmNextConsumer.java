package com.torsaro.eisp96333.ui.refuseAlarm;

import io.reactivex.functions.Consumer;

/**
 * Adapts presenter.onChargerRefuseSuccess to an RxJava Consumer. The emitted value is passed on uncast,
 * whatever its type.
 */
final class RefuseAlarmNextConsumer implements Consumer {
    private final RefuseAlarmPresenter presenter;

    private RefuseAlarmNextConsumer(RefuseAlarmPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(RefuseAlarmPresenter presenter) {
        return new RefuseAlarmNextConsumer(presenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.presenter.onChargerRefuseSuccess(obj);
    }
}
