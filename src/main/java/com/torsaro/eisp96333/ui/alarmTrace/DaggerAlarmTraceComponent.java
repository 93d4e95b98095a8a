/*
 * Assembles the injector for AlarmTraceActivity from an ApplicationComponent and an
 * AlarmTraceModule. The Builder takes both, and build checks that each is set. initialize chains
 * providers so that injecting the activity creates a presenter with the module's view and fills
 * that presenter's app and chargerService from the application component. It then sets the
 * activity's presenter and app. No provider here caches its result, so every inject call builds a
 * new presenter.
 */
package com.torsaro.eisp96333.ui.alarmTrace;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAlarmTraceComponent implements AlarmTraceComponent {
  private Provider<MyApp> appProvider;
  private Provider<ChargerService> chargerServiceProvider;
  private MembersInjector<AlarmTracePresenter> presenterMembersInjector;
  private Provider<AlarmTraceContract.ContractView> viewProvider;
  private Provider<AlarmTracePresenter> presenterProvider;
  private MembersInjector<AlarmTraceActivity> activityMembersInjector;

  private DaggerAlarmTraceComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Order matters: each create captures the providers made on the lines above it, so a provider
   * must be built before anything that depends on it.
   */
  private void initialize(final Builder builder) {  
    this.appProvider = new AppProvider(builder.component);
    this.chargerServiceProvider = new ChargerServiceProvider(builder.component);
    this.presenterMembersInjector = AlarmTracePresenterMembersInjector.create(appProvider, chargerServiceProvider);
    this.viewProvider = AlarmTraceViewFactory.create(builder.module);
    // Presenter creation feeds the view provider into the constructor and then runs the members
    // injector.
    this.presenterProvider = PresenterFactory.create(presenterMembersInjector, viewProvider);
    this.activityMembersInjector = AlarmTraceActivityMembersInjector.create(presenterProvider, appProvider);
  }

  @Override
  public void inject(AlarmTraceActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AlarmTraceModule module;
    private ApplicationComponent component;

    private Builder() {  }
    
    public AlarmTraceComponent build() {
      // The module is checked before the component, so with neither set the error names
      // AlarmTraceModule.
      if (module == null) {
        throw new IllegalStateException(AlarmTraceModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAlarmTraceComponent(this);
    }
    public Builder module(AlarmTraceModule module) {
      // A null module throws NullPointerException at once.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.component = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  private static class AppProvider implements Provider<MyApp> {
    private final ApplicationComponent component;

    AppProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public MyApp get() {
      return provideApp();
    }

    public MyApp provideApp() {
      // Queries the application component on each call; a null app throws NullPointerException
      // with this message.
      return Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChargerServiceProvider implements Provider<ChargerService> {
    private final ApplicationComponent component;

    ChargerServiceProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ChargerService get() {
      return provideChargerService();
    }

    public ChargerService provideChargerService() {
      // Works like the app provider: it queries the component on each call and rejects null.
      return Preconditions.checkNotNull(component.getChargerService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
