/*
 * Forwards each Rx item, with no cast, to the activity's onRescueConfirmed, holding a reference to
 * that activity for as long as this consumer lives.
 */
package com.torsaro.eisp96333.ui.amap.nonavi;

import io.reactivex.functions.Consumer;

final class ActivityObjectConsumer implements Consumer {
  private final ProcessWithoutNaviActivity activity;

  private ActivityObjectConsumer(ProcessWithoutNaviActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ProcessWithoutNaviActivity activity) {
    return new ActivityObjectConsumer(activity);
  }

  @Override
  public void accept(Object t) throws Exception {
    activity.onRescueConfirmed(t);
  }
}
