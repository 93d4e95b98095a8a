package com.torsaro.eisp96333.ui.rescueComplete;

import io.reactivex.functions.Consumer;

/**
 * One stateless instance is shared. Each error is cast to Throwable and passed to onCompleteResultError.
 */
final class CompleteResultErrorConsumer<T> implements Consumer<T> {
  private static final CompleteResultErrorConsumer INSTANCE = new CompleteResultErrorConsumer();

  private CompleteResultErrorConsumer() {
  }

  @SuppressWarnings("unchecked")
  public static final Consumer<Throwable> instance() {
    return INSTANCE;
  }

  @Override
  public void accept(T value) throws Exception {
    RescueCompleteActivity.onCompleteResultError((Throwable) value);
  }
}
