/*
 * Supplies the charger service by calling MyApplicationModule.provideChargerService on each get,
 * which asks ServerManager's Retrofit for an implementation of the interface.
 */
package com.torsaro.eisp96333.framework.di.modules;

import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyApplicationModule_ProvideChargerServiceFactory
    implements Factory<ChargerService> {
  private final MyApplicationModule module;

  public MyApplicationModule_ProvideChargerServiceFactory(MyApplicationModule module) {
    // Enforced only with assertions enabled; without them a null module surfaces as a
    // NullPointerException on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ChargerService get() {
    return Preconditions.checkNotNull(
      module.provideChargerService(),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChargerService> create(MyApplicationModule module) {
    return new MyApplicationModule_ProvideChargerServiceFactory(module);
  }

  /** Proxies {@link MyApplicationModule#provideChargerService()}. */
  public static ChargerService proxyProvideChargerService(MyApplicationModule instance) {
    return instance.provideChargerService();
  }
}
