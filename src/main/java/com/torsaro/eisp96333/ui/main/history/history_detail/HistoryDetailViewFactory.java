/*
 * Supplies the history detail view to the presenter factory by calling provideView on the wrapped
 * module at each get. The module returns the view it was built with, so every call yields the same
 * activity. A null from the module becomes a NullPointerException with the given message.
 */
package com.torsaro.eisp96333.ui.main.history.history_detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryDetailViewFactory
    implements Factory<HistoryDetailContract.HistoryDetailView> {
  private final HistoryDetailModule module;

  public HistoryDetailViewFactory(HistoryDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HistoryDetailContract.HistoryDetailView get() { return provideView(); }

  public HistoryDetailContract.HistoryDetailView provideView() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryDetailContract.HistoryDetailView> create(
      HistoryDetailModule module) {
    return new HistoryDetailViewFactory(module);
  }
}
