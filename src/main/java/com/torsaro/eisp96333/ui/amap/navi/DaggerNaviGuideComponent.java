/*
 * Builds the injector for the navigation activity from an application-wide component. The builder
 * requires that component; build then wraps four of its accessors (application, executor service,
 * charger service and common service) in providers and hands them to the activity's members
 * injector, which inject applies. The providers keep no value, so every get calls through to the
 * application component again, and each one rejects a null result.
 */
package com.torsaro.eisp96333.ui.amap.navi;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each instance stays bound to the one application component it was built with, and inject may be
 * called on any number of activities.
 */
public final class DaggerNaviGuideComponent implements NaviGuideActivityComponent {
    private Provider<MyApp> appProvider;

    private Provider<ExecutorService> executorServiceProvider;

    private Provider<ChargerService> chargerServiceProvider;

    private Provider<CommonService> commonServiceProvider;

    private MembersInjector<NaviGuideActivity> naviGuideActivityMembersInjector;

    /**
     * Only reached through Builder.build, which has already checked the component; the assert
     * itself runs only when assertions are enabled.
     */
    private DaggerNaviGuideComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * All four providers must exist before the members injector is created, which receives them in
     * this order: app, executor, charger, common.
     */
    private void initialize(final Builder builder) {

        this.appProvider = new MyAppFactory(builder.applicationComponent);

        this.executorServiceProvider = new ExecutorServiceFactory(builder.applicationComponent);

        this.chargerServiceProvider = new ChargerServiceFactory(builder.applicationComponent);

        this.commonServiceProvider = new CommonServiceFactory(builder.applicationComponent);

        this.naviGuideActivityMembersInjector =
                NaviGuideActivityMembersInjector.create(
                        appProvider, executorServiceProvider, chargerServiceProvider, commonServiceProvider);
    }

    @Override
    public void inject(NaviGuideActivity activity) {
        naviGuideActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Fails with an IllegalStateException naming ApplicationComponent when the setter was
         * never called.
         */
        public NaviGuideActivityComponent build() {
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerNaviGuideComponent(this);
        }

        /**
         * A null argument is rejected here with a NullPointerException, so the check in build only
         * catches a setter that was never called.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }

    /**
     * All four factories follow this pattern: get delegates to a provide method that asks the
     * component on every call and throws a NullPointerException with the given message if it
     * returns null.
     */
    private static class MyAppFactory implements Provider<MyApp> {
        private final ApplicationComponent applicationComponent;

        MyAppFactory(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public MyApp get() {
            return provideMyApp();
        }

        public MyApp provideMyApp() {
            return Preconditions.checkNotNull(
                    applicationComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ExecutorServiceFactory implements Provider<ExecutorService> {
        private final ApplicationComponent applicationComponent;

        ExecutorServiceFactory(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ExecutorService get() {
            return provideExecutorService();
        }

        public ExecutorService provideExecutorService() {
            return Preconditions.checkNotNull(
                    applicationComponent.getExecutorService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ChargerServiceFactory implements Provider<ChargerService> {
        private final ApplicationComponent applicationComponent;

        ChargerServiceFactory(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ChargerService get() {
            return provideChargerService();
        }

        public ChargerService provideChargerService() {
            return Preconditions.checkNotNull(
                    applicationComponent.getChargerService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CommonServiceFactory implements Provider<CommonService> {
        private final ApplicationComponent applicationComponent;

        CommonServiceFactory(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public CommonService get() {
            return provideCommonService();
        }

        public CommonService provideCommonService() {
            return Preconditions.checkNotNull(
                    applicationComponent.getCommonService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
