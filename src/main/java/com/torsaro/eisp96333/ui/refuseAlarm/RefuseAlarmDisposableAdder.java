package com.torsaro.eisp96333.ui.refuseAlarm;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Adapts presenter.showChargerRefuseLoading to an RxJava Consumer. The value must be a Disposable, or the cast
 * throws ClassCastException.
 */
final class RefuseAlarmDisposableAdder implements Consumer {
    private final RefuseAlarmPresenter presenter;

    private RefuseAlarmDisposableAdder(RefuseAlarmPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(RefuseAlarmPresenter presenter) {
        return new RefuseAlarmDisposableAdder(presenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.presenter.showChargerRefuseLoading((Disposable) obj);
    }
}
