/*
 * Dagger implementation of MapActivityComponent: it takes its ExecutorService from the
 * ApplicationComponent it depends on and writes it into a MapActivity. Build it with
 * builder().applicationComponent(...).build(). After that, inject(activity) fills the activity's
 * executorService field through MapActivityMembersInjector.
 */
package com.torsaro.eisp96333.ui.amap;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerMapActivityComponent implements MapActivityComponent {
  private Provider<ExecutorService> executorServiceProvider;
  private MembersInjector<MapActivity> mapActivityMembersInjector;

  private DaggerMapActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The provider asks the application component on every get(), so each injection receives
    // whatever that component returns at that moment; nothing is cached here.
    this.executorServiceProvider = new ExecutorServiceProvider(builder.applicationComponent);
    this.mapActivityMembersInjector = MapActivityMembersInjector.create(executorServiceProvider);
  }

  @Override
  public void inject(MapActivity activity) {
    mapActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public MapActivityComponent build() {
      // build() throws when applicationComponent(...) was never called. Passing null to that
      // setter fails earlier, in checkNotNull.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMapActivityComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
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
      // A null from getExecutorService raises NullPointerException at injection time instead of
      // leaving the activity's field null.
      return Preconditions.checkNotNull(
          applicationComponent.getExecutorService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
