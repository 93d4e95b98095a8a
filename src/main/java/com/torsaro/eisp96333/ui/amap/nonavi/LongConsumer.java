/*
 * Casts each Rx item to Long and passes it to the activity's checkLocationOrRetry. Unlike
 * ActivityLongConsumer, it targets that method and not startLocationService.
 */
package com.torsaro.eisp96333.ui.amap.nonavi;

import io.reactivex.functions.Consumer;

final class LongConsumer implements Consumer {
  private final ProcessWithoutNaviActivity activity;

  private LongConsumer(ProcessWithoutNaviActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ProcessWithoutNaviActivity activity) {
    return new LongConsumer(activity);
  }

  @Override
  public void accept(Object t) throws Exception {
    activity.checkLocationOrRetry((Long) t);
  }
}
