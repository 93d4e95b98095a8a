/*
 * RxJava Consumer that hands each emitted value, uncast, to the held activity's onCompleteSuccess;
 * create returns it as Consumer<T>.
 */
package com.torsaro.eisp96333.ui.rescueComplete;

import io.reactivex.functions.Consumer;

final class ObjectValueConsumer<T> implements Consumer<T> {
  private final RescueCompleteActivity activity;

  private ObjectValueConsumer(RescueCompleteActivity activity) {
    this.activity = activity;
  }

  public static <T> Consumer<T> create(RescueCompleteActivity activity) {
    return new ObjectValueConsumer<>(activity);
  }

  @Override
  public void accept(T value) throws Exception {
    activity.onCompleteSuccess(value);
  }
}
