/*
 * Builds the ComParamsComponent from an ApplicationComponent. The Builder requires one, and
 * initialize wraps its getCommonService and application accessors in Providers. inject hands a
 * ComParamsService to a ComParamsServiceMembersInjector built from those Providers. The Providers
 * hold no values: they query the ApplicationComponent on every get and reject a null result.
 * Calling build without setApplicationComponent throws IllegalStateException.
 */
package com.torsaro.eisp96333.service.com;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerComParamsComponent implements ComParamsComponent {
  private Provider<CommonService> commonServiceProvider;

  private Provider<MyApp> myAppProvider;

  private MembersInjector<ComParamsService> comParamsServiceMembersInjector;

  private DaggerComParamsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The providers must exist before the injector is created, since create captures these fields
    // as they are at that moment.
    this.commonServiceProvider = new CommonServiceProvider(builder.applicationComponent);
    this.myAppProvider = new MyAppProvider(builder.applicationComponent);
    this.comParamsServiceMembersInjector =
        ComParamsServiceMembersInjector.create(commonServiceProvider, myAppProvider);
  }

  @Override
  public void inject(ComParamsService service) {
    // Delegates entirely to the members injector, which fills commonService and myApp.
    comParamsServiceMembersInjector.injectMembers(service);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ComParamsComponent build() {
      // Catches a Builder used without a call to setApplicationComponent.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerComParamsComponent(this);
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      // A null component is refused at set time, so build never receives one that was passed in
      // explicitly.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Provider adapters over ApplicationComponent accessors. checkNotNull turns a null result into a
   * NullPointerException carrying the message shown.
   */
  private static class CommonServiceProvider implements Provider<CommonService> {
    private final ApplicationComponent applicationComponent;

    CommonServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CommonService get() {
      return Preconditions.checkNotNull(
          applicationComponent.getCommonService(),
          "Cannot return null from a non-@Nullable component method");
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
          applicationComponent.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
