/*
 * Sets the app and presenter fields of a MineFragment from two providers. Each injectMembers call
 * pulls fresh values from both.
 */
package com.torsaro.eisp96333.ui.main.mine;

import com.torsaro.eisp96333.MyApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragmentMembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MyApp> appProvider;

  private final Provider<MinePresenter> presenterProvider;

  public MineFragmentMembersInjector(
      Provider<MyApp> appProvider, Provider<MinePresenter> presenterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // accepted and fails later in injectMembers.
    assert appProvider != null;
    this.appProvider = appProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<MyApp> appProvider, Provider<MinePresenter> presenterProvider) {
    return new MineFragmentMembersInjector(appProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // Throws before any provider is asked, so a null fragment causes no presenter to be built.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The app is assigned first and the presenter second. A provider that throws leaves the fields
    // after it unassigned.
    instance.app = appProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
