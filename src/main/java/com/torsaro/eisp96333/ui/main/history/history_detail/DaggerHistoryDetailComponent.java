/*
 * Wires the history detail screen. The activity gets a presenter whose constructor receives the
 * view from HistoryDetailModule and whose commonService and app fields come from the
 * ApplicationComponent. build() needs both the module and the application component. initialize
 * then creates the providers in dependency order, because each create call takes providers made
 * before it. inject() on the activity is the only entry point, and since no provider caches, each
 * call builds a new presenter.
 */
package com.torsaro.eisp96333.ui.main.history.history_detail;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHistoryDetailComponent implements HistoryDetailComponent {
  private Provider<CommonService> commonServiceProvider;

  private Provider<MyApp> appProvider;

  private MembersInjector<HistoryDetailPresenter> presenterMembersInjector;

  private Provider<HistoryDetailContract.HistoryDetailView> viewProvider;

  private Provider<HistoryDetailPresenter> presenterProvider;

  private MembersInjector<HistoryDetailActivity> activityMembersInjector;

  private DaggerHistoryDetailComponent(HistoryDetailComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static HistoryDetailComponentBuilder builder() {
    return new HistoryDetailComponentBuilder();
  }

  private void initialize(final HistoryDetailComponentBuilder builder) {

    this.commonServiceProvider =
        new Provider<CommonService>() {
          // The component reference is copied when initialize runs, but getCommonService is only
          // called inside get, so the service is looked up again each time a presenter is
          // injected.
          private final ApplicationComponent component = builder.component;

          @Override
          public CommonService get() {
            return Preconditions.checkNotNull(
                component.getCommonService(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.appProvider =
        new Provider<MyApp>() {
          private final ApplicationComponent component = builder.component;

          @Override
          public MyApp get() {
            return Preconditions.checkNotNull(
                component.application(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // This injector fills commonService and app into a presenter after it has been constructed; it
    // does not build one.
    this.presenterMembersInjector =
        HistoryDetailPresenterMembersInjector.create(commonServiceProvider, appProvider);

    this.viewProvider = HistoryDetailViewFactory.create(builder.module);

    // This factory combines the two providers above, so it must be created after both are
    // assigned.
    this.presenterProvider =
        HistoryDetailPresenterFactory.create(presenterMembersInjector, viewProvider);

    this.activityMembersInjector =
        HistoryDetailActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(HistoryDetailActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class HistoryDetailComponentBuilder {
    private HistoryDetailModule module;

    private ApplicationComponent component;

    private HistoryDetailComponentBuilder() {}

    public HistoryDetailComponent build() {
      // The module is checked first, so when both are missing the error names HistoryDetailModule.
      if (module == null) {
        throw new IllegalStateException(HistoryDetailModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHistoryDetailComponent(this);
    }

    public HistoryDetailComponentBuilder setModule(HistoryDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public HistoryDetailComponentBuilder setComponent(ApplicationComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
