/*
 * Wraps AlarmPresenter.onLoadMoreResult as an RxJava Consumer, so AlarmPresenter.loadNextPage can
 * hand the view a callback for the next page of alarms.
 */
package com.torsaro.eisp96333.ui.main.alarm;

import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;

import java.util.List;

import io.reactivex.functions.Consumer;

final class AlarmLoadMoreConsumer implements Consumer<List<CommonAlarm>> {
    private final AlarmPresenter presenter;

    private AlarmLoadMoreConsumer(AlarmPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer<List<CommonAlarm>> create(AlarmPresenter presenter) {
        return new AlarmLoadMoreConsumer(presenter);
    }

    @Override public void accept(List<CommonAlarm> alarms) throws Exception {
        presenter.onLoadMoreResult(alarms);
    }
}
