/*
 * Fills the field-injected dependencies of a SelectPlacePresenter: injectMembers takes one MyApp
 * and one CommonService from their providers and assigns them to app and commonService. It has to
 * run before queryLiftDictionaries, which calls commonService.
 */
package com.torsaro.eisp96333.ui.selectPlace;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPlacePresenterMembersInjector implements MembersInjector<SelectPlacePresenter> {
  private final Provider<MyApp> appProvider;
  private final Provider<CommonService> commonServiceProvider;

  public SelectPlacePresenterMembersInjector(Provider<MyApp> appProvider,
      Provider<CommonService> commonServiceProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
    assert commonServiceProvider != null;
    this.commonServiceProvider = commonServiceProvider;
  }

  @Override
  public void injectMembers(SelectPlacePresenter instance) {
    // A null presenter is rejected before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.app = appProvider.get();
    instance.commonService = commonServiceProvider.get();
  }

  public static MembersInjector<SelectPlacePresenter> create(
      Provider<MyApp> appProvider,
      Provider<CommonService> commonServiceProvider) {
    return new SelectPlacePresenterMembersInjector(appProvider, commonServiceProvider);
  }
}
