/*
 * Forwards each executor alarm-info result from the poll stream to
 * MainPresenter.onAlarmInfoLoaded, casting the raw value to AlarmInfoResponse; instances come only
 * from create.
 */
package com.torsaro.eisp96333.ui.main;

import com.torsaro.eisp96333.framework.v1.service.executor.response.AlarmInfoResponse;

import io.reactivex.functions.Consumer;

/**
 * 当 Executor 轮询服务器获取到一次信息
 */
final class AlarmInfoConsumer implements Consumer {
    private final MainPresenter presenter;

    private AlarmInfoConsumer(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(MainPresenter presenter) {
        return new AlarmInfoConsumer(presenter);
    }

    @Override public void accept(Object value) throws Exception {
        // The cast throws ClassCastException if the stream emits any other type.
        presenter.onAlarmInfoLoaded((AlarmInfoResponse) value);
    }
}
