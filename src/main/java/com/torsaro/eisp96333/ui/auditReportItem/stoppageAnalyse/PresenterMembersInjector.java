/*
 * Fills a presenter's app and commonService fields after construction. Like the fragment injector,
 * it assigns package-private fields directly and so depends on sharing the presenter's package.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppageAnalyse;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<StoppageAnalysePresenter> {
    private final Provider<MyApp> appProvider;

    private final Provider<CommonService> commonServiceProvider;

    public PresenterMembersInjector(
            Provider<MyApp> appProvider, Provider<CommonService> commonServiceProvider) {
        assert appProvider != null;
        this.appProvider = appProvider;
        assert commonServiceProvider != null;
        this.commonServiceProvider = commonServiceProvider;
    }

    public static MembersInjector<StoppageAnalysePresenter> create(
            Provider<MyApp> appProvider, Provider<CommonService> commonServiceProvider) {
        return new PresenterMembersInjector(appProvider, commonServiceProvider);
    }

    /**
     * Rejects a null target, then pulls a value from each provider on every call; in this
     * component those lookups go to the application component and fail if it returns null.
     */
    @Override
    public void injectMembers(StoppageAnalysePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.app = appProvider.get();
        instance.commonService = commonServiceProvider.get();
    }
}
