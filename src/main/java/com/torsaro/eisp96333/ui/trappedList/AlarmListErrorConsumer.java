/*
 * Adapts an RxJava error callback to the presenter. It casts the received value to Throwable and
 * hands it to TrappedListPresenter.onLoadError, so a failed alarm-list request still redraws the
 * list.
 */
package com.torsaro.eisp96333.ui.trappedList;

import io.reactivex.functions.Consumer;

final class AlarmListErrorConsumer implements Consumer {
  private final TrappedListPresenter presenter;

  private AlarmListErrorConsumer(TrappedListPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(TrappedListPresenter presenter) {
    return new AlarmListErrorConsumer(presenter);
  }

  @Override
  public void accept(Object value) throws Exception {
    presenter.onLoadError((Throwable) value);
  }
}
