/*
 * Builds presenters on demand: get() constructs a presenter with the current view from
 * viewProvider. It then runs the members injector to fill the presenter's app and commonService
 * fields before returning it. Nothing is cached, so each get() returns a new instance.
 */
package com.torsaro.eisp96333.ui.auditReportItem.returnRepair;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<ReturnRepairPresenter> {
  private final MembersInjector<ReturnRepairPresenter> membersInjector;

  private final Provider<ReturnRepairContract.View2> viewProvider;

  public PresenterFactory(
      MembersInjector<ReturnRepairPresenter> membersInjector,
      Provider<ReturnRepairContract.View2> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ReturnRepairPresenter get() {
    // Injection runs after construction, so the presenter's constructor cannot use app or
    // commonService; they are still null at that point.
    return MembersInjectors.injectMembers(
        membersInjector, new ReturnRepairPresenter(viewProvider.get()));
  }

  public static Factory<ReturnRepairPresenter> create(
      MembersInjector<ReturnRepairPresenter> membersInjector,
      Provider<ReturnRepairContract.View2> viewProvider) {
    return new PresenterFactory(membersInjector, viewProvider);
  }
}
