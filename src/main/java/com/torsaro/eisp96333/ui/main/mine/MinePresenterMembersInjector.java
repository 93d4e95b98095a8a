/*
 * Fills the userService, commonService and app fields of an already constructed MinePresenter from
 * three providers. The presenter factory runs it right after constructing each presenter, so those
 * fields are empty while the constructor runs.
 */
package com.torsaro.eisp96333.ui.main.mine;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePresenterMembersInjector implements MembersInjector<MinePresenter> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<CommonService> commonServiceProvider;

  private final Provider<MyApp> appProvider;

  public MinePresenterMembersInjector(
      Provider<UserService> userServiceProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<MyApp> appProvider) {
    // Active only with assertions enabled; without them a null provider is stored and fails with a
    // NullPointerException on the first injectMembers call.
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert commonServiceProvider != null;
    this.commonServiceProvider = commonServiceProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<MinePresenter> create(
      Provider<UserService> userServiceProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<MyApp> appProvider) {
    // Argument order must match the constructor: user service, common service, app.
    return new MinePresenterMembersInjector(userServiceProvider, commonServiceProvider, appProvider);
  }

  @Override
  public void injectMembers(MinePresenter instance) {
    // The null check comes before any provider call, so no service is fetched for a missing
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in the order user service, common service, app. If one provider throws, the
    // fields after it stay unassigned.
    instance.userService = userServiceProvider.get();
    instance.commonService = commonServiceProvider.get();
    instance.app = appProvider.get();
  }
}
