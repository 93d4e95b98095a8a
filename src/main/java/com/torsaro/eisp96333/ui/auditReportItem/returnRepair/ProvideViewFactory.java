/*
 * Exposes the module's stored view as a provider for the presenter factory. get() rejects a null
 * view with NullPointerException, so a module built with a null view fails at injection time, not
 * when the component is built.
 */
package com.torsaro.eisp96333.ui.auditReportItem.returnRepair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewFactory implements Factory<ReturnRepairContract.View2> {
  private final ReturnRepairModule module;

  public ProvideViewFactory(ReturnRepairModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ReturnRepairContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReturnRepairContract.View2> create(ReturnRepairModule module) {
    return new ProvideViewFactory(module);
  }
}
