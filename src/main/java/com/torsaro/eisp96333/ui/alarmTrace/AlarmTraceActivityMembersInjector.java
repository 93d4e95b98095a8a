/*
 * Fills an AlarmTraceActivity's presenter and app fields from two providers, asking each provider
 * on every injectMembers call, so each injection gets whatever the providers hand out at that
 * time.
 */
package com.torsaro.eisp96333.ui.alarmTrace;

import com.torsaro.eisp96333.MyApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmTraceActivityMembersInjector implements MembersInjector<AlarmTraceActivity> {
  private final Provider<AlarmTracePresenter> presenterProvider;
  private final Provider<MyApp> applicationProvider;

  public AlarmTraceActivityMembersInjector(Provider<AlarmTracePresenter> presenterProvider,
      Provider<MyApp> applicationProvider) {  
    // These asserts reject null providers only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<AlarmTraceActivity> create(
      Provider<AlarmTracePresenter> presenterProvider, Provider<MyApp> applicationProvider) {  
    return new AlarmTraceActivityMembersInjector(presenterProvider, applicationProvider);
  }

  @Override
  public void injectMembers(AlarmTraceActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // With the provider built by DaggerAlarmTraceComponent, this creates a new presenter on each
    // injection.
    instance.presenter = presenterProvider.get();
    instance.app = applicationProvider.get();
  }
}
