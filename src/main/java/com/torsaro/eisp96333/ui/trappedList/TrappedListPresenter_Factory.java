/*
 * Builds a new presenter on every get. It takes the view from the view provider, calls the
 * constructor, then runs the members injector so chargerService is set before the instance is
 * returned. A presenter made directly with the constructor keeps chargerService null until it is
 * injected.
 */
package com.torsaro.eisp96333.ui.trappedList;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TrappedListPresenter_Factory implements Factory {
  private final MembersInjector<TrappedListPresenter> membersInjector;

  private final Provider<TrappedListContract.View2> viewProvider;

  public TrappedListPresenter_Factory(
      MembersInjector<TrappedListPresenter> membersInjector,
      Provider<TrappedListContract.View2> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public TrappedListPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new TrappedListPresenter(viewProvider.get()));
  }

  public static Factory<TrappedListPresenter> create(
      MembersInjector<TrappedListPresenter> membersInjector,
      Provider<TrappedListContract.View2> viewProvider) {
    return new TrappedListPresenter_Factory(membersInjector, viewProvider);
  }
}
