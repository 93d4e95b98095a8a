/*
 * Creates a new AlarmTracePresenter on every get. It builds the presenter with the view from
 * viewProvider, then runs the members injector to set app and chargerService before returning it.
 */
package com.torsaro.eisp96333.ui.alarmTrace;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<AlarmTracePresenter> {
  private final MembersInjector<AlarmTracePresenter> membersInjector;
  private final Provider<AlarmTraceContract.ContractView> viewProvider;

  public PresenterFactory(MembersInjector<AlarmTracePresenter> membersInjector,
      Provider<AlarmTraceContract.ContractView> viewProvider) {
    // Null dependencies are caught here only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public AlarmTracePresenter get() {  
    // injectMembers returns the same instance it filled, so the caller receives a fully injected
    // presenter.
    return MembersInjectors.injectMembers(membersInjector, new AlarmTracePresenter(viewProvider.get()));
  }

  public static Factory<AlarmTracePresenter> create(
      MembersInjector<AlarmTracePresenter> membersInjector, Provider<AlarmTraceContract.ContractView> viewProvider) {  
    return new PresenterFactory(membersInjector, viewProvider);
  }
}
