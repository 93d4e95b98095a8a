/*
 * Forwards the process-request result to the presenter's self-dispatch success step, which hides
 * the loader, clears the alarms and opens the map screen.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import io.reactivex.functions.Consumer;

final class ProcessSuccessConsumer implements Consumer {
  private final DispatchPresenter presenter;

  private ProcessSuccessConsumer(DispatchPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(DispatchPresenter presenter) {
    return new ProcessSuccessConsumer(presenter);
  }

  @Override
  public void accept(Object result) throws Exception {
    presenter.onSelfDispatchSuccess(result);
  }
}
