/*
 * Builds the injector for ExecutorRevAlarmActivity from an ApplicationComponent. The Builder must
 * be given the application component before build, or build throws IllegalStateException.
 * initialize wraps that component in two providers, one for ExecutorService and one for MyApp, and
 * hands both to ExecutorRevAlarmInjector. inject then fills the activity's fields through it.
 */
package com.torsaro.eisp96333.ui.amap.revAlarm;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerExecutorRevAlarmComponent implements ExecutorRevAlarmComponent {
  private Provider<ExecutorService> executorServiceProvider;

  private Provider<MyApp> appProvider;

  private MembersInjector<ExecutorRevAlarmActivity> membersInjector;

  private DaggerExecutorRevAlarmComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Neither provider caches anything here: each get asks the application component again.
    this.executorServiceProvider =
        new ExecutorServiceProvider(builder.applicationComponent);

    this.appProvider = new MyAppProvider(builder.applicationComponent);

    this.membersInjector =
        ExecutorRevAlarmInjector.create(executorServiceProvider, appProvider);
  }

  @Override
  public void inject(ExecutorRevAlarmActivity activity) {
    // Each call pulls fresh values from both providers into the given activity.
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ExecutorRevAlarmComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerExecutorRevAlarmComponent(this);
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      // A null argument fails here with a NullPointerException, so build's check only catches a
      // builder where this was never called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  private static class ExecutorServiceProvider implements Provider<ExecutorService> {
    private final ApplicationComponent applicationComponent;

    ExecutorServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ExecutorService get() {
      // A null from the application component fails injection with this message instead of leaving
      // the activity's field null.
      return Preconditions.checkNotNull(
          applicationComponent.getExecutorService(), "Cannot return null from a non-@Nullable component method");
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
          applicationComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
