/*
 * Writes an ExecutorService taken from its provider into MapActivity's executorService field.
 * DaggerMapActivityComponent creates this injector and calls injectMembers once for each
 * injection.
 */
package com.torsaro.eisp96333.ui.amap;

import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MapActivityMembersInjector implements MembersInjector<MapActivity> {
  private final Provider<ExecutorService> executorServiceProvider;

  public MapActivityMembersInjector(Provider<ExecutorService> executorServiceProvider) {
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
  }

  public static MembersInjector<MapActivity> create(Provider<ExecutorService> executorServiceProvider) {
    return new MapActivityMembersInjector(executorServiceProvider);
  }

  @Override
  public void injectMembers(MapActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it must stay visible to this package. The provider is
    // queried afresh on every call.
    instance.executorService = executorServiceProvider.get();
  }
}
