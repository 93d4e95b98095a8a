/*
 * Assembles the dependency graph for the map dispatch screen and uses it to fill a
 * DispatchByMapActivity's fields. The Builder must be given both a DispatchByMapModule and an
 * ApplicationComponent before build(), and the constructor then wires providers in initialize.
 * Service and application providers read from the ApplicationComponent on each get(), and the view
 * comes from the module. The presenter provider builds a presenter from that view, then injects
 * its service fields. inject hands the activity to the activity members injector, which pulls a
 * presenter and the application from these providers.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDispatchByMapComponent implements DispatchByMapComponent {
  private Provider<CommonService> commonServiceProvider;

  private Provider<ChargerService> chargerServiceProvider;

  private Provider<MyApp> myAppProvider;

  private MembersInjector<DispatchByMapPresenter> presenterMembersInjector;

  private Provider<DispatchByMapContract.View2> viewProvider;

  private Provider<DispatchByMapPresenter> presenterProvider;

  private MembersInjector<DispatchByMapActivity> dispatchByMapActivityMembersInjector;

  /**
   * Only build() calls this, and only after both builder inputs are checked, so initialize never
   * sees a null module or application component.
   */
  private DaggerDispatchByMapComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider must be assigned before it is passed to the next factory, or
   * that factory receives null. No provider is wrapped in a caching provider, so every get() on
   * presenterProvider builds a new presenter.
   */
  private void initialize(final Builder builder) {
    this.commonServiceProvider =
            new CommonServiceProvider(builder.applicationComponent);
    this.chargerServiceProvider =
            new ChargerServiceProvider(builder.applicationComponent);
    this.myAppProvider =
            new ApplicationProvider(builder.applicationComponent);
    this.presenterMembersInjector =
            DispatchMapActivityMembersInjector.create(
                commonServiceProvider, chargerServiceProvider, myAppProvider);
    this.viewProvider = DispatchByMapModule_ProvideViewFactory.create(builder.module);
    this.presenterProvider =
            DispatchByMapPresenter_Factory.create(presenterMembersInjector, viewProvider);
    this.dispatchByMapActivityMembersInjector =
            DispatchByMapActivity_MembersInjector.create(presenterProvider, myAppProvider);
  }

  @Override
  public void inject(DispatchByMapActivity dispatchByMapActivity) {
    dispatchByMapActivityMembersInjector.injectMembers(dispatchByMapActivity);
  }

  public static final class Builder {
    private DispatchByMapModule module;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type if either input was never set. The
     * setters already reject null, so a value that was set is never null here.
     */
    public DispatchByMapComponent build() {
      if (module == null) {
        throw new IllegalStateException(DispatchByMapModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDispatchByMapComponent(this);
    }

    public Builder module(DispatchByMapModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  private static class CommonServiceProvider implements Provider<CommonService> {
    private final ApplicationComponent applicationComponent;

    CommonServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Each get() asks the application component again and turns a null result into a
     * NullPointerException with this message instead of returning null.
     */
    @Override
    public CommonService get() {
      return Preconditions.checkNotNull(applicationComponent.getCommonService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChargerServiceProvider implements Provider<ChargerService> {
    private final ApplicationComponent applicationComponent;

    ChargerServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ChargerService get() {
      return Preconditions.checkNotNull(applicationComponent.getChargerService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<MyApp> {
    private final ApplicationComponent applicationComponent;

    ApplicationProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MyApp get() {
      return Preconditions.checkNotNull(applicationComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
