/*
 * Fills the fragment's injected fields from two providers; in StoppageTypeComponentImpl the
 * presenter provider builds a new presenter on each call.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppage;

import com.torsaro.eisp96333.MyApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoppageTypeFragment_MembersInjector implements MembersInjector<StoppageTypeFragment> {
  private final Provider<StoppageTypePresenter> presenterProvider;

  private final Provider<MyApp> appProvider;

  public StoppageTypeFragment_MembersInjector(
      Provider<StoppageTypePresenter> presenterProvider, Provider<MyApp> appProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<StoppageTypeFragment> create(
      Provider<StoppageTypePresenter> presenterProvider, Provider<MyApp> appProvider) {
    return new StoppageTypeFragment_MembersInjector(presenterProvider, appProvider);
  }

  @Override
  public void injectMembers(StoppageTypeFragment instance) {
    if (instance == null) {
      // A null target fails fast here rather than on the field writes.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so injecting the same fragment twice replaces its
    // presenter with a new one.
    instance.presenter = presenterProvider.get();
    instance.app = appProvider.get();
  }
}
