/*
 * Builds RefuseAlarmPresenter objects. Each get call constructs a new presenter around the view
 * taken from the provider, then runs the members injector on it so its fields are filled before it
 * is returned.
 */
package com.torsaro.eisp96333.ui.refuseAlarm;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RefuseAlarmPresenterFactory implements Factory<RefuseAlarmPresenter> {
    private final MembersInjector<RefuseAlarmPresenter> membersInjector;
    private final Provider<RefuseAlarmContract.RefuseAlarmView> provider;

    public RefuseAlarmPresenterFactory(MembersInjector<RefuseAlarmPresenter> membersInjector, Provider<RefuseAlarmContract.RefuseAlarmView> provider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public RefuseAlarmPresenter get() {
        // Construction comes first and injection second, so the presenter's constructor runs
        // before any injected field is set and must not use them.
        return MembersInjectors.injectMembers(this.membersInjector, new RefuseAlarmPresenter(this.provider.get()));
    }

    public static Factory<RefuseAlarmPresenter> create(MembersInjector<RefuseAlarmPresenter> membersInjector, Provider<RefuseAlarmContract.RefuseAlarmView> provider) {
        return new RefuseAlarmPresenterFactory(membersInjector, provider);
    }
}
