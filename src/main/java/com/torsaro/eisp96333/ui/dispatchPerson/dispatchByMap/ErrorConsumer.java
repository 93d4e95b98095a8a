/*
 * Shared stateless error callback: it hides the loading indicator first, then casts the value to
 * Throwable and passes it to RxJava's global error handler.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import com.torsaro.eisp96333.utils.UnableHelper;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
  private static final ErrorConsumer INSTANCE = new ErrorConsumer();

  private ErrorConsumer() {
  }

  public static Consumer instance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object throwable) throws Exception {
    UnableHelper.Ins.hide();
    io.reactivex.plugins.RxJavaPlugins.getErrorHandler().accept((Throwable) throwable);
  }
}
