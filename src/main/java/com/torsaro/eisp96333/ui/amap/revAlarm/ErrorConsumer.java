/*
 * RxJava Consumer that casts the received value to Throwable and passes it to
 * ExecutorRevAlarmActivity.onProcessError, serving as the accept request's error handler.
 */
package com.torsaro.eisp96333.ui.amap.revAlarm;

final class ErrorConsumer implements io.reactivex.functions.Consumer {
  private final ExecutorRevAlarmActivity activity;

  private ErrorConsumer(ExecutorRevAlarmActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Consumer create(ExecutorRevAlarmActivity activity) {
    return new ErrorConsumer(activity);
  }

  @Override
  public void accept(Object t) throws Exception {
    activity.onProcessError((java.lang.Throwable) t);
  }
}
