package com.torsaro.eisp96333.ui.rescueComplete;

import io.reactivex.functions.Consumer;

final class LocationErrorConsumer<T> implements Consumer<T> {
  /**
   * One stateless instance is shared. Each value is cast to Throwable and passed to onRescueResultError.
   */
  private static final LocationErrorConsumer INSTANCE = new LocationErrorConsumer();

  private LocationErrorConsumer() {
  }

  @SuppressWarnings("unchecked")
  public static final Consumer<Throwable> instance() {
    return INSTANCE;
  }

  @Override
  public void accept(T value) throws Exception {
    RescueCompleteActivity.onRescueResultError((Throwable) value);
  }
}
