/*
 * Builds a presenter in two steps: the constructor receives the view from viewProvider, then the
 * members injector fills app and userService. get() creates a new instance on every call, and
 * nothing here caches it.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ResetPwdPresenter_Factory implements Factory<ResetPwdPresenter> {
  private final MembersInjector<ResetPwdPresenter> membersInjector;
  private final Provider<ResetPwdContract.View2> viewProvider;

  public ResetPwdPresenter_Factory(
      MembersInjector<ResetPwdPresenter> membersInjector, Provider<ResetPwdContract.View2> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ResetPwdPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the new object and returns that same
    // object, so the presenter comes back with its fields already set.
    return MembersInjectors.injectMembers(
        membersInjector, new ResetPwdPresenter(viewProvider.get()));
  }

  public static Factory<ResetPwdPresenter> create(
      MembersInjector<ResetPwdPresenter> membersInjector, Provider<ResetPwdContract.View2> viewProvider) {
    return new ResetPwdPresenter_Factory(membersInjector, viewProvider);
  }
}
