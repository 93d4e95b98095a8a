/*
 * RxJava Consumer for the one-second startup timer: casts the emitted value to Long and calls
 * ExecutorRevAlarmActivity.requestLocation to start tracking the alarm.
 */
package com.torsaro.eisp96333.ui.amap.revAlarm;

final class RequestLocationConsumer implements io.reactivex.functions.Consumer {
  private final ExecutorRevAlarmActivity activity;

  private RequestLocationConsumer(ExecutorRevAlarmActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Consumer create(ExecutorRevAlarmActivity activity) {
    return new RequestLocationConsumer(activity);
  }

  @Override
  public void accept(Object t) throws Exception {
    activity.requestLocation((java.lang.Long) t);
  }
}
