/*
 * Sets the two injected fields of a StoppageAnalyseFragment from its providers. It writes the
 * package-private fields directly, so it must stay in the fragment's package.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppageAnalyse;

import com.torsaro.eisp96333.MyApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<StoppageAnalyseFragment> {
    private final Provider<StoppageAnalysePresenter> presenterProvider;

    private final Provider<MyApp> appProvider;

    public FragmentMembersInjector(
            Provider<StoppageAnalysePresenter> presenterProvider, Provider<MyApp> appProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    public static MembersInjector<StoppageAnalyseFragment> create(
            Provider<StoppageAnalysePresenter> presenterProvider, Provider<MyApp> appProvider) {
        return new FragmentMembersInjector(presenterProvider, appProvider);
    }

    /**
     * A null target fails fast. Otherwise the presenter is requested first, and with the presenter
     * factory in this package that builds a new presenter on every call.
     */
    @Override
    public void injectMembers(StoppageAnalyseFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.app = appProvider.get();
    }
}
