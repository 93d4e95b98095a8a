/*
 * Wires the objects DispatchActivity needs. A Builder collects a DispatchModule and an
 * ApplicationComponent, and both are required. build() then sets up every provider once in
 * initialize. ChargerService and MyApp come from the ApplicationComponent through the two nested
 * providers, and the view comes from the module. These feed the presenter injector and the
 * presenter factory, whose provider in turn feeds the activity injector. inject() only applies
 * that activity injector.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDispatchComponent implements DispatchComponent {
  private Provider<MyApp> appProvider;

  private Provider<ChargerService> chargerServiceProvider;

  private MembersInjector<DispatchPresenter> presenterInjector;

  private Provider<DispatchContract.View2> viewProvider;

  private Provider<DispatchPresenter> presenterProvider;

  private MembersInjector<DispatchActivity> activityInjector;

  private DaggerDispatchComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must exist before the one that takes it as an argument. So the charger and app
   * providers come first, then the presenter injector and the view provider, then the presenter
   * provider, and the activity injector last.
   */
  private void initialize(final Builder builder) {

    this.chargerServiceProvider =
        new ChargerServiceProvider(builder.applicationComponent);

    this.appProvider =
        new MyAppProvider(builder.applicationComponent);

    this.presenterInjector =
        DispatchPersonMembersInjector.create(chargerServiceProvider, appProvider);

    this.viewProvider =
        DispatchModule_ProvideViewFactory.create(builder.dispatchModule);

    this.presenterProvider =
        DispatchPersonFactory.create(presenterInjector, viewProvider);

    this.activityInjector =
        DispatchActivity_MembersInjector.create(presenterProvider, appProvider);
  }

  @Override
  public void inject(DispatchActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private DispatchModule dispatchModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing piece. Both setters already reject null, so
     * this check only catches a setter that was never called.
     */
    public DispatchComponent build() {
      if (dispatchModule == null) {
        throw new IllegalStateException(DispatchModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDispatchComponent(this);
    }

    public Builder dispatchModule(DispatchModule dispatchModule) {
      this.dispatchModule = Preconditions.checkNotNull(dispatchModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Asks the application component again on every get(). If the component returns null,
   * Preconditions.checkNotNull throws NullPointerException with the given message instead of
   * handing null onward.
   */
  private static class ChargerServiceProvider implements Provider<ChargerService> {
    private final ApplicationComponent component;

    ChargerServiceProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ChargerService get() {
      return Preconditions.checkNotNull(component.getChargerService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MyAppProvider implements Provider<MyApp> {
    private final ApplicationComponent component;

    MyAppProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public MyApp get() {
      return Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
