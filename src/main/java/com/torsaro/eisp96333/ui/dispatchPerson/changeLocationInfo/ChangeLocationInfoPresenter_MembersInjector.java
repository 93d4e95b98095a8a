/*
 * Sets the presenter's chargerService and app fields from their providers. The presenter factory
 * calls it right after construction, and because it writes the fields directly they must not be
 * private.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocationInfo;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeLocationInfoPresenter_MembersInjector implements MembersInjector<ChangeLocationInfoPresenter> {
  private final Provider<ChargerService> chargerServiceProvider;

  private final Provider<MyApp> appProvider;

  public ChangeLocationInfoPresenter_MembersInjector(
      Provider<ChargerService> chargerServiceProvider, Provider<MyApp> appProvider) {
    // As with the other constructors here, the null checks are assert statements and only run when
    // assertions are enabled.
    assert chargerServiceProvider != null;
    this.chargerServiceProvider = chargerServiceProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<ChangeLocationInfoPresenter> create(
      Provider<ChargerService> chargerServiceProvider, Provider<MyApp> appProvider) {
    return new ChangeLocationInfoPresenter_MembersInjector(chargerServiceProvider, appProvider);
  }

  @Override
  public void injectMembers(ChangeLocationInfoPresenter instance) {
    injectFields(instance);
  }

  public void injectFields(ChangeLocationInfoPresenter instance) {
    // A null presenter fails with an explicit message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.chargerService = chargerServiceProvider.get();
    instance.app = appProvider.get();
  }
}
