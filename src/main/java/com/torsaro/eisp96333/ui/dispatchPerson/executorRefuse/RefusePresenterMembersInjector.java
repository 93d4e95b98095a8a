/*
 * Sets the commonService and app fields of a RefuseReasonPresenter from the providers given at
 * construction. RefusePresenterFactory runs this right after calling the presenter constructor.
 * Until it runs, both fields are null and loadRefuseInfo cannot reach the service.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.executorRefuse;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefusePresenterMembersInjector implements MembersInjector<RefuseReasonPresenter> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<MyApp> appProvider;

  public RefusePresenterMembersInjector(Provider<CommonService> commonServiceProvider,
      Provider<MyApp> appProvider) {
    assert commonServiceProvider != null;
    this.commonServiceProvider = commonServiceProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<RefuseReasonPresenter> create(
      Provider<CommonService> commonServiceProvider, Provider<MyApp> appProvider) {
    return new RefusePresenterMembersInjector(commonServiceProvider, appProvider);
  }

  @Override
  public void injectMembers(RefuseReasonPresenter instance) {
    // A null presenter fails with NullPointerException before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection asks each provider again rather than reusing an earlier value.
    instance.commonService = commonServiceProvider.get();
    instance.app = appProvider.get();
  }
}
