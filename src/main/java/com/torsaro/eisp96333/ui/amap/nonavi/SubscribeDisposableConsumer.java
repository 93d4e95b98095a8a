/*
 * Has the same shape as SubscribeConsumer but targets showLoadingOnRescue. Each item is cast to
 * Disposable, so any other type throws ClassCastException before the activity is reached.
 */
package com.torsaro.eisp96333.ui.amap.nonavi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SubscribeDisposableConsumer implements Consumer {
  private final ProcessWithoutNaviActivity activity;

  private SubscribeDisposableConsumer(ProcessWithoutNaviActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ProcessWithoutNaviActivity activity) {
    return new SubscribeDisposableConsumer(activity);
  }

  @Override
  public void accept(Object t) throws Exception {
    activity.showLoadingOnRescue((Disposable) t);
  }
}
