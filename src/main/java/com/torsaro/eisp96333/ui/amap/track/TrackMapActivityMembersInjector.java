/*
 * Fills TrackMapActivity's injected presenter field. injectMembers rejects a null activity with a
 * NullPointerException and then assigns the value from the presenter provider. In
 * TrackMapComponentImpl that provider is a TrackPresenterFactory, which builds a new presenter on
 * each call.
 */
package com.torsaro.eisp96333.ui.amap.track;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackMapActivityMembersInjector implements MembersInjector<TrackMapActivity> {
  private final Provider<TrackPresenter> presenterProvider;

  public TrackMapActivityMembersInjector(Provider<TrackPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrackMapActivity> create(Provider<TrackPresenter> presenterProvider) {
    return new TrackMapActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrackMapActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Works because trackPresenter is package-private in the same package.
    instance.trackPresenter = presenterProvider.get();
  }
}
