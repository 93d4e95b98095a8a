/*
 * Supplies the common service through MyApplicationModule.provideCommonService, which builds it
 * from ServerManager's shared Retrofit instance.
 */
package com.torsaro.eisp96333.framework.di.modules;

import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyApplicationModule_ProvideCommonServiceFactory implements Factory<CommonService> {
  private final MyApplicationModule module;

  public MyApplicationModule_ProvideCommonServiceFactory(MyApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CommonService get() {
    // A null from the module becomes a NullPointerException carrying this message instead of being
    // handed to the caller.
    return Preconditions.checkNotNull(
      module.provideCommonService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonService> create(MyApplicationModule module) {
    // Only wraps the module; nothing is built until get is called.
    return new MyApplicationModule_ProvideCommonServiceFactory(module);
  }

  /** Proxies {@link MyApplicationModule#provideCommonService()}. */
  public static CommonService proxyProvideCommonService(MyApplicationModule instance) {
    return instance.provideCommonService();
  }
}
