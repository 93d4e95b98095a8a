/*
 * Adapts an Rx Consumer to the activity: each item is cast to Long and handed to
 * startLocationService, so a non-Long item throws ClassCastException first.
 */
package com.torsaro.eisp96333.ui.amap.nonavi;

import io.reactivex.functions.Consumer;

final class ActivityLongConsumer implements Consumer {
  private final ProcessWithoutNaviActivity activity;

  private ActivityLongConsumer(ProcessWithoutNaviActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ProcessWithoutNaviActivity activity) {
    return new ActivityLongConsumer(activity);
  }

  @Override
  public void accept(Object t) throws Exception {
    activity.startLocationService((Long) t);
  }
}
