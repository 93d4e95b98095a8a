package com.torsaro.eisp96333.ui.refuseAlarm;

import io.reactivex.functions.Consumer;

/**
 * Adapts presenter.onExecutorRefuseSuccess to an RxJava Consumer. The emitted value is passed on uncast,
 * whatever its type.
 */
final class RefuseAlarmResultConsumer implements Consumer {
    private final RefuseAlarmPresenter presenter;

    private RefuseAlarmResultConsumer(RefuseAlarmPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(RefuseAlarmPresenter presenter) {
        return new RefuseAlarmResultConsumer(presenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.presenter.onExecutorRefuseSuccess(obj);
    }
}
