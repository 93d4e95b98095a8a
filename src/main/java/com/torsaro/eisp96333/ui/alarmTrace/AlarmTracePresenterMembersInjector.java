/*
 * Sets the app and chargerService fields of an AlarmTracePresenter after construction.
 * PresenterFactory runs it on each new presenter, so chargerService is ready before start is
 * called.
 */
package com.torsaro.eisp96333.ui.alarmTrace;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmTracePresenterMembersInjector implements MembersInjector<AlarmTracePresenter> {
  private final Provider<MyApp> appProvider;
  private final Provider<ChargerService> chargerServiceProvider;

  public AlarmTracePresenterMembersInjector(Provider<MyApp> appProvider,
      Provider<ChargerService> chargerServiceProvider) {  
    // These asserts check for null only when assertions are enabled.
    assert appProvider != null;
    this.appProvider = appProvider;
    assert chargerServiceProvider != null;
    this.chargerServiceProvider = chargerServiceProvider;
  }

  public static MembersInjector<AlarmTracePresenter> create(Provider<MyApp> appProvider,
      Provider<ChargerService> chargerServiceProvider) {  
    return new AlarmTracePresenterMembersInjector(appProvider, chargerServiceProvider);
  }

  @Override
  public void injectMembers(AlarmTracePresenter instance) {  
    // A null presenter fails here with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks both providers again, and they query the application component.
    instance.app = appProvider.get();
    instance.chargerService = chargerServiceProvider.get();
  }
}
