/*
 * Connects the alarm objects once, when built: the module's view feeds the presenter factory, and
 * that factory feeds the fragment injector. inject then sets a new presenter on each fragment
 * passed in.
 */
package com.torsaro.eisp96333.ui.main.alarm;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAlarmComponent implements AlarmComponent {
  private MembersInjector<AlarmFragment> membersInjector;

  private Provider<AlarmContract.AlarmContractView> viewProvider;

  private Provider<AlarmPresenter> presenterProvider;

  private DaggerAlarmComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The order follows the dependencies: the presenter factory needs the view provider, and the
    // injector needs the presenter factory.
    this.viewProvider = AlarmModule_ProvideViewFactory.create(builder.module);

    this.presenterProvider = AlarmPresenter_Factory.create(viewProvider);

    this.membersInjector = AlarmFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(AlarmFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AlarmModule module;

    private Builder() {}

    public AlarmComponent build() {
      // A module is required because it alone supplies the view; build fails with
      // IllegalStateException if module was never called.
      if (module == null) {
        throw new IllegalStateException(AlarmModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAlarmComponent(this);
    }

    public Builder module(AlarmModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
