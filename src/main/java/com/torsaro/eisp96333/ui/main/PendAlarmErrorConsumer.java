/*
 * Single shared error handler for the charger pending-alarm poll. A MyException is ignored, and
 * any other throwable is sent to RxJavaPlugins' error handler. It keeps no state, so one instance
 * serves every poll.
 */
package com.torsaro.eisp96333.ui.main;

import com.torsaro.eisp96333.utils.MyException;

import io.reactivex.functions.Consumer;

final class PendAlarmErrorConsumer implements Consumer {
  private static final Consumer INSTANCE = new PendAlarmErrorConsumer();

  private PendAlarmErrorConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override public void accept(Object value) throws Exception {
    Throwable throwable = (Throwable) value;
    if (!(throwable instanceof MyException)) {
      io.reactivex.plugins.RxJavaPlugins.getErrorHandler().accept(throwable);
    }
  }
}
