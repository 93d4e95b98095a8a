/*
 * Assembles MainActivity's dependencies with Dagger in the same shape as the login component. The
 * Builder requires a MainModule and an ApplicationComponent, initialize() chains the providers,
 * and inject() fills the activity's presenter and app fields. Four adapters forward to the
 * ApplicationComponent for the charger, executor and user services and for the MyApp instance. The
 * MainPresenter gets its host from the module and its services through field injection. Nothing is
 * cached, so each inject() call builds a fresh MainPresenter.
 */
package com.torsaro.eisp96333.ui.main;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;
import com.torsaro.eisp96333.framework.v1.service.user.UserService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<MainPresenter> presenterProvider;

  private Provider<MainContract.MainFragmentHost> viewProvider;

  private MembersInjector<MainPresenter> presenterMembersInjector;

  private Provider<UserService> userServiceProvider;

  private Provider<MyApp> myAppProvider;

  private Provider<ChargerService> chargerServiceProvider;

  private Provider<ExecutorService> executorServiceProvider;

  private DaggerMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each dependency is created before its users because every create() call stores the providers
   * it receives. The order is the four service adapters, then the presenter injector, then the
   * host provider from the module, then the presenter factory, and last the activity injector,
   * which shares myAppProvider with the presenter injector.
   */
  private void initialize(final Builder builder) {

    this.chargerServiceProvider =
        new ChargerServiceProvider(builder.applicationComponent);

    this.executorServiceProvider =
        new ExecutorServiceProvider(builder.applicationComponent);

    this.userServiceProvider =
        new UserServiceProvider(builder.applicationComponent);

    this.myAppProvider =
        new MyAppProvider(builder.applicationComponent);

    this.presenterMembersInjector =
        MainPresenter_MembersInjector.create(
            chargerServiceProvider, executorServiceProvider, userServiceProvider, myAppProvider);

    // Despite its class name, this factory yields a MainContract.MainFragmentHost, the host value
    // that the presenter factory receives.
    this.viewProvider =
        MainModule_ProvideContextFactory.create(builder.mainModule);

    this.presenterProvider =
        MainPresenter_Factory.create(presenterMembersInjector, viewProvider);

    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(presenterProvider, myAppProvider);
  }

  /**
   * MainActivity calls this in onCreate right after super.onCreate, so presenter and app are null
   * before that point.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException if either part was never set. The setters already refuse
     * null, so this only catches a skipped call.
     */
    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    /**
     * checkNotNull throws at once on null; a repeated call replaces the stored module.
     */
    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Reads the service from the ApplicationComponent on every get() and turns a null into a
   * NullPointerException; the executor, user and MyApp adapters below repeat this.
   */
  private static class ChargerServiceProvider implements Provider<ChargerService> {
    private final ApplicationComponent applicationComponent;

    ChargerServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ChargerService get() {
      return Preconditions.checkNotNull(
          applicationComponent.getChargerService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExecutorServiceProvider implements Provider<ExecutorService> {
    private final ApplicationComponent applicationComponent;

    ExecutorServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ExecutorService get() {
      return Preconditions.checkNotNull(
          applicationComponent.getExecutorService(),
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
}
