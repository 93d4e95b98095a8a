/*
 * Sets AlarmFragment's presenter field from a Provider, taking a new get() on each injection. It
 * rejects a null fragment with a NullPointerException.
 */
package com.torsaro.eisp96333.ui.main.alarm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmFragment_MembersInjector implements MembersInjector<AlarmFragment> {
  private final Provider<AlarmPresenter> presenterProvider;

  public AlarmFragment_MembersInjector(Provider<AlarmPresenter> presenterProvider) {
    // This check runs only when the JVM has assertions enabled; otherwise a null provider fails
    // later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AlarmFragment> create(Provider<AlarmPresenter> presenterProvider) {
    return new AlarmFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AlarmFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
