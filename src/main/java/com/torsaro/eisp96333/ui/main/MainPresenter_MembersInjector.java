/*
 * Dagger members injector that fills MainPresenter's four @Inject fields from four providers.
 * Every injectFields call asks each provider again, so whether presenters share a service depends
 * on how that provider is scoped. The field names written here must match the presenter's fields,
 * and those fields must not be private, since they are assigned directly from this package.
 */
package com.torsaro.eisp96333.ui.main;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;
import com.torsaro.eisp96333.framework.v1.service.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<ChargerService> chargerServiceProvider;
  private final Provider<ExecutorService> executorServiceProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<MyApp> appProvider;

  public MainPresenter_MembersInjector(Provider<ChargerService> chargerServiceProvider,
                                       Provider<ExecutorService> executorServiceProvider, Provider<UserService> userServiceProvider, Provider<MyApp> appProvider) {
    // These asserts only check when assertions are enabled. Otherwise a null provider shows up
    // later as a NullPointerException inside injectFields.
    assert chargerServiceProvider != null;
    this.chargerServiceProvider = chargerServiceProvider;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<MainPresenter> create(
          Provider<ChargerService> chargerServiceProvider, Provider<ExecutorService> executorServiceProvider, Provider<UserService> userServiceProvider, Provider<MyApp> appProvider) {
    return new MainPresenter_MembersInjector(chargerServiceProvider, executorServiceProvider, userServiceProvider, appProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    injectFields(instance);
  }

  public void injectFields(MainPresenter instance) {
    // A null presenter is rejected with an explicit message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      // All four fields are set before MainPresenter_Factory hands the presenter out, so no other
      // presenter method sees them null.
      instance.chargerService = chargerServiceProvider.get();
      instance.executorService = executorServiceProvider.get();
      instance.userService = userServiceProvider.get();
      instance.app = appProvider.get();
  }
}
