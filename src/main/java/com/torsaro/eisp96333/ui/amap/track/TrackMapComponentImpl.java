/*
 * Implements TrackMapComponent by wiring providers by hand. The Builder collects a TrackMapModule
 * and an ApplicationComponent, and build throws if either is missing. initialize chains them: the
 * CommonService and MyApp providers feed the presenter's field injector, and the module supplies
 * the listener. Both feed TrackPresenterFactory, which in turn feeds the activity injector. inject
 * only delegates to that last injector.
 */
package com.torsaro.eisp96333.ui.amap.track;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackMapComponentImpl implements TrackMapComponent {
  private Provider<CommonService> commonServiceProvider;

  private Provider<MyApp> appProvider;

  private MembersInjector<TrackPresenter> presenterMembersInjector;

  private Provider<TraceCallbacks.Listener> listenerProvider;

  private Provider<TrackPresenter> presenterProvider;

  private MembersInjector<TrackMapActivity> activityInjector;

  private TrackMapComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each step takes providers built on earlier lines, so reordering would pass null into a later
   * create call.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.commonServiceProvider = new CommonServiceProvider(builder.applicationComponent);

    this.appProvider = new MyAppProvider(builder.applicationComponent);

    this.presenterMembersInjector =
        TrackPresenterMembersInjector.create(commonServiceProvider, appProvider);

    // The listener comes from the module, which TrackMapActivity builds around itself.
    this.listenerProvider = ProvideListenerFactory.create(builder.trackModule);

    // The presenter provider has no scoping or caching, so each get builds and field-injects a new
    // presenter.
    this.presenterProvider = TrackPresenterFactory.create(presenterMembersInjector, listenerProvider);

    this.activityInjector =
        TrackMapActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(TrackMapActivity activity) {
    activityInjector.injectMembers(activity);
  }

  /**
   * Both setters reject null through checkNotNull, and build checks that each was called.
   */
  public static final class Builder {
    private TrackMapModule trackModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public TrackMapComponent build() {
      if (trackModule == null) {
        throw new IllegalStateException(TrackMapModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new TrackMapComponentImpl(this);
    }

    public Builder setModule(TrackMapModule module) {
      this.trackModule = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Asks ApplicationComponent again on every get and rejects a null application.
   */
  private static class MyAppProvider implements Provider<MyApp> {
    private final ApplicationComponent applicationComponent;

    MyAppProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MyApp get() {
      return dagger.internal.Preconditions.checkNotNull(
          applicationComponent.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches CommonService from ApplicationComponent on every get; a null result throws
   * NullPointerException.
   */
  private static class CommonServiceProvider implements Provider<CommonService> {
    private final ApplicationComponent applicationComponent;

    CommonServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CommonService get() {
      return dagger.internal.Preconditions.checkNotNull(
          applicationComponent.getCommonService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
