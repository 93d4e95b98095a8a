/*
 * Builds the activity's dependency graph from an ApplicationComponent and injects it into
 * ProcessWithoutNaviActivity. Builder collects the one required ApplicationComponent, build checks
 * that it is present, and the constructor wires four providers that each fetch one object from
 * that component on every get call. Those providers feed a ProcessWithoutNaviMembersInjector,
 * which inject then uses to fill the activity's fields. Nothing is cached here, so each injection
 * asks the application component afresh.
 */
package com.torsaro.eisp96333.ui.amap.nonavi;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProcessWithoutNaviComponent implements ProcessWithoutNaviComponent {
  private Provider<MyApp> appProvider;

  private Provider<ExecutorService> executorServiceProvider;

  private Provider<ChargerService> chargerServiceProvider;

  private Provider<CommonService> commonServiceProvider;

  private MembersInjector<ProcessWithoutNaviActivity> processWithoutNaviActivityMembersInjector;

  private DaggerProcessWithoutNaviComponent(Builder builder) {
    // Checked only when assertions are enabled; build never passes null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each provider keeps the component and defers the call until get, so creating the graph does
    // not touch the application component.
    this.appProvider = new AppProvider(builder.component);

    this.executorServiceProvider =
        new ExecutorServiceProvider(builder.component);

    this.chargerServiceProvider =
        new ChargerServiceProvider(builder.component);

    this.commonServiceProvider =
        new CommonServiceProvider(builder.component);

    // Created last because it takes the four provider fields, which must already be assigned;
    // built earlier, it would receive null providers.
    this.processWithoutNaviActivityMembersInjector =
        ProcessWithoutNaviMembersInjector.create(appProvider, executorServiceProvider, chargerServiceProvider, commonServiceProvider);
  }

  @Override
  public void inject(ProcessWithoutNaviActivity activity) {
    // Fills the activity's injected fields; a null activity makes the injector throw
    // NullPointerException.
    processWithoutNaviActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The four nested providers share one shape: get delegates to a named method that calls the
   * component and null-checks the result.
   */
  private static class AppProvider implements Provider<MyApp> {
    private final ApplicationComponent component;

    AppProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public MyApp get() {
      return provideApplication();
    }

    /**
     * Rejects a null from the application component with NullPointerException at injection time,
     * rather than leaving a null field in the activity.
     */
    public MyApp provideApplication() {
      return Preconditions.checkNotNull(
          component.application(), "Cannot return null from a non-@Nullable component method");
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

    public ExecutorService provideExecutorService() {
      return Preconditions.checkNotNull(
          component.getExecutorService(), "Cannot return null from a non-@Nullable component method");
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
          component.getChargerService(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
          component.getCommonService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private ApplicationComponent component;

    private Builder() {}

    public ProcessWithoutNaviComponent build() {
      // Fails fast if applicationComponent was never called, since every provider reads from that
      // component.
      if (component == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProcessWithoutNaviComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent component) {
      // A null argument throws here, so a component that has been set is never null.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
