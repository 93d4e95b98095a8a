/*
 * Completes a TrackPresenter after construction by assigning its package-private commonService and
 * app fields from two providers. injectMembers throws NullPointerException for a null presenter
 * and otherwise calls each provider's get once per injection, so the provider implementations
 * decide whether values are shared. TrackPresenterFactory runs it right after constructing each
 * presenter.
 */
package com.torsaro.eisp96333.ui.amap.track;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackPresenterMembersInjector implements MembersInjector<TrackPresenter> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<MyApp> appProvider;

  public TrackPresenterMembersInjector(
      Provider<CommonService> commonServiceProvider, Provider<MyApp> appProvider) {
    assert commonServiceProvider != null;
    this.commonServiceProvider = commonServiceProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<TrackPresenter> create(
      Provider<CommonService> commonServiceProvider, Provider<MyApp> appProvider) {
    return new TrackPresenterMembersInjector(commonServiceProvider, appProvider);
  }

  @Override
  public void injectMembers(TrackPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields must be set before loadHistory, which dereferences each of them.
    instance.commonService = commonServiceProvider.get();
    instance.app = appProvider.get();
  }
}
