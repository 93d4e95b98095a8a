/*
 * Routes the alarm list from a first-page request into AlarmPresenter.onRefreshed, which replaces
 * the shown list; AlarmPresenter.loadFirstPage creates it.
 */
package com.torsaro.eisp96333.ui.main.alarm;

import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;

import java.util.List;

import io.reactivex.functions.Consumer;

final class AlarmRefreshConsumer implements Consumer<List<CommonAlarm>> {
    private final AlarmPresenter presenter;

    private AlarmRefreshConsumer(AlarmPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer<List<CommonAlarm>> create(AlarmPresenter presenter) {
        return new AlarmRefreshConsumer(presenter);
    }

    @Override public void accept(List<CommonAlarm> alarms) throws Exception {
        presenter.onRefreshed(alarms);
    }
}
