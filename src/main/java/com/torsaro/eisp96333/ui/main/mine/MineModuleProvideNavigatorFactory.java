/*
 * Exposes MineModule.provideView() as a Factory for MineContract.View2 and turns a null result
 * into an immediate NullPointerException.
 */
package com.torsaro.eisp96333.ui.main.mine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineModuleProvideNavigatorFactory implements Factory<MineContract.View2> {
  private final MineModule module;

  public MineModuleProvideNavigatorFactory(MineModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MineContract.View2 get() {
    return provideNavigator();
  }

  /**
   * Calls the module on every get(), so it returns whatever the module holds at that moment.
   */
  public MineContract.View2 provideNavigator() {
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MineContract.View2> create(MineModule module) {
    return new MineModuleProvideNavigatorFactory(module);
  }
}
