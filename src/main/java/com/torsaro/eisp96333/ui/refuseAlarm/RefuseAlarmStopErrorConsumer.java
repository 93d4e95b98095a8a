/*
 * A stateless, shared Consumer that casts each error to Throwable and passes it to the static
 * RefuseAlarmPresenter.onChargerRefuseError; other types throw ClassCastException.
 */
package com.torsaro.eisp96333.ui.refuseAlarm;

import io.reactivex.functions.Consumer;

final class RefuseAlarmStopErrorConsumer implements Consumer {
    private static final RefuseAlarmStopErrorConsumer instance = new RefuseAlarmStopErrorConsumer();

    private RefuseAlarmStopErrorConsumer() {
    }

    public static Consumer instance() {
        return instance;
    }

    @Override
    public void accept(Object obj) throws Exception {
        RefuseAlarmPresenter.onChargerRefuseError((Throwable) obj);
    }
}
