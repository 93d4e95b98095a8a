/*
 * Success callback for the process request of one alarm. It binds the alarm at creation and passes
 * it, with the unchanged response value, to TrappedListPresenter.onProcessSuccess, which marks the
 * alarm FZR_JieJing and opens the dispatch screen.
 */
package com.torsaro.eisp96333.ui.trappedList;

import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;

import io.reactivex.functions.Consumer;

final class ProcessSuccessConsumer implements Consumer {
  private final TrappedListPresenter presenter;

  private final CommonAlarm alarm;

  private ProcessSuccessConsumer(TrappedListPresenter presenter, CommonAlarm alarm) {
    this.presenter = presenter;
    this.alarm = alarm;
  }

  public static Consumer create(TrappedListPresenter presenter, CommonAlarm alarm) {
    return new ProcessSuccessConsumer(presenter, alarm);
  }

  @Override
  public void accept(Object value) throws Exception {
    presenter.onProcessSuccess(alarm, value);
  }
}
