/*
 * Wraps RefuseAlarmModule.provideView() as a Factory. A null view becomes a NullPointerException
 * when get() is called, rather than being handed to the presenter.
 */
package com.torsaro.eisp96333.ui.refuseAlarm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RefuseAlarmModuleProvideViewFactory
    implements Factory<RefuseAlarmContract.RefuseAlarmView> {
  private final RefuseAlarmModule module;

  public RefuseAlarmModuleProvideViewFactory(RefuseAlarmModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RefuseAlarmContract.RefuseAlarmView get() {
    return provideView();
  }

  /**
   * Calls the module every time, so it returns whatever view the module was built with.
   */
  public RefuseAlarmContract.RefuseAlarmView provideView() {
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The returned factory keeps no state beyond the module, so calling it repeatedly yields the
   * same view.
   */
  public static Factory<RefuseAlarmContract.RefuseAlarmView> create(RefuseAlarmModule module) {
    return new RefuseAlarmModuleProvideViewFactory(module);
  }
}
