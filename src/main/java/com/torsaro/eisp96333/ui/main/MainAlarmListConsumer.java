/*
 * Forwards each charger pending-alarm result to MainPresenter.onPendingAlarmsLoaded after casting
 * it to the charger AlarmListResponse.
 */
package com.torsaro.eisp96333.ui.main;

import com.torsaro.eisp96333.framework.v1.service.charger.response.AlarmListResponse;

import io.reactivex.functions.Consumer;

/**
 * 负责人轮询待处理报警列表的结果回调
 */
final class MainAlarmListConsumer implements Consumer {
    private final MainPresenter presenter;

    private MainAlarmListConsumer(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(MainPresenter presenter) {
        return new MainAlarmListConsumer(presenter);
    }

    @Override public void accept(Object response) throws Exception {
        // The charger AlarmListResponse differs from the executor class of the same name, so the
        // import must stay on the charger package.
        presenter.onPendingAlarmsLoaded((AlarmListResponse) response);
    }
}
