/*
 * Builds a new AlarmPresenter on every get call and asks the view provider for the view each time;
 * no instance is kept, so two calls give two presenters.
 */
package com.torsaro.eisp96333.ui.main.executorHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmPresenter_Factory implements Factory<AlarmPresenter> {
  private final Provider<AlarmContract.View2> viewProvider;

  public AlarmPresenter_Factory(Provider<AlarmContract.View2> viewProvider) {
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public AlarmPresenter get() {
    return new AlarmPresenter(viewProvider.get());
  }

  public static Factory<AlarmPresenter> create(Provider<AlarmContract.View2> viewProvider) {
    return new AlarmPresenter_Factory(viewProvider);
  }
}
