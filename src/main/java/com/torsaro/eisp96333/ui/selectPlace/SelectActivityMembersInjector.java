/*
 * Assigns SelectActivity's searchService field from the presenter provider, fetching once per
 * injectMembers call.
 */
package com.torsaro.eisp96333.ui.selectPlace;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectActivityMembersInjector implements MembersInjector<SelectActivity> {
  private final Provider<SelectPlacePresenter> presenterProvider;

  public SelectActivityMembersInjector(Provider<SelectPlacePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectActivity> create(
      Provider<SelectPlacePresenter> presenterProvider) {
    return new SelectActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectActivity instance) {
    if (instance == null) {
      // A null activity is rejected before the provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.searchService = presenterProvider.get();
  }
}
