/*
 * Fills the activity's injected app and presenter fields from two providers, calling each
 * provider's get once per injection.
 */
package com.torsaro.eisp96333.ui.rescueSituation;

import com.torsaro.eisp96333.MyApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RescueSituationActivityMembersInjector implements MembersInjector<RescueSituationActivity> {
  private final Provider<MyApp> appProvider;

  private final Provider<RescueSituationPresenter> presenterProvider;

  /**
   * Both providers are required, but the asserts check this only when Java assertions are enabled.
   */
  public RescueSituationActivityMembersInjector(Provider<MyApp> appProvider, Provider<RescueSituationPresenter> presenterProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RescueSituationActivity instance) {
    injectActivity(instance);
  }

  public static MembersInjector<RescueSituationActivity> create(Provider<MyApp> appProvider, Provider<RescueSituationPresenter> presenterProvider) {
    return new RescueSituationActivityMembersInjector(appProvider, presenterProvider);
  }

  /**
   * Fields are written directly, so they must not be private in the activity; a null instance is
   * rejected before any provider is called.
   */
  public void injectActivity(RescueSituationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.app = appProvider.get();
    instance.presenter = presenterProvider.get();
  }


}
