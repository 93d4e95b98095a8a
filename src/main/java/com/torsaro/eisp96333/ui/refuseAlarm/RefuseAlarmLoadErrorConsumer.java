/*
 * A stateless, shared Consumer that casts each error to Throwable and passes it to the static
 * RefuseAlarmPresenter.onExecutorRefuseError; any other type throws ClassCastException.
 */
package com.torsaro.eisp96333.ui.refuseAlarm;

import io.reactivex.functions.Consumer;

final class RefuseAlarmLoadErrorConsumer implements Consumer {
    private static final RefuseAlarmLoadErrorConsumer instance = new RefuseAlarmLoadErrorConsumer();

    private RefuseAlarmLoadErrorConsumer() {
    }

    public static Consumer instance() {
        return instance;
    }

    @Override
    public void accept(Object obj) throws Exception {
        RefuseAlarmPresenter.onExecutorRefuseError((Throwable) obj);
    }
}
