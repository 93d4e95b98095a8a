/*
 * Supplies the user service by delegating to MyApplicationModule.provideUserService on every get
 * call, with a null result rejected.
 */
package com.torsaro.eisp96333.framework.di.modules;

import com.torsaro.eisp96333.framework.v1.service.user.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyApplicationModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final MyApplicationModule module;

  public MyApplicationModule_ProvideUserServiceFactory(MyApplicationModule module) {
    // Only checked when assertions are enabled; the module reference is kept for the lifetime of
    // this factory.
    assert module != null;
    this.module = module;
  }

  @Override
  public UserService get() {
    return Preconditions.checkNotNull(
      module.provideUserService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserService> create(MyApplicationModule module) {
    return new MyApplicationModule_ProvideUserServiceFactory(module);
  }

  /** Proxies {@link MyApplicationModule#provideUserService()}. */
  public static UserService proxyProvideUserService(MyApplicationModule instance) {
    return instance.provideUserService();
  }
}
