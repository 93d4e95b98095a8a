/*
 * RxJava Consumer for the 15-second interval: casts each tick to Long and calls
 * ExecutorRevAlarmActivity.onLocationTimeout, which retries location while none has arrived.
 */
package com.torsaro.eisp96333.ui.amap.revAlarm;

final class LocationTimeoutConsumer implements io.reactivex.functions.Consumer {
  private final ExecutorRevAlarmActivity activity;

  private LocationTimeoutConsumer(ExecutorRevAlarmActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Consumer create(ExecutorRevAlarmActivity activity) {
    return new LocationTimeoutConsumer(activity);
  }

  @Override
  public void accept(Object t) throws Exception {
    activity.onLocationTimeout((java.lang.Long) t);
  }
}
