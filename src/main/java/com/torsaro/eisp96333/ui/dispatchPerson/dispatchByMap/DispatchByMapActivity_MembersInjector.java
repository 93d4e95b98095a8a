/*
 * Fills a DispatchByMapActivity's presenter and app fields from two providers. Each injectMembers
 * call fetches new values from those providers.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import com.torsaro.eisp96333.MyApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DispatchByMapActivity_MembersInjector implements MembersInjector<DispatchByMapActivity> {
  private final Provider<DispatchByMapPresenter> presenterProvider;

  private final Provider<MyApp> appProvider;

  public DispatchByMapActivity_MembersInjector(Provider<DispatchByMapPresenter> presenterProvider, Provider<MyApp> appProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider surfaces
    // later, on the first injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<DispatchByMapActivity> create(Provider<DispatchByMapPresenter> presenterProvider, Provider<MyApp> appProvider) {
    return new DispatchByMapActivity_MembersInjector(presenterProvider, appProvider);
  }

  @Override
  public void injectMembers(DispatchByMapActivity instance) {
    // A null target is rejected before any provider is touched, so no presenter is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.app = appProvider.get();
  }
}
