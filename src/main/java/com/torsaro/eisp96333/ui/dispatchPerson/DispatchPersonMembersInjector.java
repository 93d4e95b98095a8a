/*
 * Fills a DispatchPresenter's chargerService and app fields from two providers. injectMembers and
 * injectFields do the same work. A new value is requested from each provider on every injection,
 * so whether instances are shared depends only on those providers.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;

import dagger.MembersInjector;

public final class DispatchPersonMembersInjector implements MembersInjector<DispatchPresenter> {
  private final javax.inject.Provider<ChargerService> chargerServiceProvider;

  private final javax.inject.Provider<MyApp> myAppProvider;

  public DispatchPersonMembersInjector(
      javax.inject.Provider<ChargerService> chargerServiceProvider,
      javax.inject.Provider<MyApp> myAppProvider) {
    // The asserts only fire when assertions are enabled; otherwise a null provider is caught when
    // injectFields calls it.
    assert chargerServiceProvider != null;
    this.chargerServiceProvider = chargerServiceProvider;
    assert myAppProvider != null;
    this.myAppProvider = myAppProvider;
  }

  @Override
  public void injectMembers(DispatchPresenter instance) {
    injectFields(instance);
  }

  public static MembersInjector<DispatchPresenter> create(
      javax.inject.Provider<ChargerService> chargerServiceProvider,
      javax.inject.Provider<MyApp> myAppProvider) {
    return new DispatchPersonMembersInjector(chargerServiceProvider, myAppProvider);
  }

  /**
   * Rejects a null presenter explicitly before any provider is asked for a value.
   */
  public void injectFields(DispatchPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the fields directly, so they must stay visible from this package.
    instance.chargerService = chargerServiceProvider.get();
    instance.app = myAppProvider.get();
  }
}
