/*
 * Builds the dependency graph for the audit report screen and injects it into the activity, in the
 * form of Dagger-generated code. The Builder needs an audit report module and the application
 * component, and build throws if either is missing. initialize then chains providers in order: the
 * app instance and common service come from the application component, the view comes from the
 * module, and the presenter and activity injectors are built from those. inject only hands the
 * activity to the last injector in that chain.
 */
package com.torsaro.eisp96333.ui.auditReport;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAuditReportComponent implements AuditReportComponent {
  /**
   * Each provider and injector is created once in initialize and reused for every inject call.
   */
  private Provider<MyApp> myAppProvider;

  private Provider<CommonService> getCommonServiceProvider;

  private MembersInjector<AuditReportPresenter> auditReportPresenterMembersInjector;

  private Provider<AuditReportContract.AuditView> provideViewProvider;

  private Provider<AuditReportPresenter> auditReportPresenterProvider;

  private MembersInjector<AuditReportActivity> auditReportActivityMembersInjector;

  /**
   * Only build calls this, after it has checked that both dependencies are set.
   */
  private DaggerAuditReportComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of these steps matters because each factory takes providers created above it; moving
   * a line above its inputs would pass null.
   */
  private void initialize(final Builder builder) {

    this.myAppProvider =
        new com_torsaro_eisp96333_framework_di_components_ApplicationComponent_myApp(
            builder.applicationComponent);

    this.getCommonServiceProvider =
        new com_torsaro_eisp96333_framework_di_components_ApplicationComponent_getCommonService(
            builder.applicationComponent);

    // Fills the presenter's injected members with the app instance and the common service.
    this.auditReportPresenterMembersInjector =
        AuditReportPresenter_MembersInjector.create(myAppProvider, getCommonServiceProvider);

    // The view for the presenter comes from the module handed to the Builder.
    this.provideViewProvider = AuditReportModule_ProvideViewFactory.create(builder.module);

    // Builds the presenter from the view provider, then applies the members injector to it.
    this.auditReportPresenterProvider =
        AuditReportPresenter_Factory.create(
            auditReportPresenterMembersInjector, provideViewProvider);

    // The activity receives a presenter and the app instance; each presenter comes from the
    // factory above.
    this.auditReportActivityMembersInjector =
        AuditReportActivity_MembersInjector.create(auditReportPresenterProvider, myAppProvider);
  }

  @Override
  public void inject(AuditReportActivity auditReportActivity) {
    auditReportActivityMembersInjector.injectMembers(auditReportActivity);
  }

  /**
   * Both setters reject null at once, and build rejects an unset value, so a component always
   * starts with both dependencies.
   */
  public static final class Builder {
    private AuditReportModule module;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public AuditReportComponent build() {
      if (module == null) {
        throw new IllegalStateException(AuditReportModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuditReportComponent(this);
    }

    public Builder setModule(AuditReportModule module) {
      // Preconditions.checkNotNull throws a NullPointerException on null, so the error shows up at
      // the setter rather than later in injection.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts the application component's application() method to a Provider; every get call asks the
   * component again, and this class caches nothing.
   */
  private static class com_torsaro_eisp96333_framework_di_components_ApplicationComponent_myApp
      implements Provider<MyApp> {
    private final ApplicationComponent applicationComponent;

    com_torsaro_eisp96333_framework_di_components_ApplicationComponent_myApp(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MyApp get() {
      // A null from the application component becomes a NullPointerException with this message
      // instead of being injected.
      return Preconditions.checkNotNull(
          applicationComponent.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Works like the app adapter above, but for the common service.
   */
  private static class
      com_torsaro_eisp96333_framework_di_components_ApplicationComponent_getCommonService
          implements Provider<CommonService> {
    private final ApplicationComponent applicationComponent;

    com_torsaro_eisp96333_framework_di_components_ApplicationComponent_getCommonService(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CommonService get() {
      return Preconditions.checkNotNull(
          applicationComponent.getCommonService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
