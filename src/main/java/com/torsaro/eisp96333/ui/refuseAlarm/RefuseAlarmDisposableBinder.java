package com.torsaro.eisp96333.ui.refuseAlarm;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Adapts presenter.showExecutorRefuseLoading to an RxJava Consumer. The cast assumes the emitted value is a
 * Disposable; anything else throws ClassCastException.
 */
final class RefuseAlarmDisposableBinder implements Consumer {
    private final RefuseAlarmPresenter presenter;

    private RefuseAlarmDisposableBinder(RefuseAlarmPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(RefuseAlarmPresenter presenter) {
        return new RefuseAlarmDisposableBinder(presenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.presenter.showExecutorRefuseLoading((Disposable) obj);
    }
}
