/*
 * Builds the injector for AlarmDetailActivity from an ApplicationComponent: the Builder collects
 * the component, build checks that it is present, and initialize chains a CommonServiceProvider
 * into an AlarmDetailMembersInjector. Calling inject then sets the activity's commonService by
 * asking the application component for its CommonService at that moment.
 */
package com.torsaro.eisp96333.ui.alarmDetail;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAlarmDetailComponent implements AlarmDetailComponent {
  private Provider<CommonService> commonServiceProvider;
  private MembersInjector<AlarmDetailActivity> alarmDetailMembersInjector;

  private DaggerAlarmDetailComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * The provider must exist before the injector is made, because create captures the provider
   * reference.
   */
  private void initialize(final Builder builder) {  
    this.commonServiceProvider = new CommonServiceProvider(builder.component);
    this.alarmDetailMembersInjector = AlarmDetailMembersInjector.create(commonServiceProvider);
  }

  @Override
  public void inject(AlarmDetailActivity activity) {
    alarmDetailMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationComponent component;

    private Builder() {  }
    
    public AlarmDetailComponent build() {
      // A missing applicationComponent fails here with IllegalStateException rather than later
      // with a null component.
      if (component == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAlarmDetailComponent(this);
    }
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // checkNotNull throws NullPointerException straight away on a null argument.
      this.component = Preconditions.checkNotNull(applicationComponent);
      return this;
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
      // Each get queries the application component again; a null result throws
      // NullPointerException with this message.
      return Preconditions.checkNotNull(component.getCommonService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
