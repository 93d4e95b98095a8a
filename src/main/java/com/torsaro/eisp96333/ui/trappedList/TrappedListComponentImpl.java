/*
 * Wires the trapped-list object graph. initialize builds a chain of providers: the charger service
 * comes from the application component and the view comes from the module. Both feed the presenter
 * factory, and the activity injector draws from that factory. inject only runs the activity
 * injector, and the builder refuses to build until both the module and the application component
 * are set.
 */
package com.torsaro.eisp96333.ui.trappedList;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrappedListComponentImpl implements TrappedListComponent {
  private Provider<ChargerService> chargerServiceProvider;

  private MembersInjector<TrappedListPresenter> presenterMembersInjector;

  private Provider<TrappedListContract.View2> contractViewProvider;

  private Provider<TrappedListPresenter> presenterProvider;

  private MembersInjector<TrappedListActivity> activityMembersInjector;

  private TrappedListComponentImpl(TrappedListComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static TrappedListComponentBuilder builder() {
    return new TrappedListComponentBuilder();
  }

  /**
   * The order matters, because each provider is created from ones assigned above it. Reordering
   * these steps would pass null into the later create calls.
   */
  private void initialize(final TrappedListComponentBuilder builder) {

    // Nothing is cached here, so every get asks the application component again.
    this.chargerServiceProvider =
        new ChargerServiceProvider(builder.applicationComponent);

    this.presenterMembersInjector =
        TrappedListPresenter_MembersInjector.create(chargerServiceProvider);

    this.contractViewProvider =
        TrappedListModule_ProvideViewFactory.create(builder.module);

    this.presenterProvider =
        TrappedListPresenter_Factory.create(presenterMembersInjector, contractViewProvider);

    this.activityMembersInjector =
        TrappedListActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(TrappedListActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class TrappedListComponentBuilder {
    private TrappedListModule module;

    private ApplicationComponent applicationComponent;

    private TrappedListComponentBuilder() {}

    /**
     * Both checks run at build time, so a missing part fails here with its class name rather than
     * later during injection.
     */
    public TrappedListComponent build() {
      if (module == null) {
        throw new IllegalStateException(TrappedListModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new TrappedListComponentImpl(this);
    }

    public TrappedListComponentBuilder setModule(TrappedListModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public TrappedListComponentBuilder setApplicationComponent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  private static class ChargerServiceProvider implements Provider<ChargerService> {
    private final ApplicationComponent component;

    ChargerServiceProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ChargerService get() {
      // A null service from the application component throws NullPointerException with this
      // message instead of reaching the presenter.
      return Preconditions.checkNotNull(
          component.getChargerService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
