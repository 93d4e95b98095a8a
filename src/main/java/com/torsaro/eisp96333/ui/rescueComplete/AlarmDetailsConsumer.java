/*
 * RxJava Consumer that forwards each emitted value to the held activity's callUnitPhone, and
 * create returns it typed as a plain Consumer<T>.
 */
package com.torsaro.eisp96333.ui.rescueComplete;

import com.torsaro.eisp96333.framework.v1.service.common.response.AlarmDetailsResponse;

import io.reactivex.functions.Consumer;

final class AlarmDetailsConsumer<T> implements Consumer<T> {
  private final RescueCompleteActivity activity;

  private AlarmDetailsConsumer(RescueCompleteActivity activity) {
    this.activity = activity;
  }

  public static <T> Consumer<T> create(RescueCompleteActivity activity) {
    return new AlarmDetailsConsumer<>(activity);
  }

  @Override
  public void accept(T value) throws Exception {
    // T is unchecked, so a value that is not an AlarmDetailsResponse fails here with
    // ClassCastException.
    activity.callUnitPhone((AlarmDetailsResponse) value);
  }
}
