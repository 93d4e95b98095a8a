/*
 * Fills the commonService and app fields of a presenter from two providers, which in
 * DaggerHistoryDetailComponent read the ApplicationComponent on every call. injectMembers and
 * injectPresenter behave the same. A null presenter raises NullPointerException; otherwise both
 * fields are overwritten, so injecting twice replaces the earlier values.
 * HistoryDetailPresenterFactory calls this right after constructing the presenter.
 */
package com.torsaro.eisp96333.ui.main.history.history_detail;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryDetailPresenterMembersInjector implements MembersInjector<HistoryDetailPresenter> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<MyApp> appProvider;

  public HistoryDetailPresenterMembersInjector(
      Provider<CommonService> commonServiceProvider, Provider<MyApp> appProvider) {
    assert commonServiceProvider != null;
    this.commonServiceProvider = commonServiceProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<HistoryDetailPresenter> create(
      Provider<CommonService> commonServiceProvider, Provider<MyApp> appProvider) {
    return new HistoryDetailPresenterMembersInjector(commonServiceProvider, appProvider);
  }

  @Override
  public void injectMembers(HistoryDetailPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Either provider throws NullPointerException if the ApplicationComponent returns null. If the
    // second one throws, commonService is already set and app is not.
    instance.commonService = commonServiceProvider.get();
    instance.app = appProvider.get();
  }

  public void injectPresenter(HistoryDetailPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commonService = commonServiceProvider.get();
    instance.app = appProvider.get();
  }
}
