/*
 * Fills AlarmPopupActivity's package-visible chargerService field from a Provider; the component
 * built in the activity's onCreate calls injectMembers, which is why the field cannot be private
 * or final.
 */
package com.torsaro.eisp96333.ui.alarmpopup;

import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmPopupActivity_MembersInjector
    implements MembersInjector<AlarmPopupActivity> {
  private final Provider<ChargerService> chargerServiceProvider;

  public AlarmPopupActivity_MembersInjector(Provider<ChargerService> chargerServiceProvider) {
    // Checked only when Java assertions are enabled.
    assert chargerServiceProvider != null;
    this.chargerServiceProvider = chargerServiceProvider;
  }

  public static MembersInjector<AlarmPopupActivity> create(
      Provider<ChargerService> chargerServiceProvider) {
    return new AlarmPopupActivity_MembersInjector(chargerServiceProvider);
  }

  @Override
  public void injectMembers(AlarmPopupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes the value from the provider on each injection; whether instances are shared depends on
    // the provider's scope.
    instance.chargerService = chargerServiceProvider.get();
  }
}
