/*
 * Supplies the executor service on each get call, created by MyApplicationModule from
 * ServerManager's Retrofit; the type is the app's own service interface, not the
 * java.util.concurrent one.
 */
package com.torsaro.eisp96333.framework.di.modules;

import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyApplicationModule_ProvideExecutorServiceFactory
    implements Factory<ExecutorService> {
  private final MyApplicationModule module;

  public MyApplicationModule_ProvideExecutorServiceFactory(MyApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    // Throws NullPointerException with the message below rather than returning null.
    return Preconditions.checkNotNull(
      module.provideExecutorService(),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExecutorService> create(MyApplicationModule module) {
    return new MyApplicationModule_ProvideExecutorServiceFactory(module);
  }

  /** Proxies {@link MyApplicationModule#provideExecutorService()}. */
  public static ExecutorService proxyProvideExecutorService(MyApplicationModule instance) {
    return instance.provideExecutorService();
  }
}
