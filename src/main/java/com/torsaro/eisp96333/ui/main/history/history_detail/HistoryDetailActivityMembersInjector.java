/*
 * Fills the presenter field of a HistoryDetailActivity from the provider it is created with.
 * injectMembers and injectActivity do the same work: each throws NullPointerException on a null
 * activity, and otherwise asks the provider for a presenter. With HistoryDetailPresenterFactory as
 * that provider, each call constructs and injects a new presenter.
 */
package com.torsaro.eisp96333.ui.main.history.history_detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryDetailActivityMembersInjector implements MembersInjector<HistoryDetailActivity> {
  private final Provider<HistoryDetailPresenter> presenterProvider;

  public HistoryDetailActivityMembersInjector(Provider<HistoryDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryDetailActivity> create(Provider<HistoryDetailPresenter> presenterProvider) {
    return new HistoryDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistoryDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public void injectActivity(HistoryDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
