/*
 * Builds a HistoryDetailPresenter in two steps on every get. First it constructs the presenter
 * with the view taken from viewProvider, then it runs the members injector to fill commonService
 * and app. Because injection follows construction, those fields are still null while the
 * constructor runs, so the constructor can rely only on the view. No instance is kept, so each get
 * yields a new presenter.
 */
package com.torsaro.eisp96333.ui.main.history.history_detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HistoryDetailPresenterFactory implements Factory<HistoryDetailPresenter> {
  private final MembersInjector<HistoryDetailPresenter> membersInjector;

  private final Provider<HistoryDetailContract.HistoryDetailView> viewProvider;

  public HistoryDetailPresenterFactory(
      MembersInjector<HistoryDetailPresenter> membersInjector,
      Provider<HistoryDetailContract.HistoryDetailView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public HistoryDetailPresenter get() { return newInstance(); }

  public HistoryDetailPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new HistoryDetailPresenter(viewProvider.get()));
  }

  public static Factory<HistoryDetailPresenter> create(
      MembersInjector<HistoryDetailPresenter> membersInjector,
      Provider<HistoryDetailContract.HistoryDetailView> viewProvider) {
    return new HistoryDetailPresenterFactory(membersInjector, viewProvider);
  }
}
