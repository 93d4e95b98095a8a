/*
 * RxJava Consumer that forwards each emitted value to the held activity's refreshLocation after
 * casting it to Long.
 */
package com.torsaro.eisp96333.ui.rescueComplete;

import io.reactivex.functions.Consumer;

final class LongValueConsumer<T> implements Consumer<T> {
  private final RescueCompleteActivity activity;

  private LongValueConsumer(RescueCompleteActivity activity) {
    this.activity = activity;
  }

  public static <T> Consumer<T> create(RescueCompleteActivity activity) {
    return new LongValueConsumer<>(activity);
  }

  @Override
  public void accept(T value) throws Exception {
    // A value that is not a Long fails here with ClassCastException.
    activity.refreshLocation((Long) value);
  }
}
