/*
 * Runs on subscription: casts the received object to Disposable and asks the presenter to show the
 * loader. A non-Disposable argument throws ClassCastException.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ShowLoadingConsumer implements Consumer {
  private final DispatchPresenter presenter;

  private ShowLoadingConsumer(DispatchPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(DispatchPresenter presenter) {
    return new ShowLoadingConsumer(presenter);
  }

  @Override
  public void accept(Object disposable) throws Exception {
    presenter.showLoading((Disposable) disposable);
  }
}
