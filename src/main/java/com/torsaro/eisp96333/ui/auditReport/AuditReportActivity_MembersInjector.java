/*
 * Fills AuditReportActivity's presenter and myApp fields from two providers, taking a new value
 * from each provider on every injectMembers call. The constructor and create only capture the
 * providers. Their null checks use assert, so they run only when assertions are enabled.
 */
package com.torsaro.eisp96333.ui.auditReport;

import com.torsaro.eisp96333.MyApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuditReportActivity_MembersInjector
    implements MembersInjector<AuditReportActivity> {
  private final Provider<AuditReportPresenter> presenterProvider;
  private final Provider<MyApp> appProvider;

  public AuditReportActivity_MembersInjector(
      Provider<AuditReportPresenter> presenterProvider, Provider<MyApp> appProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<AuditReportActivity> create(
      Provider<AuditReportPresenter> presenterProvider, Provider<MyApp> appProvider) {
    return new AuditReportActivity_MembersInjector(presenterProvider, appProvider);
  }

  @Override
  public void injectMembers(AuditReportActivity instance) {
    // A null target fails before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.myApp = appProvider.get();
  }
}
