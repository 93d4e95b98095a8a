/*
 * Fills the presenter and app fields of a DispatchActivity from two providers, asking each
 * provider once per injection.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import com.torsaro.eisp96333.MyApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DispatchActivity_MembersInjector implements MembersInjector<DispatchActivity> {
  private final Provider<DispatchPresenter> presenterProvider;

  private final Provider<MyApp> appProvider;

  public DispatchActivity_MembersInjector(
      Provider<DispatchPresenter> presenterProvider, Provider<MyApp> appProvider) {
    // These asserts run only when JVM assertions are enabled. With assertions off, a null provider
    // is stored and fails later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<DispatchActivity> create(
      Provider<DispatchPresenter> presenterProvider, Provider<MyApp> appProvider) {
    return new DispatchActivity_MembersInjector(presenterProvider, appProvider);
  }

  @Override
  public void injectMembers(DispatchActivity instance) {
    injectActivity(instance);
  }

  /**
   * A null activity throws NullPointerException before either provider is touched. Otherwise
   * presenter is set before app, each from a fresh get() call.
   */
  public void injectActivity(DispatchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.app = appProvider.get();
  }
}
