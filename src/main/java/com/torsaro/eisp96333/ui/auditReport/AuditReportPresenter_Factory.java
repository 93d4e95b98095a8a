/*
 * Builds a new AuditReportPresenter on each get call. It first calls the constructor with the view
 * taken from viewProvider, then applies field injection through membersInjector.
 */
package com.torsaro.eisp96333.ui.auditReport;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AuditReportPresenter_Factory implements Factory<AuditReportPresenter> {
  private final MembersInjector<AuditReportPresenter> membersInjector;
  private final Provider<AuditReportContract.AuditView> viewProvider;

  public AuditReportPresenter_Factory(
      MembersInjector<AuditReportPresenter> membersInjector,
      Provider<AuditReportContract.AuditView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public AuditReportPresenter get() {
    // Construction comes before member injection, so injected fields are still unset while the
    // presenter's constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new AuditReportPresenter(viewProvider.get()));
  }

  public static Factory<AuditReportPresenter> create(
      MembersInjector<AuditReportPresenter> membersInjector,
      Provider<AuditReportContract.AuditView> viewProvider) {
    return new AuditReportPresenter_Factory(membersInjector, viewProvider);
  }
}
