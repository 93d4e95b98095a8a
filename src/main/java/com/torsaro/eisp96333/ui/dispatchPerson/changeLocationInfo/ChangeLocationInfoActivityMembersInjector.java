/*
 * Fills the activity's injected fields: injectMembers asks the presenter provider and the app
 * provider for a value each and writes them straight into the package-visible fields, which is why
 * those fields cannot be private.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocationInfo;

import com.torsaro.eisp96333.MyApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeLocationInfoActivityMembersInjector implements MembersInjector<ChangeLocationInfoActivity> {
  private final Provider<ChangeLocationInfoPresenter> presenterProvider;

  private final Provider<MyApp> appProvider;

  public ChangeLocationInfoActivityMembersInjector(
      Provider<ChangeLocationInfoPresenter> presenterProvider, Provider<MyApp> appProvider) {
    // These null checks are assert statements, so they only run when assertions are enabled;
    // otherwise a null provider shows up later as a NullPointerException in injectFields.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<ChangeLocationInfoActivity> create(
      Provider<ChangeLocationInfoPresenter> presenterProvider, Provider<MyApp> appProvider) {
    return new ChangeLocationInfoActivityMembersInjector(presenterProvider, appProvider);
  }

  @Override
  public void injectMembers(ChangeLocationInfoActivity instance) {
    injectFields(instance);
  }

  public void injectFields(ChangeLocationInfoActivity instance) {
    // A null activity is rejected explicitly, so the failure names its cause instead of failing on
    // the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.app = appProvider.get();
  }
}
