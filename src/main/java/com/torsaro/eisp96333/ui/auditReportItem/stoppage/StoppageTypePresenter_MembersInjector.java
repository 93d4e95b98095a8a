/*
 * Fills the presenter's package-private app and commonService fields from providers that, in
 * StoppageTypeComponentImpl, read them from the application component on each call.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppage;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoppageTypePresenter_MembersInjector implements MembersInjector<StoppageTypePresenter> {
  private final Provider<MyApp> appProvider;

  private final Provider<CommonService> commonServiceProvider;

  public StoppageTypePresenter_MembersInjector(
      Provider<MyApp> appProvider, Provider<CommonService> commonServiceProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
    assert commonServiceProvider != null;
    this.commonServiceProvider = commonServiceProvider;
  }

  public static MembersInjector<StoppageTypePresenter> create(
      Provider<MyApp> appProvider, Provider<CommonService> commonServiceProvider) {
    return new StoppageTypePresenter_MembersInjector(appProvider, commonServiceProvider);
  }

  @Override
  public void injectMembers(StoppageTypePresenter instance) {
    if (instance == null) {
      // A null presenter fails fast here, before any provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.app = appProvider.get();
    // If the application component returns a null service, the provider throws before this field
    // is written, leaving app already set.
    instance.commonService = commonServiceProvider.get();
  }
}
