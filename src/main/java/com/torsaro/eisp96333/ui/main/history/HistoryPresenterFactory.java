/*
 * Creates a new HistoryPresenter on every get call and passes it the view taken from the wrapped
 * provider at that moment. The presenterProvider field yields HistoryContract.HistoryView values,
 * here from HistoryModuleFactory, so two calls never share a presenter.
 */
package com.torsaro.eisp96333.ui.main.history;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryPresenterFactory implements Factory<HistoryPresenter> {
  private final Provider<HistoryContract.HistoryView> presenterProvider;

  public HistoryPresenterFactory(Provider<HistoryContract.HistoryView> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HistoryPresenter get() {
    return createPresenter();
  }

  public HistoryPresenter createPresenter() {
    return new HistoryPresenter(presenterProvider.get());
  }

  public static Factory<HistoryPresenter> create(Provider<HistoryContract.HistoryView> presenterProvider) {
    return new HistoryPresenterFactory(presenterProvider);
  }
}
