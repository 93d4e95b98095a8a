package com.torsaro.eisp96333.ui.amap.revAlarm;

/**
 * Passes the value to showLoading, which ignores it and shows the overlay.
 */
final class ShowLoadingConsumer implements io.reactivex.b.e {
  private final ExecutorRevAlarmActivity activity;

  private ShowLoadingConsumer(ExecutorRevAlarmActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.b.e create(ExecutorRevAlarmActivity activity) {
    return new ShowLoadingConsumer(activity);
  }

  @Override
  public void accept(Object t) throws Exception {
    activity.showLoading((io.reactivex.disposables.b) t);
  }
}
