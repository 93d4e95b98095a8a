/*
 * Error callback for the process request of one alarm. It keeps the alarm the request was made for
 * and passes it, with the received value cast to Throwable, to
 * TrappedListPresenter.onProcessError, which either removes the alarm or passes the error on.
 */
package com.torsaro.eisp96333.ui.trappedList;

import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;

import io.reactivex.functions.Consumer;

final class ProcessErrorConsumer implements Consumer {
  private final TrappedListPresenter presenter;

  private final CommonAlarm alarm;

  private ProcessErrorConsumer(TrappedListPresenter presenter, CommonAlarm alarm) {
    this.presenter = presenter;
    this.alarm = alarm;
  }

  public static Consumer create(TrappedListPresenter presenter, CommonAlarm alarm) {
    return new ProcessErrorConsumer(presenter, alarm);
  }

  @Override
  public void accept(Object value) throws Exception {
    presenter.onProcessError(alarm, (Throwable) value);
  }
}
