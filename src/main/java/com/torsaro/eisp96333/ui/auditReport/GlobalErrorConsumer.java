/*
 * Stateless shared consumer that passes each error to the handler held by RxJavaPlugins. The
 * handler is looked up on each call, so one installed later is used.
 */
package com.torsaro.eisp96333.ui.auditReport;

final class GlobalErrorConsumer implements io.reactivex.functions.Consumer {
  private static final GlobalErrorConsumer instance = new GlobalErrorConsumer();

  private GlobalErrorConsumer() {
  }

  @Override
  public void accept(Object e) throws Exception {
    io.reactivex.plugins.RxJavaPlugins.getErrorHandler().accept((Throwable) e);
  }

  public static io.reactivex.functions.Consumer getInstance() {
    return instance;
  }
}
