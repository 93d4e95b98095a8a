/*
 * Implements ExecutorHomeComponent by wiring its providers once, in initialize. The module
 * supplies the view, the view feeds AlarmPresenter_Factory, and the application component supplies
 * MyApp. inject hands each fragment to AlarmFragmentMembersInjector, which pulls from those
 * providers. Instances come only from builder(), and build checks that both inputs were set.
 */
package com.torsaro.eisp96333.ui.main.executorHome;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExecutorHomeComponentImpl implements ExecutorHomeComponent {
  private MembersInjector<ExecutorHomeAlarmFragment> membersInjector;

  private Provider<AlarmPresenter> presenterProvider;

  private Provider<AlarmContract.View2> viewProvider;

  private Provider<MyApp> appProvider;

  private ExecutorHomeComponentImpl(ExecutorHomeComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static ExecutorHomeComponentBuilder builder() {
    return new ExecutorHomeComponentBuilder();
  }

  /**
   * Order matters here: each provider is passed into the next one's create, so a provider used
   * before it is assigned would be captured as null.
   */
  private void initialize(final ExecutorHomeComponentBuilder builder) {

    this.viewProvider = ExecutorHomeModule_ProvideViewFactory.create(builder.module);

    this.presenterProvider = AlarmPresenter_Factory.create(viewProvider);

    // Calls application() on every get instead of reading it once here.
    this.appProvider = new AppProvider(builder.applicationComponent);

    this.membersInjector = AlarmFragmentMembersInjector.create(presenterProvider, appProvider);
  }

  @Override
  public void inject(ExecutorHomeAlarmFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  public static final class ExecutorHomeComponentBuilder {
    private ExecutorHomeModule module;

    private ApplicationComponent applicationComponent;

    private ExecutorHomeComponentBuilder() {}

    /**
     * Both inputs are required. build fails with the missing type's name rather than producing a
     * component with a null dependency.
     */
    public ExecutorHomeComponent build() {
      if (module == null) {
        throw new IllegalStateException(ExecutorHomeModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new ExecutorHomeComponentImpl(this);
    }

    public ExecutorHomeComponentBuilder module(ExecutorHomeModule module) {
      // Null is rejected at the setter, so a missing value can only come from never calling it.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ExecutorHomeComponentBuilder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  private static class AppProvider implements Provider<MyApp> {
    private final ApplicationComponent applicationComponent;

    @Override
    public MyApp get() {
      // A null application from the component becomes an exception here.
      return Preconditions.checkNotNull(applicationComponent.application(), "Cannot return null from a non-@Nullable component method");
    }

    AppProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }
  }
}
