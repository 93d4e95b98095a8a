/*
 * Wires the return-repair screen's dependencies by chaining providers and injectors. The builder
 * must receive both a module and an application component, and build() throws otherwise.
 * initialize() creates the app and common-service providers from the application component and
 * feeds them to the presenter injector. It then combines that injector with the module's view
 * provider into a presenter factory, and hands the app and presenter providers to the fragment
 * injector. Each inject() call runs the whole chain, so every injection constructs a fresh
 * presenter.
 */
package com.torsaro.eisp96333.ui.auditReportItem.returnRepair;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReturnRepairComponent implements ReturnRepairComponent {
  private Provider<MyApp> appProvider;

  private Provider<CommonService> commonServiceProvider;

  private MembersInjector<ReturnRepairPresenter> presenterMembersInjector;

  private Provider<ReturnRepairContract.View2> viewProvider;

  private Provider<ReturnRepairPresenter> presenterProvider;

  private MembersInjector<ReturnRepairFragment> fragmentMembersInjector;

  /**
   * Only reachable through Builder.build(), which has already checked that both the module and the
   * application component are set.
   */
  private DaggerReturnRepairComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appProvider = new ApplicationMyAppProvider(builder.applicationComponent);
    this.commonServiceProvider = new ApplicationCommonServiceProvider(builder.applicationComponent);
    this.presenterMembersInjector = PresenterMembersInjector.create(appProvider, commonServiceProvider);
    this.viewProvider = ProvideViewFactory.create(builder.module);
    this.presenterProvider = PresenterFactory.create(presenterMembersInjector, viewProvider);
    this.fragmentMembersInjector = FragmentMembersInjector.create(appProvider, presenterProvider);
  }

  @Override
  public void inject(ReturnRepairFragment fragment) {
    // Assigns the fragment's app and presenter; the presenter is constructed at this moment, using
    // the view held by the module.
    fragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Adapts the application component's application() accessor to a Provider; each get() calls it
   * again and throws NullPointerException if it returns null.
   */
  private static class ApplicationMyAppProvider implements Provider<MyApp> {
    private final ApplicationComponent applicationComponent;

    ApplicationMyAppProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MyApp get() {
      return Preconditions.checkNotNull(
          applicationComponent.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for getCommonService(); the lookup happens on each get(), not when the provider
   * is constructed.
   */
  private static class ApplicationCommonServiceProvider implements Provider<CommonService> {
    private final ApplicationComponent applicationComponent;

    ApplicationCommonServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CommonService get() {
      return Preconditions.checkNotNull(
          applicationComponent.getCommonService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private ReturnRepairModule module;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both setters must be called first; a missing one throws IllegalStateException naming the
     * class that was not set.
     */
    public ReturnRepairComponent build() {
      if (module == null) {
        throw new IllegalStateException(ReturnRepairModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReturnRepairComponent(this);
    }

    /**
     * A null argument is rejected here, so build() can only fail for a setter that was never
     * called.
     */
    public Builder setModule(ReturnRepairModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
