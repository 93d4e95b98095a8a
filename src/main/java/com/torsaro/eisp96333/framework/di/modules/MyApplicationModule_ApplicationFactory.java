/*
 * Supplies the app object by asking MyApplicationModule for it on each get call and rejecting a
 * null result.
 */
package com.torsaro.eisp96333.framework.di.modules;

import com.torsaro.eisp96333.MyApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyApplicationModule_ApplicationFactory implements Factory<MyApp> {
  private final MyApplicationModule module;

  public MyApplicationModule_ApplicationFactory(MyApplicationModule module) {
    // This check runs only when the JVM has assertions enabled; otherwise a null module fails
    // later, in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public MyApp get() {
    return Preconditions.checkNotNull(
      module.application(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyApp> create(MyApplicationModule module) {
    return new MyApplicationModule_ApplicationFactory(module);
  }

  /** Proxies {@link MyApplicationModule#application()}. */
  public static MyApp proxyApplication(MyApplicationModule instance) {
    return instance.application();
  }
}
