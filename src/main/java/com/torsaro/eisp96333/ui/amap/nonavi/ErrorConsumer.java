package com.torsaro.eisp96333.ui.amap.nonavi;

import io.reactivex.functions.Consumer;

/**
 * One stateless instance that routes Rx errors to the static onRescueError. It needs no activity.
 */
final class ErrorConsumer implements Consumer {
  private static final ErrorConsumer INSTANCE = new ErrorConsumer();

  private ErrorConsumer() {
  }

  public static Consumer instance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object t) throws Exception {
    ProcessWithoutNaviActivity.onRescueError((Throwable) t);
  }
}
