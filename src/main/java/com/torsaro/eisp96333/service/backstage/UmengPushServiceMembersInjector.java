/*
 * Sets the app, chargerService and executorService fields of a UmengPushService from three
 * Providers. DaggerUmengPushComponent builds one with create and calls injectMembers from its
 * inject method. Each injectMembers call asks every Provider again, so a repeated injection reads
 * the sources anew.
 */
package com.torsaro.eisp96333.service.backstage;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UmengPushServiceMembersInjector
    implements MembersInjector<UmengPushService> {
  private final Provider<MyApp> myAppProvider;

  private final Provider<ChargerService> chargerServiceProvider;

  private final Provider<ExecutorService> executorServiceProvider;

  public UmengPushServiceMembersInjector(
      Provider<MyApp> myAppProvider,
      Provider<ChargerService> chargerServiceProvider,
      Provider<ExecutorService> executorServiceProvider) {
    // These asserts check only when JVM assertions are enabled. With them off, a null provider is
    // kept and fails at the first injectMembers.
    assert myAppProvider != null;
    this.myAppProvider = myAppProvider;
    assert chargerServiceProvider != null;
    this.chargerServiceProvider = chargerServiceProvider;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
  }

  public static MembersInjector<UmengPushService> create(
      Provider<MyApp> myAppProvider,
      Provider<ChargerService> chargerServiceProvider,
      Provider<ExecutorService> executorServiceProvider) {
    return new UmengPushServiceMembersInjector(
        myAppProvider, chargerServiceProvider, executorServiceProvider);
  }

  @Override
  public void injectMembers(UmengPushService instance) {
    // A null target fails with this message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.app = myAppProvider.get();
    instance.chargerService = chargerServiceProvider.get();
    instance.executorService = executorServiceProvider.get();
  }
}
