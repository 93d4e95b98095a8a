/*
 * Builds the UmengPushComponent from an ApplicationComponent. The Builder requires that component,
 * and initialize wraps three of its accessors in Providers. inject then passes a UmengPushService
 * to a members injector, which fills the service's fields from those Providers. The Providers
 * store nothing: each get asks the ApplicationComponent again, and a null answer raises
 * NullPointerException. setApplicationComponent must be called before build, or build throws
 * IllegalStateException.
 */
package com.torsaro.eisp96333.service.backstage;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUmengPushComponent implements UmengPushComponent {
  private Provider<MyApp> myAppProvider;

  private Provider<ChargerService> chargerServiceProvider;

  private Provider<ExecutorService> executorServiceProvider;

  private MembersInjector<UmengPushService> umengPushServiceMembersInjector;

  private DaggerUmengPushComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // All three providers share the builder's ApplicationComponent. The injector is created last
    // because create captures these provider fields as they are at that moment; created earlier,
    // it would capture nulls.
    this.myAppProvider = new MyAppProvider(builder.applicationComponent);
    this.chargerServiceProvider = new ChargerServiceProvider(builder.applicationComponent);
    this.executorServiceProvider = new ExecutorServiceProvider(builder.applicationComponent);
    this.umengPushServiceMembersInjector =
        UmengPushServiceMembersInjector.create(
            myAppProvider, chargerServiceProvider, executorServiceProvider);
  }

  @Override
  public void inject(UmengPushService service) {
    // Assigns app, chargerService and executorService on the service. A null service throws
    // NullPointerException.
    umengPushServiceMembersInjector.injectMembers(service);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public UmengPushComponent build() {
      // Reached when setApplicationComponent was never called. The message names the missing type
      // by its canonical class name.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUmengPushComponent(this);
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      // A null argument is refused here, so it fails at set time rather than at build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Turns the ApplicationComponent's application() accessor into a Provider.
   * ChargerServiceProvider and ExecutorServiceProvider below follow the same pattern for their own
   * accessors.
   */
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
}
