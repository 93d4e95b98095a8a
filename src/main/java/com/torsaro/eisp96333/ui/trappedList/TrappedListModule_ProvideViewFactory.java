/*
 * Provider wrapper around TrappedListModule.provideView. Each get returns the module's stored
 * view, and a null view throws NullPointerException with the given message rather than reaching
 * the presenter constructor.
 */
package com.torsaro.eisp96333.ui.trappedList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrappedListModule_ProvideViewFactory implements Factory {
  private final TrappedListModule module;

  public TrappedListModule_ProvideViewFactory(TrappedListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TrappedListContract.View2 get() {
    return provideView();
  }

  public TrappedListContract.View2 provideView() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrappedListContract.View2> create(TrappedListModule module) {
    return new TrappedListModule_ProvideViewFactory(module);
  }
}
