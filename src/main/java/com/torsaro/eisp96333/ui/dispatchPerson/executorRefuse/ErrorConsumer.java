/*
 * Handles a failed refuse-info request by hiding the loading overlay and passing the error to
 * RxJava's global error handler. A single shared instance is used, since the consumer holds no
 * state.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.executorRefuse;

import com.torsaro.eisp96333.utils.UnableHelper;

final class ErrorConsumer implements io.reactivex.functions.Consumer {
  private ErrorConsumer() {}

  private static final ErrorConsumer INSTANCE = new ErrorConsumer();

  @Override
  public void accept(Object error) throws Exception {
    UnableHelper.Ins.hide();
    // The cast assumes the stream only ever reports Throwables here, which is what an onError
    // consumer receives.
    io.reactivex.plugins.RxJavaPlugins.getErrorHandler().accept((Throwable) error);
  }

  public static io.reactivex.functions.Consumer getInstance() {
    return INSTANCE;
  }
}
