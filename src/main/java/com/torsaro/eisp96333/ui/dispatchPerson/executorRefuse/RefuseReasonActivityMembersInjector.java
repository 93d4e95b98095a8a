/*
 * Puts a presenter from the given provider into the activity's presenter field. The component
 * calls injectMembers once from inject, so the activity gets the presenter built by the factory,
 * with its own fields already set.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.executorRefuse;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefuseReasonActivityMembersInjector implements MembersInjector<RefuseReasonActivity> {
  private final Provider<RefuseReasonPresenter> presenterProvider;

  public RefuseReasonActivityMembersInjector(Provider<RefuseReasonPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RefuseReasonActivity> create(
      Provider<RefuseReasonPresenter> presenterProvider) {
    return new RefuseReasonActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RefuseReasonActivity instance) {
    // A null activity fails with NullPointerException before any presenter is built.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
