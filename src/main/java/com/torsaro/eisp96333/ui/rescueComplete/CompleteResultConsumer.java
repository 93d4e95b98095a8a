/*
 * RxJava Consumer that reports each emitted value, together with the position fixed at creation,
 * to the activity's onCompleteResult.
 */
package com.torsaro.eisp96333.ui.rescueComplete;

import io.reactivex.functions.Consumer;

final class CompleteResultConsumer<T> implements Consumer<T> {
  private final RescueCompleteActivity activity;

  /**
   * Set once per instance, so a subscription that needs a different position must create its own
   * consumer.
   */
  private final int position;

  private CompleteResultConsumer(RescueCompleteActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  public static <T> Consumer<T> create(RescueCompleteActivity activity, int position) {
    return new CompleteResultConsumer<>(activity, position);
  }

  @Override
  public void accept(T value) throws Exception {
    activity.onCompleteResult(position, value);
  }
}
