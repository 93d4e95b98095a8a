/*
 * Creates presenters in two steps: it constructs one with the View2 from viewProvider, then runs
 * the members injector to set chargerService and app. Because of this order, the presenter's
 * injected fields are still unset inside its constructor.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocationInfo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChangeLocationInfoPresenter_Factory implements Factory<ChangeLocationInfoPresenter> {
  private final MembersInjector<ChangeLocationInfoPresenter> membersInjector;

  private final Provider<ChangeLocationInfoContract.View2> viewProvider;

  public ChangeLocationInfoPresenter_Factory(
      MembersInjector<ChangeLocationInfoPresenter> membersInjector,
      Provider<ChangeLocationInfoContract.View2> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChangeLocationInfoPresenter get() {
    return newInstance();
  }

  public ChangeLocationInfoPresenter newInstance() {
    // Each get call builds and injects a new presenter; this factory caches nothing.
    return MembersInjectors.injectMembers(
        membersInjector, new ChangeLocationInfoPresenter(viewProvider.get()));
  }

  public static Factory<ChangeLocationInfoPresenter> create(
      MembersInjector<ChangeLocationInfoPresenter> membersInjector,
      Provider<ChangeLocationInfoContract.View2> viewProvider) {
    return new ChangeLocationInfoPresenter_Factory(membersInjector, viewProvider);
  }
}
