/*
 * Fills ResetPwdPresenter's app and userService fields from their providers; the factory calls it
 * right after construction. A null instance throws NullPointerException, and each call fetches
 * both values from the providers again.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPwdPresenter_MembersInjector implements MembersInjector<ResetPwdPresenter> {
  private final Provider<MyApp> appProvider;
  private final Provider<UserService> userServiceProvider;

  public ResetPwdPresenter_MembersInjector(
      Provider<MyApp> appProvider, Provider<UserService> userServiceProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<ResetPwdPresenter> create(
      Provider<MyApp> appProvider, Provider<UserService> userServiceProvider) {
    return new ResetPwdPresenter_MembersInjector(appProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(ResetPwdPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields must be set before any presenter method runs, because submit, sendVerifyCode,
    // login and logout use userService, and the login and logout handlers use app.
    instance.app = appProvider.get();
    instance.userService = userServiceProvider.get();
  }

}
