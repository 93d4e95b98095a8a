/*
 * A single shared instance used as an error handler. It hides the loader and ignores the error
 * itself, so no message is shown.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import com.torsaro.eisp96333.utils.UnableHelper;

import io.reactivex.functions.Consumer;

final class HideLoadingConsumer implements Consumer {
  private static final HideLoadingConsumer instance = new HideLoadingConsumer();

  private HideLoadingConsumer() {
  }

  @Override
  public void accept(Object throwable) throws Exception {
    UnableHelper.Ins.hide();
  }

  public static Consumer create() {
    return instance;
  }
}
