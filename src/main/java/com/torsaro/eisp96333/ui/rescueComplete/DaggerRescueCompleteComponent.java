/*
 * Builds the activity-level injection graph. A Builder takes the ApplicationComponent, build
 * checks that it was set, and the constructor wires three providers that read the executor,
 * charger and common services from it. Those providers feed
 * RescueCompleteActivity_MembersInjector, and injectMembers delegates to it. Nothing is cached
 * here, so each injection fetches the services from ApplicationComponent again.
 */
package com.torsaro.eisp96333.ui.rescueComplete;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRescueCompleteComponent implements RescueCompleteComponent {
  private Provider<ExecutorService> executorServiceProvider;

  private Provider<ChargerService> chargerServiceProvider;

  private Provider<CommonService> commonServiceProvider;

  private MembersInjector<RescueCompleteActivity> rescueCompleteActivityMembersInjector;

  /**
   * builder is not null on this path, because build passes itself; the assert is checked only when
   * assertions are enabled at runtime.
   */
  private DaggerRescueCompleteComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor; the providers must exist before the members injector is
   * created, because it keeps references to them.
   */
  private void initialize(final Builder builder) {

    this.executorServiceProvider = new ExecutorServiceProvider(builder.applicationComponent);
    this.chargerServiceProvider = new ChargerServiceProvider(builder.applicationComponent);
    this.commonServiceProvider = new CommonServiceProvider(builder.applicationComponent);
    this.rescueCompleteActivityMembersInjector = RescueCompleteActivity_MembersInjector.create(executorServiceProvider, chargerServiceProvider, commonServiceProvider);
  }

  @Override
  public void injectMembers(RescueCompleteActivity activity) {
    rescueCompleteActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Calling builder().build() without applicationComponent throws IllegalStateException, so a
     * component with no source of services is never created.
     */
    public RescueCompleteComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRescueCompleteComponent(this);
    }

    /**
     * Passing null throws NullPointerException at once through checkNotNull, rather than leaving
     * the builder unset until build.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Each of the three providers looks up its service on every get and turns a null result into a
   * NullPointerException with the given message.
   */
  private static class ChargerServiceProvider implements Provider<ChargerService> {
    private final ApplicationComponent applicationComponent;

    ChargerServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ChargerService get() {
      return Preconditions.checkNotNull(applicationComponent.getChargerService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CommonServiceProvider implements Provider<CommonService> {
    private final ApplicationComponent applicationComponent;

    CommonServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CommonService get() {
      return Preconditions.checkNotNull(applicationComponent.getCommonService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExecutorServiceProvider implements Provider<ExecutorService> {
    private final ApplicationComponent applicationComponent;

    ExecutorServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ExecutorService get() {
      return Preconditions.checkNotNull(applicationComponent.getExecutorService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
