/*
 * Injects ExecutorRevAlarmActivity by setting its executorService and app fields from the two
 * providers given at creation. create is the factory that DaggerExecutorRevAlarmComponent uses.
 */
package com.torsaro.eisp96333.ui.amap.revAlarm;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExecutorRevAlarmInjector implements MembersInjector<ExecutorRevAlarmActivity> {
  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<MyApp> appProvider;

  public ExecutorRevAlarmInjector(
      Provider<ExecutorService> executorServiceProvider,
      Provider<MyApp> appProvider) {
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public void injectMembers(ExecutorRevAlarmActivity instance) {
    // A null activity is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on both providers, so the values reflect the application component
    // at that moment.
    instance.executorService = executorServiceProvider.get();
    instance.app = appProvider.get();
  }

  public static MembersInjector<ExecutorRevAlarmActivity> create(
      Provider<ExecutorService> executorServiceProvider,
      Provider<MyApp> appProvider) {
    return new ExecutorRevAlarmInjector(executorServiceProvider, appProvider);
  }
}
