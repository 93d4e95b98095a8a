/*
 * Adapts an RxJava Consumer to the presenter: each value received is cast to a List and passed to
 * AlarmPresenter.onAlarmsLoaded, which decides what the view shows.
 */
package com.torsaro.eisp96333.ui.main.executorHome;

import io.reactivex.functions.Consumer;

import java.util.List;

final class AlarmListConsumer implements Consumer {
  private final AlarmPresenter presenter;

  private AlarmListConsumer(AlarmPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(AlarmPresenter presenter) {
    return new AlarmListConsumer(presenter);
  }

  @Override
  public void accept(Object o) throws Exception {
    presenter.onAlarmsLoaded((List) o);
  }
}
