/*
 * RxJava Consumer that casts each emitted item to Integer and passes it to openSplash on the
 * MiPushActivity captured by create. Other item types throw ClassCastException.
 */
package com.torsaro.eisp96333.service.backstage;

import io.reactivex.functions.Consumer;

final class MiPushActivityConsumer implements Consumer {
  private final MiPushActivity activity;

  private MiPushActivityConsumer(MiPushActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(MiPushActivity activity) {
    return new MiPushActivityConsumer(activity);
  }

  @Override
  public void accept(Object it) throws Exception {
    activity.openSplash((Integer) it);
  }
}
