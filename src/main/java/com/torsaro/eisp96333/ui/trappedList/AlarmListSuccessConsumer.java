/*
 * Adapts an RxJava success callback to the presenter. The emitted value is cast to
 * AlarmListResponse and passed to TrappedListPresenter.onAlarmsLoaded, so any other emitted type
 * fails the cast with ClassCastException.
 */
package com.torsaro.eisp96333.ui.trappedList;

import com.torsaro.eisp96333.framework.v1.service.charger.response.AlarmListResponse;

import io.reactivex.functions.Consumer;

final class AlarmListSuccessConsumer implements Consumer {
  private final TrappedListPresenter presenter;

  private AlarmListSuccessConsumer(TrappedListPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(TrappedListPresenter presenter) {
    return new AlarmListSuccessConsumer(presenter);
  }

  @Override
  public void accept(Object value) throws Exception {
    presenter.onAlarmsLoaded((AlarmListResponse) value);
  }
}
