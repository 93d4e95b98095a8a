/*
 * Fills a presenter's app and commonService fields from two providers. PresenterFactory applies it
 * right after construction, so these members are only usable once the factory has returned. A null
 * instance throws NullPointerException.
 */
package com.torsaro.eisp96333.ui.auditReportItem.returnRepair;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<ReturnRepairPresenter> {
  private final Provider<MyApp> appProvider;

  private final Provider<CommonService> commonServiceProvider;

  public PresenterMembersInjector(Provider<MyApp> appProvider, Provider<CommonService> commonServiceProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
    assert commonServiceProvider != null;
    this.commonServiceProvider = commonServiceProvider;
  }

  @Override
  public void injectMembers(ReturnRepairPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both values are fetched anew on each call; the component's providers reject a null from the
    // application component with an exception, so these fields are not left null by that route.
    instance.app = appProvider.get();
    instance.commonService = commonServiceProvider.get();
  }

  public static MembersInjector<ReturnRepairPresenter> create(Provider<MyApp> appProvider, Provider<CommonService> commonServiceProvider) {
    return new PresenterMembersInjector(appProvider, commonServiceProvider);
  }
}
