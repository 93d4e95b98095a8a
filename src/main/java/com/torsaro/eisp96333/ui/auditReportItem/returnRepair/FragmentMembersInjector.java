/*
 * Fills the fragment's injected app and presenter fields from two providers. Each injectMembers
 * call pulls new values, so when PresenterFactory sits behind presenterProvider every call yields
 * a new presenter instance.
 */
package com.torsaro.eisp96333.ui.auditReportItem.returnRepair;

import com.torsaro.eisp96333.MyApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<ReturnRepairFragment> {
  private final Provider<MyApp> appProvider;

  private final Provider<ReturnRepairPresenter> presenterProvider;

  public FragmentMembersInjector(Provider<MyApp> appProvider, Provider<ReturnRepairPresenter> presenterProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ReturnRepairFragment instance) {
    // A null target throws NullPointerException before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.app = appProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ReturnRepairFragment> create(Provider<MyApp> appProvider, Provider<ReturnRepairPresenter> presenterProvider) {
    return new FragmentMembersInjector(appProvider, presenterProvider);
  }
}
