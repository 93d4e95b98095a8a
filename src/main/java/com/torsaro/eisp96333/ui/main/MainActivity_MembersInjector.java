/*
 * Field-injects MainActivity from two providers, assigning presenter before app.
 */
package com.torsaro.eisp96333.ui.main;

import com.torsaro.eisp96333.MyApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<MyApp> myAppProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> presenterProvider, Provider<MyApp> myAppProvider) {
    // Assert statements run only with assertions enabled; otherwise null providers are stored and
    // fail at the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert myAppProvider != null;
    this.myAppProvider = myAppProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> presenterProvider, Provider<MyApp> myAppProvider) {
    return new MainActivity_MembersInjector(presenterProvider, myAppProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DaggerMainComponent backs this provider with a factory that builds and injects a new
    // MainPresenter each time, so every injection replaces the presenter.
    instance.presenter = presenterProvider.get();
    instance.app = myAppProvider.get();
  }
}
