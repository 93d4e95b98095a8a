/*
 * Builds a new AlarmPresenter on every get() from the view the Provider supplies, so two calls
 * give two separate presenters.
 */
package com.torsaro.eisp96333.ui.main.alarm;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmPresenter_Factory implements Factory<AlarmPresenter> {
    private final Provider<AlarmContract.AlarmContractView> viewProvider;

    public AlarmPresenter_Factory(Provider<AlarmContract.AlarmContractView> viewProvider) {
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public AlarmPresenter get() {
        return createPresenter();
    }

    public AlarmPresenter createPresenter() {
        return new AlarmPresenter(viewProvider.get());
    }

    public static Factory<AlarmPresenter> create(Provider<AlarmContract.AlarmContractView> viewProvider) {
        return new AlarmPresenter_Factory(viewProvider);
    }
}
