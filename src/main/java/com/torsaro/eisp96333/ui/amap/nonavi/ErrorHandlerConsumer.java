package com.torsaro.eisp96333.ui.amap.nonavi;

import io.reactivex.functions.Consumer;

/**
 * One stateless instance that sends errors to the static onArrivalError. Items must be Throwable.
 */
final class ErrorHandlerConsumer implements Consumer {
  private static final ErrorHandlerConsumer INSTANCE = new ErrorHandlerConsumer();

  private ErrorHandlerConsumer() {
  }

  public static Consumer instance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object t) throws Exception {
    ProcessWithoutNaviActivity.onArrivalError((Throwable) t);
  }
}
