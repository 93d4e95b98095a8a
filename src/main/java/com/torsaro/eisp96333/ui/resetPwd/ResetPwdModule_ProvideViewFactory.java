/*
 * Provider for the view: each get() calls ResetPwdModule.provideView and throws
 * NullPointerException with a message if that returns null, so the module must be built with a
 * non-null view.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResetPwdModule_ProvideViewFactory implements Factory<ResetPwdContract.View2> {
  private final ResetPwdModule module;

  public ResetPwdModule_ProvideViewFactory(ResetPwdModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ResetPwdContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResetPwdContract.View2> create(ResetPwdModule module) {
    return new ResetPwdModule_ProvideViewFactory(module);
  }
}
