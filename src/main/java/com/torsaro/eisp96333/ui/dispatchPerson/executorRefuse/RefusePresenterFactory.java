package com.torsaro.eisp96333.ui.dispatchPerson.executorRefuse;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RefusePresenterFactory implements dagger.internal.Factory<RefuseReasonPresenter> {
  private final MembersInjector<RefuseReasonPresenter> injector;

  private final Provider<RefuseReasonContract.RefuseReasonView> provider;

  public RefusePresenterFactory(MembersInjector<RefuseReasonPresenter> injector,
      Provider<RefuseReasonContract.RefuseReasonView> provider) {
    assert injector != null;
    this.injector = injector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public RefuseReasonPresenter get() {
    // The presenter is built with the view, then handed with the field injector to
    // MembersInjectors.injectMembers. Only that injector sets commonService and app, so a presenter made by
    // calling the constructor directly leaves them null.
    return MembersInjectors.injectMembers(injector, new RefuseReasonPresenter(provider.get()));
  }

  public static dagger.internal.Factory<RefuseReasonPresenter> create(
      MembersInjector<RefuseReasonPresenter> injector,
      Provider<RefuseReasonContract.RefuseReasonView> provider) {
    return new RefusePresenterFactory(injector, provider);
  }
}
