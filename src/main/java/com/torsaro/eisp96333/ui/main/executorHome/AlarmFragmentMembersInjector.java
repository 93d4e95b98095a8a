/*
 * Fills the two injected fields of ExecutorHomeAlarmFragment from providers handed in at
 * construction. injectMembers and injectFragment do the same work, and a null fragment is rejected
 * before any provider is asked.
 */
package com.torsaro.eisp96333.ui.main.executorHome;

import com.torsaro.eisp96333.MyApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmFragmentMembersInjector implements MembersInjector<ExecutorHomeAlarmFragment> {
    private final Provider<AlarmPresenter> presenterProvider;
    private final Provider<MyApp> appProvider;

    @Override
    public void injectMembers(ExecutorHomeAlarmFragment instance) {
        injectFragment(instance);
    }


    public AlarmFragmentMembersInjector(
            Provider<AlarmPresenter> alarmPresenterProvider,
            Provider<MyApp> appProvider) {
        assert alarmPresenterProvider != null;
        this.presenterProvider = alarmPresenterProvider;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    public static MembersInjector<ExecutorHomeAlarmFragment> create(
            Provider<AlarmPresenter> alarmPresenterProvider,
            Provider<MyApp> appProvider) {
        return new AlarmFragmentMembersInjector(alarmPresenterProvider, appProvider);
    }

    public void injectFragment(ExecutorHomeAlarmFragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the providers again, so with AlarmPresenter_Factory as the provider every
        // injection builds a new presenter rather than reusing one.
        fragment.presenter = presenterProvider.get();
        fragment.app = appProvider.get();
    }
}
