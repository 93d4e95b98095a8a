/*
 * Builds the object graph for the refuse-alarm screen and injects it into a RefuseAlarmActivity.
 * The builder needs a RefuseAlarmModule and an ApplicationComponent, and build() rejects either
 * one if missing. Four application-level objects (app, charger service, executor service, common
 * service) come from the ApplicationComponent through adapter providers that throw on null. These
 * providers go to the presenter's members injector, and together with the module's view provider
 * they feed the presenter factory. The activity injector then hands the activity the app and a
 * presenter. No provider is cached, so each inject call asks the application component again.
 */
package com.torsaro.eisp96333.ui.refuseAlarm;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRefuseAlarmComponent implements RefuseAlarmComponent {
  /**
   * Adapters over the application component; every get() calls it again.
   */
  private Provider<MyApp> appProvider;
  private Provider<ChargerService> chargerServiceProvider;
  private Provider<ExecutorService> executorServiceProvider;
  private Provider<CommonService> commonServiceProvider;
  /**
   * Built from the four adapters and handed to the presenter factory, which pairs it with
   * viewProvider.
   */
  private MembersInjector<RefuseAlarmPresenter> presenterInjector;
  private Provider<RefuseAlarmContract.RefuseAlarmView> viewProvider;
  private Provider<RefuseAlarmPresenter> presenterProvider;

  private DaggerRefuseAlarmComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the adapters must exist before the presenter injector, and that injector and
   * viewProvider before the presenter factory. Otherwise create() receives fields that are still
   * null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appProvider = new MyAppProvider(builder.applicationComponent);
    this.chargerServiceProvider = new ChargerServiceProvider(builder.applicationComponent);
    this.executorServiceProvider = new ExecutorServiceProvider(builder.applicationComponent);
    this.commonServiceProvider = new CommonServiceProvider(builder.applicationComponent);
    // Arguments go in the order app, charger, executor, common; this must match the order create()
    // declares, since swapping two providers of different types would not compile but swapping
    // meaning would.
    this.presenterInjector =
        RefuseAlarmPresenterMembersInjector.create(
            appProvider,
            chargerServiceProvider,
            executorServiceProvider,
            commonServiceProvider);
    // The view is whatever instance the module was built with; for the activity this is the
    // activity itself.
    this.viewProvider = RefuseAlarmModuleProvideViewFactory.create(builder.refuseAlarmModule);
    this.presenterProvider =
        RefuseAlarmPresenterFactory.create(presenterInjector, viewProvider);
    this.activityInjector =
        RefuseAlarmActivityMembersInjector.create(appProvider, presenterProvider);
  }

  @Override
  public void inject(RefuseAlarmActivity activity) {
    // Sets the activity's app and presenter fields; call it before the activity uses either field.
    activityInjector.injectMembers(activity);
  }

  /**
   * Assigned in initialize despite being declared after inject.
   */
  private MembersInjector<RefuseAlarmActivity> activityInjector;

  private static class CommonServiceProvider implements Provider<CommonService> {
    private final ApplicationComponent component;

    CommonServiceProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public CommonService get() {
      return provideCommonService();
    }

    public CommonService provideCommonService() {
      return Preconditions.checkNotNull(
          component.getCommonService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExecutorServiceProvider implements Provider<ExecutorService> {
    private final ApplicationComponent component;

    ExecutorServiceProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ExecutorService get() {
      return provideExecutorService();
    }

    /**
     * checkNotNull turns a null executor service from the application component into a
     * NullPointerException that carries this message.
     */
    public ExecutorService provideExecutorService() {
      return Preconditions.checkNotNull(
          component.getExecutorService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChargerServiceProvider implements Provider<ChargerService> {
    private final ApplicationComponent component;

    ChargerServiceProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ChargerService get() {
      return provideChargerService();
    }

    public ChargerService provideChargerService() {
      return Preconditions.checkNotNull(
          component.getChargerService(),
          "Cannot return null from a non-@Nullable component method");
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
    private RefuseAlarmModule refuseAlarmModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing class. The module is checked before the
     * application component.
     */
    public RefuseAlarmComponent build() {
      if (refuseAlarmModule == null) {
        throw new IllegalStateException(RefuseAlarmModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRefuseAlarmComponent(this);
    }

    public Builder refuseAlarmModule(RefuseAlarmModule refuseAlarmModule) {
      // A null argument fails here with a NullPointerException, so build() only reports setters
      // that were never called.
      this.refuseAlarmModule = Preconditions.checkNotNull(refuseAlarmModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
