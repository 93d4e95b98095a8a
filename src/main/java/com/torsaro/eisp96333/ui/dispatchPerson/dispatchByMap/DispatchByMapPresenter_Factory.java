/*
 * Creates a DispatchByMapPresenter on each get. It constructs the presenter with the view from
 * viewProvider, runs the members injector to fill its @Inject fields, and returns that same
 * instance. Because injection happens after construction, those fields are still null inside the
 * presenter's constructor.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DispatchByMapPresenter_Factory implements Factory<DispatchByMapPresenter> {
  private final MembersInjector<DispatchByMapPresenter> injector;

  private final Provider<DispatchByMapContract.View2> viewProvider;

  public DispatchByMapPresenter_Factory(MembersInjector<DispatchByMapPresenter> injector, Provider<DispatchByMapContract.View2> viewProvider) {
    assert injector != null;
    this.injector = injector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public DispatchByMapPresenter get() {
    return MembersInjectors.injectMembers(injector, new DispatchByMapPresenter(viewProvider.get()));
  }

  public static Factory<DispatchByMapPresenter> create(MembersInjector<DispatchByMapPresenter> injector, Provider<DispatchByMapContract.View2> viewProvider) {
    return new DispatchByMapPresenter_Factory(injector, viewProvider);
  }
}
