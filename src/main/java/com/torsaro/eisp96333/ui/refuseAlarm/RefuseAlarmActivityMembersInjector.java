/*
 * Fills the app and presenter fields of a RefuseAlarmActivity from two providers. create only
 * wraps the constructor. Each injectMembers call asks both providers for a value again, so whether
 * the same objects are reused depends on the providers.
 */
package com.torsaro.eisp96333.ui.refuseAlarm;

import com.torsaro.eisp96333.MyApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefuseAlarmActivityMembersInjector implements MembersInjector<RefuseAlarmActivity> {
    private final Provider<MyApp> appProvider;
    private final Provider<RefuseAlarmPresenter> presenterProvider;

    public RefuseAlarmActivityMembersInjector(Provider<MyApp> appProvider, Provider<RefuseAlarmPresenter> presenterProvider) {
        assert appProvider != null;
        this.appProvider = appProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RefuseAlarmActivity> create(Provider<MyApp> appProvider, Provider<RefuseAlarmPresenter> presenterProvider) {
        return new RefuseAlarmActivityMembersInjector(appProvider, presenterProvider);
    }

    @Override
    public void injectMembers(RefuseAlarmActivity instance) {
        // A null target fails with NullPointerException before either provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.app = this.appProvider.get();
        instance.presenter = this.presenterProvider.get();
    }
}
