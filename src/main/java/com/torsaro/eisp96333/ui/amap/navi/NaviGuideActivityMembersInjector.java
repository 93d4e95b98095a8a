/*
 * Copies four dependencies into a NaviGuideActivity. The constructor keeps one Provider per field,
 * and injectMembers asks each provider for a value and assigns it straight to the matching
 * activity field. The providers are fixed at construction, so every activity injected through one
 * instance draws from the same sources.
 */
package com.torsaro.eisp96333.ui.amap.navi;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NaviGuideActivityMembersInjector implements MembersInjector<NaviGuideActivity> {
    /**
     * One provider per injected field; each is read again on every injectMembers call, not once at
     * construction.
     */
    private final Provider<MyApp> myAppProvider;
    private final Provider<ExecutorService> executorServiceProvider;
    private final Provider<ChargerService> chargerServiceProvider;
    private final Provider<CommonService> commonServiceProvider;

    public NaviGuideActivityMembersInjector(Provider<MyApp> myAppProvider,
                                            Provider<ExecutorService> executorServiceProvider,
                                            Provider<ChargerService> chargerServiceProvider,
                                            Provider<CommonService> commonServiceProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and only fails once injectMembers calls it.
        assert myAppProvider != null;
        this.myAppProvider = myAppProvider;
        assert executorServiceProvider != null;
        this.executorServiceProvider = executorServiceProvider;
        assert chargerServiceProvider != null;
        this.chargerServiceProvider = chargerServiceProvider;
        assert commonServiceProvider != null;
        this.commonServiceProvider = commonServiceProvider;
    }

    /**
     * Static factory with the same arguments as the constructor, returning the instance typed as
     * the MembersInjector interface.
     */
    public static MembersInjector<NaviGuideActivity> create(Provider<MyApp> myAppProvider,
                                                            Provider<ExecutorService> executorServiceProvider,
                                                            Provider<ChargerService> chargerServiceProvider,
                                                            Provider<CommonService> commonServiceProvider) {
        return new NaviGuideActivityMembersInjector(myAppProvider, executorServiceProvider, chargerServiceProvider, commonServiceProvider);
    }

    @Override
    public void injectMembers(NaviGuideActivity instance) {
        // A null target fails fast with a NullPointerException before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Fields are assigned in declaration order, so if a provider throws, the fields after
            // it stay unset.
            instance.app = this.myAppProvider.get();
            instance.executorService = this.executorServiceProvider.get();
            instance.chargerService = this.chargerServiceProvider.get();
            instance.commonService = this.commonServiceProvider.get();
        }
    }
}
