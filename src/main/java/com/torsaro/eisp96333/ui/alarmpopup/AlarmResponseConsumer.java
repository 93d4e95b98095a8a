/*
 * RxJava Consumer that casts each emitted value to AlarmListResponse and hands it to the
 * activity's onAlarmListLoaded; it holds the activity until the subscription ends.
 */
package com.torsaro.eisp96333.ui.alarmpopup;

import com.torsaro.eisp96333.framework.v1.service.charger.response.AlarmListResponse;

import io.reactivex.functions.Consumer;

final class AlarmResponseConsumer implements Consumer {
  private final AlarmPopupActivity activity;

  private AlarmResponseConsumer(AlarmPopupActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object response) throws Exception {
    activity.onAlarmListLoaded((AlarmListResponse) response);
  }

  public static Consumer create(AlarmPopupActivity activity) {
    return new AlarmResponseConsumer(activity);
  }
}
