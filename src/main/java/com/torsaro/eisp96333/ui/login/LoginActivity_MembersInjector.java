/*
 * Field-injects a LoginActivity from two providers, setting the presenter first and then the MyApp
 * instance.
 */
package com.torsaro.eisp96333.ui.login;

import com.torsaro.eisp96333.MyApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<MyApp> myAppProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider, Provider<MyApp> myAppProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider shows
    // up later as a NullPointerException in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert myAppProvider != null;
    this.myAppProvider = myAppProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> presenterProvider, Provider<MyApp> myAppProvider) {
    return new LoginActivity_MembersInjector(presenterProvider, myAppProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // With LoginPresenterFactory behind this provider, each injection builds a new LoginPresenter.
    instance.presenter = presenterProvider.get();
    instance.app = myAppProvider.get();
  }
}
