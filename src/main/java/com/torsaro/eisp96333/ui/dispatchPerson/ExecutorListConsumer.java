/*
 * Passes a dispatch result to the presenter together with the executor list captured when the
 * request was made. That list may be null, which the presenter takes as the user going alone.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import io.reactivex.functions.Consumer;

import java.util.List;

final class ExecutorListConsumer implements Consumer {
  private final DispatchPresenter presenter;

  private final List list;

  private ExecutorListConsumer(DispatchPresenter presenter, List list) {
    this.presenter = presenter;
    this.list = list;
  }

  @Override
  public void accept(Object result) throws Exception {
    presenter.onDispatchSuccess(list, result);
  }

  public static Consumer create(DispatchPresenter presenter, List list) {
    return new ExecutorListConsumer(presenter, list);
  }
}
