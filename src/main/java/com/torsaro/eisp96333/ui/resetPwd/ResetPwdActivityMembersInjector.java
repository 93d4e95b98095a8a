/*
 * Injects ResetPwdActivity's presenter field from the given provider. injectMembers rejects a null
 * activity with NullPointerException, and each call asks the provider again rather than reusing an
 * earlier value.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPwdActivityMembersInjector implements MembersInjector<ResetPwdActivity> {
  private final Provider<ResetPwdPresenter> presenterProvider;

  public ResetPwdActivityMembersInjector(Provider<ResetPwdPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetPwdActivity> create(Provider<ResetPwdPresenter> presenterProvider) {
    return new ResetPwdActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResetPwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
