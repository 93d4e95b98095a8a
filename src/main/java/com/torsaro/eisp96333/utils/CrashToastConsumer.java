/*
 * Adapts the crash toast to an RxJava Consumer: accept receives the message emitted on the main
 * thread and hands it, with the stored exception, to CrashHandler.showCrashToast.
 */
package com.torsaro.eisp96333.utils;

import io.reactivex.functions.Consumer;

final class CrashToastConsumer implements Consumer {
  private final CrashHandler crashHandler;
  private final Throwable throwable;

  private CrashToastConsumer(CrashHandler crashHandler, Throwable throwable) {
    this.crashHandler = crashHandler;
    this.throwable = throwable;
  }

  public static Consumer create(CrashHandler crashHandler,
      Throwable throwable) {
    return new CrashToastConsumer(crashHandler, throwable);
  }

  @Override
  public void accept(Object o) throws Exception {
    crashHandler.showCrashToast(throwable,(String)o);
  }
}
