/*
 * Casts each Rx item to Disposable and hands it to the activity's showLoadingOnTimer; an item of
 * another type throws ClassCastException before the activity is called.
 */
package com.torsaro.eisp96333.ui.amap.nonavi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class CancelDisposableConsumer implements Consumer {
  private final ProcessWithoutNaviActivity activity;

  private CancelDisposableConsumer(ProcessWithoutNaviActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ProcessWithoutNaviActivity activity) {
    return new CancelDisposableConsumer(activity);
  }

  @Override
  public void accept(Object t) throws Exception {
    activity.showLoadingOnTimer((Disposable) t);
  }
}
