/*
 * Implements the screen's Dagger component by wiring providers: the builder collects the module
 * and application component, initialize links them into a provider graph, and inject uses that
 * graph to fill the fragment. The application and CommonService are read from the application
 * component on each request and the view from the module. A new presenter is built for every
 * injection, because the presenter provider caches nothing. Build requires both inputs; inject can
 * then be called any number of times.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppage;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoppageTypeComponentImpl implements StoppageTypeComponent {
  private Provider<MyApp> appProvider;

  private Provider<CommonService> commonServiceProvider;

  private MembersInjector<StoppageTypePresenter> presenterMembersInjector;

  private Provider<StoppageTypeContract.StoppageTypeView> viewProvider;

  private Provider<StoppageTypePresenter> presenterProvider;

  private MembersInjector<StoppageTypeFragment> fragmentMembersInjector;

  /**
   * Only reached through Builder.build, which has already checked both inputs.
   */
  private StoppageTypeComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each assignment takes providers set on earlier lines, and the presenter factory
   * needs both its members injector and the view provider before the fragment injector can use it.
   */
  private void initialize(final Builder builder) {
    this.appProvider = new MyAppProvider(builder.applicationComponent);
    this.commonServiceProvider = new CommonServiceProvider(builder.applicationComponent);
    this.presenterMembersInjector =
        StoppageTypePresenter_MembersInjector.create(appProvider, commonServiceProvider);
    this.viewProvider = StoppageTypeModule_ProvideViewFactory.create(builder.module);
    this.presenterProvider =
        StoppageTypePresenter_Factory.create(presenterMembersInjector, viewProvider);
    this.fragmentMembersInjector =
        StoppageTypeFragment_MembersInjector.create(presenterProvider, appProvider);
  }

  @Override
  public void inject(StoppageTypeFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private StoppageTypeModule module;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public StoppageTypeComponent build() {
      if (module == null) {
        // A missing input fails here, at build time, rather than later when a provider is first
        // used.
        throw new IllegalStateException(StoppageTypeModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new StoppageTypeComponentImpl(this);
    }

    public Builder module(StoppageTypeModule module) {
      // Null is rejected at once with a NullPointerException.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Asks the application component for the app on every get; a null result throws
   * NullPointerException with the message below.
   */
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

  /**
   * Same pattern as MyAppProvider, for the shared CommonService.
   */
  private static class CommonServiceProvider implements Provider<CommonService> {
    private final ApplicationComponent component;

    CommonServiceProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public CommonService get() {
      return Preconditions.checkNotNull(component.getCommonService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
