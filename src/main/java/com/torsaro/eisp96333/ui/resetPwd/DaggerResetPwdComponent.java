/*
 * Assembles the reset-password screen's object graph. The Builder collects the module and the
 * application component, initialize links providers for MyApp, UserService and the view into a
 * presenter factory, and inject assigns a presenter to the activity. Both builder inputs must be
 * set before build, and inject runs only after build.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.user.UserService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerResetPwdComponent implements ResetPwdComponent {
  private Provider<MyApp> myAppProvider;
  private Provider<UserService> userServiceProvider;
  private MembersInjector<ResetPwdPresenter> presenterMembersInjector;
  private Provider<ResetPwdContract.View2> viewProvider;
  private Provider<ResetPwdPresenter> presenterProvider;
  private MembersInjector<ResetPwdActivity> activityMembersInjector;

  private DaggerResetPwdComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // MyApp and UserService are fetched from the application component each time a provider's
    // get() runs, not at this point.
    this.myAppProvider = new MyAppProvider(builder.applicationComponent);
    this.userServiceProvider = new UserServiceProvider(builder.applicationComponent);
    this.presenterMembersInjector = ResetPwdPresenter_MembersInjector.create(myAppProvider, userServiceProvider);
    this.viewProvider = ResetPwdModule_ProvideViewFactory.create(builder.resetPwdModule);
    // presenterProvider is a plain factory, so every get() constructs a fresh presenter; with one
    // inject per activity, each activity gets its own.
    this.presenterProvider = ResetPwdPresenter_Factory.create(presenterMembersInjector, viewProvider);
    this.activityMembersInjector = ResetPwdActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ResetPwdActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ResetPwdModule resetPwdModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * The module is checked first, so when both inputs are missing the message names
     * ResetPwdModule.
     */
    public ResetPwdComponent build() {
      if (resetPwdModule == null) {
        throw new IllegalStateException(ResetPwdModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerResetPwdComponent(this);
    }

    public Builder resetPwdModule(ResetPwdModule resetPwdModule) {
      // checkNotNull throws NullPointerException at once for a null argument, so build() only ever
      // sees fields that were set to non-null values.
      this.resetPwdModule = Preconditions.checkNotNull(resetPwdModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  private static class MyAppProvider implements Provider<MyApp> {
    private final ApplicationComponent applicationComponent;

    MyAppProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MyApp get() {
      // A null application from the component becomes a NullPointerException with this message
      // instead of a null injected into the presenter.
      return Preconditions.checkNotNull(applicationComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserServiceProvider implements Provider<UserService> {
    private final ApplicationComponent applicationComponent;

    UserServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserService get() {
      return Preconditions.checkNotNull(applicationComponent.getUserService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
