/*
 * Adapts DispatchByMapModule.provideView into a Dagger Factory for the component.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DispatchByMapModule_ProvideViewFactory implements Factory<DispatchByMapContract.View2> {
  private final DispatchByMapModule module;

  public DispatchByMapModule_ProvideViewFactory(DispatchByMapModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DispatchByMapContract.View2 get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DispatchByMapContract.View2> create(DispatchByMapModule module) {
    return new DispatchByMapModule_ProvideViewFactory(module);
  }
}
