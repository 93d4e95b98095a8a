/*
 * Builds SelectPlacePresenter instances: each get takes the view callback from its provider,
 * passes it to the constructor, then has the members injector fill the injected fields before
 * returning that same presenter. Nothing is cached, so every get yields a new presenter.
 */
package com.torsaro.eisp96333.ui.selectPlace;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectPlacePresenterFactory implements dagger.internal.Factory<SelectPlacePresenter> {
  private final MembersInjector<SelectPlacePresenter> membersInjector;

  private final Provider<SelectCallbacks.SelectCallback> viewProvider;

  public SelectPlacePresenterFactory(MembersInjector<SelectPlacePresenter> membersInjector,
      Provider<SelectCallbacks.SelectCallback> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SelectPlacePresenter get() {
    // Constructor injection happens before field injection, so app and commonService are still
    // null inside the SelectPlacePresenter constructor.
    return MembersInjectors.injectMembers(membersInjector, new SelectPlacePresenter(viewProvider.get()));
  }

  public static dagger.internal.Factory<SelectPlacePresenter> create(
      MembersInjector<SelectPlacePresenter> membersInjector,
      Provider<SelectCallbacks.SelectCallback> viewProvider) {
    return new SelectPlacePresenterFactory(membersInjector, viewProvider);
  }
}
