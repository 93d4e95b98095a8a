/*
 * Builds a LoginPresenter in two steps: the constructor receives the view from the view provider,
 * and the members injector then fills its service fields.
 */
package com.torsaro.eisp96333.ui.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<LoginContract.LoginView> viewProvider;

  public LoginPresenterFactory(MembersInjector<LoginPresenter> membersInjector, Provider<LoginContract.LoginView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoginPresenter get() {
    // Field injection runs after the constructor returns, so the injected services are still null
    // inside LoginPresenter's constructor. The same instance is returned once injection is done.
    return MembersInjectors.injectMembers(membersInjector, new LoginPresenter(viewProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector, Provider<LoginContract.LoginView> viewProvider) {
    return new LoginPresenterFactory(membersInjector, viewProvider);
  }
}
