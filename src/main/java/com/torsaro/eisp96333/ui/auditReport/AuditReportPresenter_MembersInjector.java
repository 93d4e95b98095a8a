/*
 * Sets AuditReportPresenter's app and commonService fields from two providers, asking each
 * provider again on every injectMembers call. The constructor's assert checks apply only when
 * assertions are enabled.
 */
package com.torsaro.eisp96333.ui.auditReport;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuditReportPresenter_MembersInjector
    implements MembersInjector<AuditReportPresenter> {
  private final Provider<MyApp> appProvider;
  private final Provider<CommonService> commonServiceProvider;

  public AuditReportPresenter_MembersInjector(
      Provider<MyApp> appProvider, Provider<CommonService> commonServiceProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
    assert commonServiceProvider != null;
    this.commonServiceProvider = commonServiceProvider;
  }

  public static MembersInjector<AuditReportPresenter> create(
      Provider<MyApp> appProvider, Provider<CommonService> commonServiceProvider) {
    return new AuditReportPresenter_MembersInjector(appProvider, commonServiceProvider);
  }

  @Override
  public void injectMembers(AuditReportPresenter instance) {
    // Rejects a null target before either provider is consulted, so no provider value is fetched
    // for a call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.app = appProvider.get();
    instance.commonService = commonServiceProvider.get();
  }
}
