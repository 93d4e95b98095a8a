/*
 * Shows a toast with a fixed message when it is triggered. The emitted value is ignored; the
 * message given to create is used, with the application as the context.
 */
package com.torsaro.eisp96333.utils;

import com.torsaro.eisp96333.MyApp;

import io.reactivex.functions.Consumer;

final class ToastMessageConsumer implements Consumer {
  private final String message;

  private ToastMessageConsumer(String message) {
    this.message = message;
  }

  public static Consumer create(String message) {
    return new ToastMessageConsumer(message);
  }

  @Override
  public void accept(Object o) throws Exception {
    ToastUtil.makeToast(MyApp.getInstance(), message);
  }
}
