/*
 * Supplies the history view by calling provideView on the wrapped HistoryModule, and get just
 * delegates to provideContract. If the module returns null, checkNotNull throws a
 * NullPointerException with the given message, so null is never handed on.
 */
package com.torsaro.eisp96333.ui.main.history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryModuleFactory implements Factory<HistoryContract.HistoryView> {
  private final HistoryModule module;

  public HistoryModuleFactory(HistoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HistoryContract.HistoryView get() {
    return provideContract();
  }

  public HistoryContract.HistoryView provideContract() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryContract.HistoryView> create(HistoryModule module) {
    return new HistoryModuleFactory(module);
  }
}
