/*
 * Wires the login screen's objects with Dagger: a Builder collects a LoginModule and an
 * ApplicationComponent, build() checks that both are present, and initialize() chains providers so
 * that inject() can fill a LoginActivity. Three small Provider adapters fetch the services and the
 * MyApp instance from the ApplicationComponent, and the LoginView comes from the module. A
 * LoginPresenter is built from that view and then field-injected with the services. No provider
 * here caches its result, so every inject() call builds a new presenter and asks the
 * ApplicationComponent again for each service.
 */
package com.torsaro.eisp96333.ui.login;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.user.UserService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<LoginContract.LoginView> loginViewProvider;

  private Provider<LoginPresenter> presenterProvider;

  private Provider<CommonService> commonServiceProvider;

  private Provider<MyApp> myAppProvider;

  private Provider<UserService> userServiceProvider;

  private MembersInjector<LoginPresenter> presenterMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create() call stores the provider objects it is passed. The
   * ApplicationComponent adapters must be assigned before the presenter injector, the presenter
   * injector and view provider before the presenter factory, and that factory before the activity
   * injector. Reordering would hand null providers to the constructors.
   */
  private void initialize(final Builder builder) {

    this.commonServiceProvider =
        new CommonServiceProvider(builder.applicationComponent);

    this.myAppProvider =
        new MyAppProvider(builder.applicationComponent);

    this.userServiceProvider =
        new UserServiceProvider(builder.applicationComponent);

    this.presenterMembersInjector =
        LoginPresenter_MembersInjector.create(
            commonServiceProvider, myAppProvider, userServiceProvider);

    this.loginViewProvider =
        LoginModule_ProvideViewFactory.create(builder.loginModule);

    this.presenterProvider =
        LoginPresenterFactory.create(presenterMembersInjector, loginViewProvider);

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(presenterProvider, myAppProvider);
  }

  /**
   * Delegates to the activity injector, which sets the activity's presenter and app fields; a null
   * activity throws NullPointerException there.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Both parts are required. A missing one fails here with IllegalStateException naming its
     * class, instead of surfacing later as a null inside a provider.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    /**
     * Rejects null at once through checkNotNull; calling a setter twice keeps the last value.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Each get() asks the ApplicationComponent anew and turns a null result into a
   * NullPointerException with the given message; the two adapters below follow the same pattern.
   */
  private static class CommonServiceProvider implements Provider<CommonService> {
    private final ApplicationComponent applicationComponent;

    CommonServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CommonService get() {
      return Preconditions.checkNotNull(
          applicationComponent.getCommonService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MyAppProvider implements Provider<MyApp> {
    private final ApplicationComponent applicationComponent;

    MyAppProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MyApp get() {
      return Preconditions.checkNotNull(
          applicationComponent.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserServiceProvider implements Provider<UserService> {
    private final ApplicationComponent applicationComponent;

    UserServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserService get() {
      return Preconditions.checkNotNull(
          applicationComponent.getUserService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
