/*
 * Feeds each Rx item, cast to DistanceSwitchResponse, into the activity's checkDistanceThenArrive.
 * An item of another type throws ClassCastException inside accept, so the activity method is never
 * reached.
 */
package com.torsaro.eisp96333.ui.amap.nonavi;

import com.torsaro.eisp96333.framework.v1.service.common.response.DistanceSwitchResponse;

import io.reactivex.functions.Consumer;

final class DistanceSwitchConsumer implements Consumer {
  private final ProcessWithoutNaviActivity activity;

  private DistanceSwitchConsumer(ProcessWithoutNaviActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ProcessWithoutNaviActivity activity) {
    return new DistanceSwitchConsumer(activity);
  }

  @Override
  public void accept(Object t) throws Exception {
    activity.checkDistanceThenArrive((DistanceSwitchResponse) t);
  }
}
