/*
 * Sets commonService and myApp on a ComParamsService from two Providers, calling get on each
 * Provider per injectMembers call. create is a factory that does the same as the constructor.
 */
package com.torsaro.eisp96333.service.com;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComParamsServiceMembersInjector implements MembersInjector<ComParamsService> {
  private final Provider<CommonService> commonServiceProvider;
  private final Provider<MyApp> myAppProvider;

  public ComParamsServiceMembersInjector(
      Provider<CommonService> commonServiceProvider, Provider<MyApp> myAppProvider) {
    // These asserts check only when assertions are enabled. Otherwise a null provider is stored
    // and fails at the first injectMembers.
    assert commonServiceProvider != null;
    this.commonServiceProvider = commonServiceProvider;
    assert myAppProvider != null;
    this.myAppProvider = myAppProvider;
  }

  public static MembersInjector<ComParamsService> create(
      Provider<CommonService> commonServiceProvider, Provider<MyApp> myAppProvider) {
    return new ComParamsServiceMembersInjector(commonServiceProvider, myAppProvider);
  }

  @Override
  public void injectMembers(ComParamsService instance) {
    // A null target fails here, before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commonService = commonServiceProvider.get();
    instance.myApp = myAppProvider.get();
  }
}
