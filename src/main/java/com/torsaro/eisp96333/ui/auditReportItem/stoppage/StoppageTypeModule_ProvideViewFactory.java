/*
 * Provider for the view, reading it from the module on each get.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoppageTypeModule_ProvideViewFactory implements Factory<StoppageTypeContract.StoppageTypeView> {
  private final StoppageTypeModule module;

  public StoppageTypeModule_ProvideViewFactory(StoppageTypeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StoppageTypeContract.StoppageTypeView get() {
    // A module built with a null view makes every get throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used by StoppageTypeComponentImpl.initialize to back the view provider.
   */
  public static Factory<StoppageTypeContract.StoppageTypeView> create(StoppageTypeModule module) {
    return new StoppageTypeModule_ProvideViewFactory(module);
  }
}
