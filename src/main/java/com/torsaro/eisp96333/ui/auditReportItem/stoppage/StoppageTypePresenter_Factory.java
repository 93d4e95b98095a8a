/*
 * Builds a new presenter on every get: the view comes in through the constructor, then the members
 * injector fills its service and app fields.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppage;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StoppageTypePresenter_Factory implements Factory<StoppageTypePresenter> {
  private final MembersInjector<StoppageTypePresenter> membersInjector;

  private final Provider<StoppageTypeContract.StoppageTypeView> viewProvider;

  public StoppageTypePresenter_Factory(
      MembersInjector<StoppageTypePresenter> membersInjector,
      Provider<StoppageTypeContract.StoppageTypeView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public StoppageTypePresenter get() {
    // Field injection must follow construction, and the presenter is not usable until it has run,
    // since loadFaultTypes reads commonService.
    return MembersInjectors.injectMembers(
        membersInjector, new StoppageTypePresenter(viewProvider.get()));
  }

  public static Factory<StoppageTypePresenter> create(
      MembersInjector<StoppageTypePresenter> membersInjector,
      Provider<StoppageTypeContract.StoppageTypeView> viewProvider) {
    return new StoppageTypePresenter_Factory(membersInjector, viewProvider);
  }
}
