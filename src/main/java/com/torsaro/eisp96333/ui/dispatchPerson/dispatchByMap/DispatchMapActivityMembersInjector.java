/*
 * Fills the three injectable fields of a DispatchByMapPresenter from the providers handed in at
 * construction. A graph builder gets an instance through the static create method, keeps it, and
 * calls injectMembers on each presenter it builds. The class holds only the providers and keeps no
 * state between injections.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DispatchMapActivityMembersInjector
    implements MembersInjector<DispatchByMapPresenter> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<ChargerService> chargerServiceProvider;

  private final Provider<MyApp> appProvider;

  public DispatchMapActivityMembersInjector(
      Provider<CommonService> commonServiceProvider,
      Provider<ChargerService> chargerServiceProvider,
      Provider<MyApp> appProvider) {
    // These asserts only run when the JVM has assertions enabled, so a null provider normally
    // shows up later as a NullPointerException in injectMembers.
    assert commonServiceProvider != null;
    this.commonServiceProvider = commonServiceProvider;
    assert chargerServiceProvider != null;
    this.chargerServiceProvider = chargerServiceProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<DispatchByMapPresenter> create(
      Provider<CommonService> commonServiceProvider,
      Provider<ChargerService> chargerServiceProvider,
      Provider<MyApp> appProvider) {
    return new DispatchMapActivityMembersInjector(
        commonServiceProvider, chargerServiceProvider, appProvider);
  }

  @Override
  public void injectMembers(DispatchByMapPresenter instance) {
    // A null target is rejected up front, so no provider is asked for a value that would have
    // nowhere to go.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get once on every provider in this order; whether two presenters end up
    // sharing a service depends on the provider, not on this class.
    instance.commonService = commonServiceProvider.get();
    instance.chargerService = chargerServiceProvider.get();
    instance.app = appProvider.get();
  }
}
