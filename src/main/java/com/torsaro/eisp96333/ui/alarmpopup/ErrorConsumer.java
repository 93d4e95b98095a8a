/*
 * Single shared error handler that ignores the throwable and only hides the UnableHelper loading
 * indicator, which also lets refreshAlarms start a new request.
 */
package com.torsaro.eisp96333.ui.alarmpopup;

import com.torsaro.eisp96333.utils.UnableHelper;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {

  private static final ErrorConsumer instance = new ErrorConsumer();

  private ErrorConsumer() {
  }

  @Override
  public void accept(Object throwable) throws Exception {
    UnableHelper.Ins.hide();
  }

  public static Consumer getInstance() {
    return instance;
  }
}
