/*
 * Builds TrackPresenter instances: get constructs a new presenter with the listener from
 * listenerProvider and then runs the members injector to fill commonService and app before
 * returning it. Nothing is cached, so each get returns a separate presenter. create is a static
 * shorthand for the constructor.
 */
package com.torsaro.eisp96333.ui.amap.track;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TrackPresenterFactory implements dagger.internal.Factory<TrackPresenter> {
  private final MembersInjector<TrackPresenter> membersInjector;

  private final Provider<TraceCallbacks.Listener> listenerProvider;

  public TrackPresenterFactory(
      MembersInjector<TrackPresenter> membersInjector,
      Provider<TraceCallbacks.Listener> listenerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert listenerProvider != null;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public TrackPresenter get() {
    // MembersInjectors.injectMembers applies the injector to the instance and returns that same
    // instance.
    return MembersInjectors.injectMembers(
        membersInjector, new TrackPresenter(listenerProvider.get()));
  }

  public static dagger.internal.Factory<TrackPresenter> create(
      MembersInjector<TrackPresenter> membersInjector,
      Provider<TraceCallbacks.Listener> listenerProvider) {
    return new TrackPresenterFactory(membersInjector, listenerProvider);
  }
}
