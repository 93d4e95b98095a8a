/*
 * Creates a new ServerManager from the provided app object on every get call; it keeps no instance
 * itself, so any sharing comes from the scope that wraps it.
 */
package com.torsaro.eisp96333.framework.retrofit2;

import com.torsaro.eisp96333.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerManager_Factory implements Factory<ServerManager> {
  private final Provider<MyApp> appProvider;

  public ServerManager_Factory(Provider<MyApp> appProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public ServerManager get() {
    return new ServerManager(appProvider.get());
  }

  public static Factory<ServerManager> create(Provider<MyApp> appProvider) {
    return new ServerManager_Factory(appProvider);
  }
}
