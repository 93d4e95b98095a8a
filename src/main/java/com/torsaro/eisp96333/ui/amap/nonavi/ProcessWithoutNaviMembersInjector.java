/*
 * Fills ProcessWithoutNaviActivity's four injected fields from providers supplied at construction.
 * create is the factory that the generated component calls. Each injectMembers call pulls one
 * value from each provider and assigns it straight to the activity's fields, so those fields must
 * be non-private and visible within this package.
 */
package com.torsaro.eisp96333.ui.amap.nonavi;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProcessWithoutNaviMembersInjector implements MembersInjector<ProcessWithoutNaviActivity> {
  private final Provider<MyApp> appProvider;

  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<ChargerService> chargerServiceProvider;

  private final Provider<CommonService> commonServiceProvider;

  public ProcessWithoutNaviMembersInjector(
      Provider<MyApp> appProvider,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ChargerService> chargerServiceProvider,
      Provider<CommonService> commonServiceProvider) {
    // The asserts run only with assertions enabled; otherwise a null provider is stored and fails
    // later, on get.
    assert appProvider != null;
    this.appProvider = appProvider;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert chargerServiceProvider != null;
    this.chargerServiceProvider = chargerServiceProvider;
    assert commonServiceProvider != null;
    this.commonServiceProvider = commonServiceProvider;
  }

  public static MembersInjector<ProcessWithoutNaviActivity> create(
      Provider<MyApp> appProvider,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ChargerService> chargerServiceProvider,
      Provider<CommonService> commonServiceProvider) {
    return new ProcessWithoutNaviMembersInjector(
        appProvider, executorServiceProvider, chargerServiceProvider, commonServiceProvider);
  }

  @Override
  public void injectMembers(ProcessWithoutNaviActivity instance) {
    // Rejects a null activity up front, so no provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get runs on every injection, so whether values are shared depends on the providers
    // passed in.
    instance.myApp = appProvider.get();
    instance.executorService = executorServiceProvider.get();
    instance.chargerService = chargerServiceProvider.get();
    instance.commonService = commonServiceProvider.get();
  }

}
