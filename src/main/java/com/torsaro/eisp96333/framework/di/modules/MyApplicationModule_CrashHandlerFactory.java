/*
 * Supplies a CrashHandler by calling MyApplicationModule.crashHandler on each get; that method
 * builds a new handler per call, so sharing one depends on the scope applied around this factory.
 */
package com.torsaro.eisp96333.framework.di.modules;

import com.torsaro.eisp96333.utils.CrashHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyApplicationModule_CrashHandlerFactory implements Factory<CrashHandler> {
  private final MyApplicationModule module;

  public MyApplicationModule_CrashHandlerFactory(MyApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CrashHandler get() {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
      module.crashHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CrashHandler> create(MyApplicationModule module) {
    return new MyApplicationModule_CrashHandlerFactory(module);
  }

  /** Proxies {@link MyApplicationModule#crashHandler()}. */
  public static CrashHandler proxyCrashHandler(MyApplicationModule instance) {
    return instance.crashHandler();
  }
}
