/*
 * Supplies the view bound by DispatchModule through a factory that asks the module on each
 * request.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DispatchModule_ProvideViewFactory implements Factory<DispatchContract.View2> {
  private final DispatchModule module;

  public DispatchModule_ProvideViewFactory(DispatchModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Each call asks the module again. A null view throws NullPointerException with this message, so
   * the module must be built with a non-null view.
   */
  @Override
  public DispatchContract.View2 get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DispatchContract.View2> create(DispatchModule module) {
    return new DispatchModule_ProvideViewFactory(module);
  }
}
