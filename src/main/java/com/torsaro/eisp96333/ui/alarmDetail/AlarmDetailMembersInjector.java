/*
 * Fills the commonService field of an AlarmDetailActivity from a Provider, asking the provider
 * again on each injectMembers call. The static create is the factory that the component uses to
 * build it.
 */
package com.torsaro.eisp96333.ui.alarmDetail;

import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmDetailMembersInjector implements MembersInjector<AlarmDetailActivity> {
  private final Provider<CommonService> commonServiceProvider;

  public AlarmDetailMembersInjector(Provider<CommonService> commonServiceProvider) {
    // The assert checks for null only when assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert commonServiceProvider != null;
    this.commonServiceProvider = commonServiceProvider;
  }

  public static MembersInjector<AlarmDetailActivity> create(
      Provider<CommonService> commonServiceProvider) {
    return new AlarmDetailMembersInjector(commonServiceProvider);
  }

  @Override
  public void injectMembers(AlarmDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commonService = commonServiceProvider.get();
  }
}
