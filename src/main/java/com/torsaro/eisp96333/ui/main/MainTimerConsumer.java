/*
 * Bridges the interval timer started by MainPresenter.startTimer to onTimerTick, casting each
 * emitted tick count to Long.
 */
package com.torsaro.eisp96333.ui.main;

import io.reactivex.functions.Consumer;

final class MainTimerConsumer implements Consumer {
  private final MainPresenter presenter;

  private MainTimerConsumer(MainPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(MainPresenter presenter) {
    return new MainTimerConsumer(presenter);
  }

  @Override public void accept(Object value) throws Exception {
    // Observable.interval emits 0, 1, 2 and so on, once per minute. The value is passed on, but
    // onTimerTick does not use it.
    presenter.onTimerTick((Long) value);
  }
}
