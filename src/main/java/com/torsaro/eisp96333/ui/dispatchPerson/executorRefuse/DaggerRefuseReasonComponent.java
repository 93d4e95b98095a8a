/*
 * Builds the object graph for the refuse-reason screen and injects its presenter into the
 * activity. The Builder needs both a RefuseReasonModule and an ApplicationComponent. CommonService
 * and MyApp come from the application component, and the view comes from the module. initialize
 * links the providers so that each one is built after those it needs, ending with the activity
 * injector that inject uses.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.executorRefuse;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaggerRefuseReasonComponent implements RefuseReasonComponent {
  private Provider<CommonService> commonServiceProvider;

  private Provider<MyApp> appProvider;

  private MembersInjector<RefuseReasonPresenter> refuseInjector;

  private Provider<RefuseReasonContract.RefuseReasonView> viewProvider;

  private Provider<RefuseReasonPresenter> presenterProvider;

  private MembersInjector<RefuseReasonActivity> activityInjector;

  private DaggerRefuseReasonComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order here follows dependency. Service and app providers come first, because the presenter
   * injector takes them. The view provider and that injector feed the presenter factory, which the
   * activity injector then wraps.
   */
  private void initialize(final Builder builder) {
    this.commonServiceProvider = new CommonServiceProvider(builder.applicationComponent);
    this.appProvider = new MyAppProvider(builder.applicationComponent);
    this.refuseInjector = RefusePresenterMembersInjector.create(commonServiceProvider, appProvider);
    this.viewProvider = RefuseReasonViewFactory.create(builder.refuseModule);
    // The presenter factory does not cache, so each inject call on this component builds a new
    // presenter with fresh field injection.
    this.presenterProvider = RefusePresenterFactory.create(refuseInjector, viewProvider);
    this.activityInjector =
        RefuseReasonActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(RefuseReasonActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RefuseReasonModule refuseModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Missing parts fail here with IllegalStateException rather than later during injection. The
     * setters already refuse null, so an unset field is the only case left to check.
     */
    public RefuseReasonComponent build() {
      if (refuseModule == null) {
        throw new IllegalStateException(RefuseReasonModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRefuseReasonComponent(this);
    }

    public Builder setModule(RefuseReasonModule refuseModule) {
      this.refuseModule = dagger.internal.Preconditions.checkNotNull(refuseModule);
      return this;
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  private static class CommonServiceProvider implements Provider<CommonService> {
    private final ApplicationComponent applicationComponent;

    CommonServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CommonService get() {
      return dagger.internal.Preconditions.checkNotNull(applicationComponent.getCommonService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MyAppProvider implements Provider<MyApp> {
    private final ApplicationComponent applicationComponent;

    MyAppProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MyApp get() {
      return dagger.internal.Preconditions.checkNotNull(applicationComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
