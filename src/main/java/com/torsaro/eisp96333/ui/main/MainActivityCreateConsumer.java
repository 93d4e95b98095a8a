/*
 * Forwards each timer emission to MainActivity.onTimerTick, so the timer subscription in onCreate
 * can call back into the activity, which it holds strongly.
 */
package com.torsaro.eisp96333.ui.main;

import io.reactivex.functions.Consumer;

final class MainActivityCreateConsumer implements Consumer<Long> {
  private final MainActivity activity;

  private MainActivityCreateConsumer(MainActivity activity) {
    this.activity = activity;
  }

  public static Consumer<Long> create(MainActivity activity) {
    return new MainActivityCreateConsumer(activity);
  }

  @Override
  public void accept(Long tick) throws Exception {
    activity.onTimerTick(tick);
  }
}
