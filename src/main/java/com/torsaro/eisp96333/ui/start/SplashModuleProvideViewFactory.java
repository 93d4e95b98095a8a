/*
 * Acts as a factory for the splash view: every get calls the module's provideView and throws
 * NullPointerException with the given message if that returns null.
 */
package com.torsaro.eisp96333.ui.start;

public final class SplashModuleProvideViewFactory implements dagger.internal.Factory {
  private final SplashModule module;

  public SplashModuleProvideViewFactory(SplashModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SplashContract.View2 get() {
    return provideView();
  }

  public SplashContract.View2 provideView() {
    return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<SplashContract.View2> create(SplashModule module) {
    return new SplashModuleProvideViewFactory(module);
  }
}
