/*
 * Dagger factory that answers each get() by calling provideContext on the MainModule it wraps. A
 * null result is rejected with a NullPointerException carrying the message shown.
 */
package com.torsaro.eisp96333.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideContextFactory implements Factory<MainContract.MainFragmentHost> {
  private final MainModule module;

  public MainModule_ProvideContextFactory(MainModule module) {
    // The assert only checks when assertions are enabled; otherwise a null module is stored and
    // fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public MainContract.MainFragmentHost get() {
    return provideContext();
  }

  public MainContract.MainFragmentHost provideContext() {
    return Preconditions.checkNotNull(
            module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainContract.MainFragmentHost> create(MainModule module) {
    return new MainModule_ProvideContextFactory(module);
  }
}
