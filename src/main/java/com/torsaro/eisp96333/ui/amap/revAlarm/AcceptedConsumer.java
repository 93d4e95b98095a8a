/*
 * Adapts ExecutorRevAlarmActivity.onAccepted to an RxJava Consumer, so the success result of the
 * accept request reaches the activity unchanged.
 */
package com.torsaro.eisp96333.ui.amap.revAlarm;

final class AcceptedConsumer implements io.reactivex.functions.Consumer {
  private final ExecutorRevAlarmActivity activity;

  private AcceptedConsumer(ExecutorRevAlarmActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Consumer create(ExecutorRevAlarmActivity activity) {
    return new AcceptedConsumer(activity);
  }

  @Override
  public void accept(Object t) throws Exception {
    activity.onAccepted(t);
  }
}
