/*
 * Provider that answers each request for View2 by calling the module's provideView, so every call
 * returns the single view the module holds.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocationInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeLocationInfoModule_ProvideViewFactory implements Factory<ChangeLocationInfoContract.View2> {
  private final ChangeLocationInfoModule module;

  public ChangeLocationInfoModule_ProvideViewFactory(ChangeLocationInfoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChangeLocationInfoContract.View2 get() {
    return provideView();
  }

  public ChangeLocationInfoContract.View2 provideView() {
    // checkNotNull turns a module built with a null view into an immediate NullPointerException
    // carrying this message, instead of handing the presenter a null view.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangeLocationInfoContract.View2> create(ChangeLocationInfoModule module) {
    return new ChangeLocationInfoModule_ProvideViewFactory(module);
  }
}
