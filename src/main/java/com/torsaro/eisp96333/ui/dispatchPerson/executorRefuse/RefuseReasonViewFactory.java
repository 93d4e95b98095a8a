/*
 * Supplies the screen's view by asking the module for it each time get is called. A null view
 * fails here with a NullPointerException that names the @Provides method.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.executorRefuse;

public final class RefuseReasonViewFactory implements dagger.internal.Factory<RefuseReasonContract.RefuseReasonView> {
  private final RefuseReasonModule module;

  public RefuseReasonViewFactory(RefuseReasonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RefuseReasonContract.RefuseReasonView get() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<RefuseReasonContract.RefuseReasonView> create(RefuseReasonModule module) {
    return new RefuseReasonViewFactory(module);
  }
}
