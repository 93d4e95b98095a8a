/*
 * Creates RescueSituationPresenter instances for the component: each get constructs a presenter
 * with the current view and then fills its @Inject fields through the members injector. Nothing is
 * cached, so every call yields a separate presenter.
 */
package com.torsaro.eisp96333.ui.rescueSituation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RescueSituationPresenter_Factory implements Factory<RescueSituationPresenter> {
  private final MembersInjector<RescueSituationPresenter> membersInjector;

  private final Provider<RescueSituationContract.View2> viewProvider;

  public RescueSituationPresenter_Factory(MembersInjector<RescueSituationPresenter> membersInjector, Provider<RescueSituationContract.View2> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public RescueSituationPresenter get() {
    return createPresenter();
  }

  public RescueSituationPresenter createPresenter() {
    // Construction comes before injection, so the presenter's services are set only by the time
    // this returns.
    return MembersInjectors.injectMembers(membersInjector, new RescueSituationPresenter(viewProvider.get()));
  }

  public static Factory<RescueSituationPresenter> create(MembersInjector<RescueSituationPresenter> membersInjector, Provider<RescueSituationContract.View2> viewProvider) {
    return new RescueSituationPresenter_Factory(membersInjector, viewProvider);
  }
}
