/*
 * RxJava Consumer run when the accept request is subscribed: casts the value to Disposable and
 * calls ExecutorRevAlarmActivity.showLoading, which shows the UnableHelper overlay.
 */
package com.torsaro.eisp96333.ui.amap.revAlarm;

final class ShowLoadingConsumer implements io.reactivex.functions.Consumer {
  private final ExecutorRevAlarmActivity activity;

  private ShowLoadingConsumer(ExecutorRevAlarmActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Consumer create(ExecutorRevAlarmActivity activity) {
    return new ShowLoadingConsumer(activity);
  }

  @Override
  public void accept(Object t) throws Exception {
    activity.showLoading((io.reactivex.disposables.Disposable) t);
  }
}
