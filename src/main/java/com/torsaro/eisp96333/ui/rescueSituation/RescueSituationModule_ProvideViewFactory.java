/*
 * Adapts RescueSituationModule.provideView to a Factory so the component can feed the view into
 * the presenter factory. Each get returns the view stored in the module and fails with
 * NullPointerException if the module was built with null.
 */
package com.torsaro.eisp96333.ui.rescueSituation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RescueSituationModule_ProvideViewFactory implements Factory<RescueSituationContract.View2> {
  private final RescueSituationModule module;

  public RescueSituationModule_ProvideViewFactory(RescueSituationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RescueSituationContract.View2 get() {
    return provideView();
  }

  public RescueSituationContract.View2 provideView() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RescueSituationContract.View2> create(RescueSituationModule module) {
    return new RescueSituationModule_ProvideViewFactory(module);
  }
}
