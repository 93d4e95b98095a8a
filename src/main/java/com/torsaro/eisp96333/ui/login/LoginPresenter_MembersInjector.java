/*
 * Fills a LoginPresenter's commonService, app and userService fields from three providers, which
 * DaggerLoginComponent backs with ApplicationComponent calls.
 */
package com.torsaro.eisp96333.ui.login;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<MyApp> myAppProvider;

  private final Provider<UserService> userServiceProvider;

  public LoginPresenter_MembersInjector(
      Provider<CommonService> commonServiceProvider,
      Provider<MyApp> myAppProvider,
      Provider<UserService> userServiceProvider) {
    // These assertions act only when enabled at runtime; with them off, a null provider is
    // accepted and fails on the first injection.
    assert commonServiceProvider != null;
    this.commonServiceProvider = commonServiceProvider;
    assert myAppProvider != null;
    this.myAppProvider = myAppProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<CommonService> commonServiceProvider,
      Provider<MyApp> myAppProvider,
      Provider<UserService> userServiceProvider) {
    return new LoginPresenter_MembersInjector(
        commonServiceProvider, myAppProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // A null presenter is rejected before any provider is touched, so no service lookup happens
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order. If a provider throws, for example on a null service, the
    // earlier fields stay set and the later ones stay unset.
    instance.commonService = commonServiceProvider.get();
    instance.app = myAppProvider.get();
    instance.userService = userServiceProvider.get();
  }
}
