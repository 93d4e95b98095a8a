/*
 * Produces a MinePresenter on each get(). It passes the view from navigatorProvider to the
 * constructor and then runs the members injector to fill the remaining fields.
 */
package com.torsaro.eisp96333.ui.main.mine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MinePresenterFactory implements Factory<MinePresenter> {
  private final MembersInjector<MinePresenter> injector;
  private final Provider<MineContract.View2> navigatorProvider;

  public MinePresenterFactory(
      MembersInjector<MinePresenter> injector,
      Provider<MineContract.View2> navigatorProvider) {
    assert injector != null;
    this.injector = injector;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public MinePresenter get() {
    return createPresenter();
  }

  public MinePresenter createPresenter() {
    // Construction comes before field injection, so the presenter's constructor cannot use the
    // injected services; the injected instance itself is what gets returned.
    return MembersInjectors.injectMembers(injector, new MinePresenter(navigatorProvider.get()));
  }

  public static Factory<MinePresenter> create(
      MembersInjector<MinePresenter> injector,
      Provider<MineContract.View2> navigatorProvider) {
    // Nothing is cached: each get() of the returned factory builds a new presenter.
    return new MinePresenterFactory(injector, navigatorProvider);
  }
}
