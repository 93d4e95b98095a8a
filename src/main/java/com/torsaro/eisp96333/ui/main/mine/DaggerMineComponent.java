/*
 * Builds the object graph for the mine screen and injects it into a MineFragment. The builder
 * collects a MineModule and an ApplicationComponent, build() rejects either one if missing, and
 * the constructor wires every provider in initialize. The app, the user service and the common
 * service come from the ApplicationComponent through small adapter providers that throw on a null
 * result. The presenter is constructed from the module's view and then field-injected. Nothing is
 * cached, so each inject call builds a new presenter and asks the application component again.
 */
package com.torsaro.eisp96333.ui.main.mine;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.user.UserService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 我的界面组件
 */
public final class DaggerMineComponent implements MineComponent {
  /**
   * The first three providers are adapters over the application component: each get() calls the
   * component again rather than keeping a value.
   */
  private Provider<MyApp> appProvider;
  private Provider<UserService> userServiceProvider;
  private Provider<CommonService> commonServiceProvider;
  /**
   * Fills the presenter's user service, common service and app fields after construction;
   * presenterProvider uses it for every presenter it creates.
   */
  private MembersInjector<MinePresenter> presenterInjector;
  private Provider<MineContract.View2> navigatorProvider;
  private Provider<MinePresenter> presenterProvider;

  private DaggerMineComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order: the application-level adapters first, then the
   * presenter injector that uses them, then the view provider and presenter factory, and last the
   * fragment injector. Moving a line above the one that assigns its inputs would pass a still-null
   * field into create().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appProvider = new MyAppProvider(builder.applicationComponent);
    this.userServiceProvider = new UserServiceProvider(builder.applicationComponent);
    this.commonServiceProvider = new CommonServiceProvider(builder.applicationComponent);
    this.presenterInjector =
        MinePresenterMembersInjector.create(
            userServiceProvider, commonServiceProvider, appProvider);
    this.navigatorProvider = MineModuleProvideNavigatorFactory.create(builder.mineModule);
    this.presenterProvider =
        MinePresenterFactory.create(presenterInjector, navigatorProvider);
    this.fragmentInjector =
        MineFragmentMembersInjector.create(appProvider, presenterProvider);
  }

  @Override
  public void inject(MineFragment fragment) {
    // Each call obtains a new MinePresenter, because presenterProvider constructs one on every
    // get().
    fragmentInjector.injectMembers(fragment);
  }

  /**
   * Declared after inject but assigned in initialize, so it is set before any inject call can
   * happen.
   */
  private MembersInjector<MineFragment> fragmentInjector;

  private static class CommonServiceProvider implements Provider<CommonService> {
    private final ApplicationComponent component;

    CommonServiceProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public CommonService get() {
      return provideCommonService();
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException carrying this message if the
     * application component returns null, so a missing service fails here instead of inside the
     * presenter.
     */
    public CommonService provideCommonService() {
      return Preconditions.checkNotNull(
          component.getCommonService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserServiceProvider implements Provider<UserService> {
    private final ApplicationComponent component;

    UserServiceProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public UserService get() {
      return provideUserService();
    }

    public UserService provideUserService() {
      return Preconditions.checkNotNull(
          component.getUserService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MyAppProvider implements Provider<MyApp> {
    private final ApplicationComponent component;

    MyAppProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public MyApp get() {
      return provideMyApp();
    }

    public MyApp provideMyApp() {
      return Preconditions.checkNotNull(
          component.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private MineModule mineModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fails with an IllegalStateException that names the missing class. The module is checked
     * first, so if neither value was set the error names MineModule.
     */
    public MineComponent build() {
      if (mineModule == null) {
        throw new IllegalStateException(MineModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineComponent(this);
    }

    public Builder mineModule(MineModule mineModule) {
      // A null argument throws here at once, so the checks in build() only catch a setter that was
      // never called.
      this.mineModule = Preconditions.checkNotNull(mineModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
