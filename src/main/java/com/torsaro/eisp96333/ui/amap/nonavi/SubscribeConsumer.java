/*
 * Casts each Rx item to Disposable and passes it to the activity's showLoadingOnSubscribe; any
 * other type throws ClassCastException before that method runs.
 */
package com.torsaro.eisp96333.ui.amap.nonavi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SubscribeConsumer implements Consumer {
  private final ProcessWithoutNaviActivity activity;

  private SubscribeConsumer(ProcessWithoutNaviActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ProcessWithoutNaviActivity activity) {
    return new SubscribeConsumer(activity);
  }

  @Override
  public void accept(Object t) throws Exception {
    activity.showLoadingOnSubscribe((Disposable) t);
  }
}
