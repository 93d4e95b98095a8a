/*
 * Fills the activity's presenter field from a Provider when TrappedListComponentImpl.inject calls
 * injectMembers. Each call asks the provider again, which in TrappedListComponentImpl builds a new
 * presenter through TrappedListPresenter_Factory.
 */
package com.torsaro.eisp96333.ui.trappedList;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrappedListActivity_MembersInjector
    implements MembersInjector<TrappedListActivity> {
  private final Provider<TrappedListPresenter> presenterProvider;

  public TrappedListActivity_MembersInjector(
      Provider<TrappedListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrappedListActivity> create(
      Provider<TrappedListPresenter> presenterProvider) {
    return new TrappedListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrappedListActivity instance) {
    // A null activity fails here with NullPointerException instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
