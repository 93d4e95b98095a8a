/*
 * Implements AlarmPopupComponent by pulling ChargerService from a supplied ApplicationComponent
 * and handing it to AlarmPopupActivity's members injector. Callers must call builder(), set
 * applicationComponent, then build(); inject then fills the activity's injected ChargerService
 * member.
 */
package com.torsaro.eisp96333.ui.alarmpopup;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAlarmPopupComponent implements AlarmPopupComponent {
  private Provider<ChargerService> chargerServiceProvider;

  private MembersInjector<AlarmPopupActivity> alarmPopupActivityMembersInjector;

  private DaggerAlarmPopupComponent(AlarmPopupComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static AlarmPopupComponentBuilder builder() {
    return new AlarmPopupComponentBuilder();
  }

  private void initialize(final AlarmPopupComponentBuilder builder) {

    this.chargerServiceProvider = new ChargerServiceProvider(builder.component);

    this.alarmPopupActivityMembersInjector =
        AlarmPopupActivity_MembersInjector.create(chargerServiceProvider);
  }

  @Override
  public void inject(AlarmPopupActivity alarmPopupActivity) {
    alarmPopupActivityMembersInjector.injectMembers(alarmPopupActivity);
  }

  /**
   * Asks the application component on every get, with no caching here, and throws
   * NullPointerException if that method returns null.
   */
  private static class ChargerServiceProvider implements Provider<ChargerService> {
    private final ApplicationComponent component;

    ChargerServiceProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ChargerService get() {
      return Preconditions.checkNotNull(
          component.getChargerService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class AlarmPopupComponentBuilder {
    private ApplicationComponent component;

    private AlarmPopupComponentBuilder() {}

    /**
     * Fails fast with IllegalStateException when applicationComponent was never called, since the
     * provider would otherwise hold null.
     */
    public AlarmPopupComponent build() {
      if (component == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAlarmPopupComponent(this);
    }

    public AlarmPopupComponentBuilder applicationComponent(ApplicationComponent component) {
      // A null component is rejected here instead of at build time.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
