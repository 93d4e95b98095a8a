package com.torsaro.eisp96333.ui.amap.nonavi;

import io.reactivex.functions.Consumer;

/**
 * One stateless instance that passes errors to the static onDistanceCheckError. Any item that is not a
 * Throwable fails the cast.
 */
final class ThrowableConsumer implements Consumer {
  private static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

  private ThrowableConsumer() {
  }

  public static Consumer instance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object t) throws Exception {
    ProcessWithoutNaviActivity.onDistanceCheckError((Throwable) t);
  }
}
