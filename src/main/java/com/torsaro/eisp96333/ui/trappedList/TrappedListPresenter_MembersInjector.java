/*
 * Sets the presenter's chargerService field from a provider. TrappedListPresenter_Factory runs it
 * right after construction, and in TrappedListComponentImpl that provider reads the service from
 * the application component on each call.
 */
package com.torsaro.eisp96333.ui.trappedList;

import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrappedListPresenter_MembersInjector
    implements MembersInjector<TrappedListPresenter> {
  private final Provider<ChargerService> chargerServiceProvider;

  public TrappedListPresenter_MembersInjector(Provider<ChargerService> chargerServiceProvider) {
    assert chargerServiceProvider != null;
    this.chargerServiceProvider = chargerServiceProvider;
  }

  public static MembersInjector<TrappedListPresenter> create(
      Provider<ChargerService> chargerServiceProvider) {
    return new TrappedListPresenter_MembersInjector(chargerServiceProvider);
  }

  @Override
  public void injectMembers(TrappedListPresenter instance) {
    // A null presenter throws NullPointerException instead of reaching the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.chargerService = chargerServiceProvider.get();
  }
}
