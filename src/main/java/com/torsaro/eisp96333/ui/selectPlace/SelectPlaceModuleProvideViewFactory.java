/*
 * Acts as a factory for the select-place view callback: each get delegates to the module's
 * provideView and turns a null result into a NullPointerException carrying the given message.
 */
package com.torsaro.eisp96333.ui.selectPlace;

public final class SelectPlaceModuleProvideViewFactory implements dagger.internal.Factory {
  private final SelectPlaceModule module;

  public SelectPlaceModuleProvideViewFactory(SelectPlaceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SelectCallbacks.SelectCallback get() {
    return provideView();
  }

  public SelectCallbacks.SelectCallback provideView() {
    return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<SelectCallbacks.SelectCallback> create(SelectPlaceModule module) {
    return new SelectPlaceModuleProvideViewFactory(module);
  }
}
