package com.torsaro.eisp96333.ui.rescueComplete;

import io.reactivex.functions.Consumer;

/**
 * One stateless instance is shared. Each error is cast to Throwable and passed to onRescueError.
 */
final class RescueErrorConsumer<T> implements Consumer<T> {
  private static final RescueErrorConsumer INSTANCE = new RescueErrorConsumer();

  private RescueErrorConsumer() {
  }

  @SuppressWarnings("unchecked")
  public static final Consumer<Throwable> instance() {
    return INSTANCE;
  }

  @Override
  public void accept(T value) throws Exception {
    RescueCompleteActivity.onRescueError((Throwable) value);
  }
}
