/*
 * Hands each Rx item, with no cast, to the activity's onArrivalConfirmed, so any item type is
 * accepted here and the activity decides how to read it.
 */
package com.torsaro.eisp96333.ui.amap.nonavi;

import io.reactivex.functions.Consumer;

final class ObjectConsumer implements Consumer {
  private final ProcessWithoutNaviActivity activity;

  private ObjectConsumer(ProcessWithoutNaviActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ProcessWithoutNaviActivity activity) {
    return new ObjectConsumer(activity);
  }

  @Override
  public void accept(Object t) throws Exception {
    activity.onArrivalConfirmed(t);
  }
}
