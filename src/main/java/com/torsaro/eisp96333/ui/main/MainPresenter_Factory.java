/*
 * Dagger factory that builds a new MainPresenter on each get(). It first constructs the presenter
 * with the host from the context provider, then has the members injector fill the @Inject fields.
 * Because field injection comes second, the constructor must not use the services or app.
 */
package com.torsaro.eisp96333.ui.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;
  private final Provider<MainContract.MainFragmentHost> contextProvider;

  public MainPresenter_Factory(MembersInjector<MainPresenter> membersInjector,
                               Provider<MainContract.MainFragmentHost> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MainPresenter get() {
    return createPresenter();
  }

  public MainPresenter createPresenter() {
    // injectMembers returns the same instance once its fields are set, and get() returns that
    // instance.
    return MembersInjectors.injectMembers(
            membersInjector, new MainPresenter(contextProvider.get()));
  }

  public static Factory<MainPresenter> create(MembersInjector<MainPresenter> membersInjector,
                                        Provider<MainContract.MainFragmentHost> contextProvider) {
    return new MainPresenter_Factory(membersInjector, contextProvider);
  }
}
