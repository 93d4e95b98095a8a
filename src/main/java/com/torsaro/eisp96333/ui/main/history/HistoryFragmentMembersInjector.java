/*
 * Fills the presenter field of a HistoryFragment from the provider it is created with.
 * injectMembers and injectFragment do the same work: each throws NullPointerException on a null
 * fragment, and otherwise asks the provider for a presenter. With HistoryPresenterFactory as that
 * provider, each call yields a new presenter and overwrites any earlier one.
 */
package com.torsaro.eisp96333.ui.main.history;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragmentMembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<HistoryPresenter> fragmentProvider;

  public HistoryFragmentMembersInjector(Provider<HistoryPresenter> fragmentProvider) {
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
  }

  public static MembersInjector<HistoryFragment> create(Provider<HistoryPresenter> fragmentProvider) {
    return new HistoryFragmentMembersInjector(fragmentProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = fragmentProvider.get();
  }

  public void injectFragment(HistoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = fragmentProvider.get();
  }
}
