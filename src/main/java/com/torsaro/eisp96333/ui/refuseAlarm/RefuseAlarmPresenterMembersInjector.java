/*
 * Sets the application and service fields of a RefuseAlarmPresenter from their providers, asking
 * each provider for a value again on every injectMembers call. RefuseAlarmPresenterFactory runs
 * this injector right after it constructs a presenter, so the fields are set before the presenter
 * is handed out.
 */
package com.torsaro.eisp96333.ui.refuseAlarm;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefuseAlarmPresenterMembersInjector implements MembersInjector<RefuseAlarmPresenter> {
    private final Provider<MyApp> appProvider;
    private final Provider<ChargerService> chargerServiceProvider;
    private final Provider<CommonService> commonServiceProvider;
    private final Provider<ExecutorService> executorServiceProvider;

    /**
     * The parameter order is app, charger, executor, common, which differs from the order of the
     * field declarations; callers of create must pass the arguments in this parameter order.
     */
    public RefuseAlarmPresenterMembersInjector(Provider<MyApp> appProvider, Provider<ChargerService> chargerServiceProvider, Provider<ExecutorService> executorServiceProvider, Provider<CommonService> commonServiceProvider) {
        // These asserts only run when the JVM has assertions enabled; without them a null provider
        // is stored and fails only at the first injectMembers call.
        assert appProvider != null;
        this.appProvider = appProvider;
        assert chargerServiceProvider != null;
        this.chargerServiceProvider = chargerServiceProvider;
        assert executorServiceProvider != null;
        this.executorServiceProvider = executorServiceProvider;
        assert commonServiceProvider != null;
        this.commonServiceProvider = commonServiceProvider;
    }

    public static MembersInjector<RefuseAlarmPresenter> create(Provider<MyApp> appProvider, Provider<ChargerService> chargerServiceProvider, Provider<ExecutorService> executorServiceProvider, Provider<CommonService> commonServiceProvider) {
        return new RefuseAlarmPresenterMembersInjector(appProvider, chargerServiceProvider, executorServiceProvider, commonServiceProvider);
    }

    @Override
    public void injectMembers(RefuseAlarmPresenter instance) {
        // Rejects a null target before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.app = this.appProvider.get();
        instance.chargerService = this.chargerServiceProvider.get();
        instance.executorService = this.executorServiceProvider.get();
        instance.commonService = this.commonServiceProvider.get();
    }
}
