package com.torsaro.eisp96333.ui.rescueComplete;

import io.reactivex.functions.Consumer;

/**
 * One stateless instance is shared. Each error is cast to Throwable and passed to onCompleteError.
 */
final class CompleteErrorConsumer<T> implements Consumer<T> {
  private static final CompleteErrorConsumer INSTANCE = new CompleteErrorConsumer();

  private CompleteErrorConsumer() {
  }

  @SuppressWarnings("unchecked")
  public static final Consumer<Throwable> instance() {
    return INSTANCE;
  }

  @Override
  public void accept(T value) throws Exception {
    RescueCompleteActivity.onCompleteError((Throwable) value);
  }
}
