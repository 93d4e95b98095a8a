/*
 * Hands out the ServerManager that was passed into MyApplicationModule's constructor, so every get
 * returns that same instance.
 */
package com.torsaro.eisp96333.framework.di.modules;

import com.torsaro.eisp96333.framework.retrofit2.ServerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyApplicationModule_ServerManagerFactory implements Factory<ServerManager> {
  private final MyApplicationModule module;

  public MyApplicationModule_ServerManagerFactory(MyApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ServerManager get() {
    // Rejects a null ServerManager with a NullPointerException, which happens if the module was
    // constructed with null.
    return Preconditions.checkNotNull(
      module.serverManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServerManager> create(MyApplicationModule module) {
    return new MyApplicationModule_ServerManagerFactory(module);
  }

  /** Proxies {@link MyApplicationModule#serverManager()}. */
  public static ServerManager proxyServerManager(MyApplicationModule instance) {
    return instance.serverManager();
  }
}
