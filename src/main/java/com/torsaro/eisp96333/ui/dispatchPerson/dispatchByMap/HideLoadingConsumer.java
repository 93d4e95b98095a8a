/*
 * Shared stateless success callback that ignores the emitted value and only hides the loading
 * indicator, so any result ends the loading state.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import com.torsaro.eisp96333.utils.UnableHelper;

import io.reactivex.functions.Consumer;

final class HideLoadingConsumer implements Consumer {
  private static final HideLoadingConsumer INSTANCE = new HideLoadingConsumer();

  private HideLoadingConsumer() {
  }

  public static Consumer instance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object result) throws Exception {
    UnableHelper.Ins.hide();
  }
}
