/*
 * Implements ApplicationComponent by turning a MyApplicationModule into seven cached providers.
 * Callers obtain it through builder(), supply the module, then call build(), which runs initialize
 * once. Each provider wraps the module's factory in DoubleCheck. The first call to an accessor
 * therefore invokes the module method, and every later call on the same component returns that
 * same object. inject leaves MyApp unchanged, and an ActivityModule passed to the builder is only
 * null-checked.
 */
package com.torsaro.eisp96333.framework.di.components;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.modules.ActivityModule;
import com.torsaro.eisp96333.framework.di.modules.MyApplicationModule;
import com.torsaro.eisp96333.framework.di.modules.MyApplicationModule_ApplicationFactory;
import com.torsaro.eisp96333.framework.di.modules.MyApplicationModule_CrashHandlerFactory;
import com.torsaro.eisp96333.framework.di.modules.MyApplicationModule_ProvideChargerServiceFactory;
import com.torsaro.eisp96333.framework.di.modules.MyApplicationModule_ProvideCommonServiceFactory;
import com.torsaro.eisp96333.framework.di.modules.MyApplicationModule_ProvideExecutorServiceFactory;
import com.torsaro.eisp96333.framework.di.modules.MyApplicationModule_ProvideUserServiceFactory;
import com.torsaro.eisp96333.framework.di.modules.MyApplicationModule_ServerManagerFactory;
import com.torsaro.eisp96333.framework.retrofit2.ServerManager;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;
import com.torsaro.eisp96333.framework.v1.service.user.UserService;
import com.torsaro.eisp96333.utils.CrashHandler;

import dagger.internal.MembersInjectors;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Each field is set once in initialize and read only by its matching accessor. Two built
     * components hold two separate sets of instances.
     */
    private Provider<MyApp> applicationProvider;

    private Provider<CommonService> provideCommonServiceProvider;

    private Provider<ChargerService> provideChargerServiceProvider;

    private Provider<UserService> provideUserServiceProvider;

    private Provider<ExecutorService> provideExecutorServiceProvider;

    private Provider<ServerManager> serverManagerProvider;

    private Provider<CrashHandler> crashHandlerProvider;

    private DaggerApplicationComponent(Builder builder) {
        // Checked only when the JVM runs with assertions enabled; the private constructor is
        // reached only through Builder.build, which has already validated the module.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The providers do not depend on each other, so their order here does not matter. Creation is
     * deferred: no module method runs until an accessor is first called.
     */
    private void initialize(final Builder builder) {
        this.applicationProvider =
                DoubleCheck.provider(MyApplicationModule_ApplicationFactory.create(builder.myApplicationModule));

        this.provideCommonServiceProvider = DoubleCheck.provider(MyApplicationModule_ProvideCommonServiceFactory.create(builder.myApplicationModule));

        this.provideChargerServiceProvider = DoubleCheck.provider(MyApplicationModule_ProvideChargerServiceFactory.create(builder.myApplicationModule));

        this.provideUserServiceProvider = DoubleCheck.provider(MyApplicationModule_ProvideUserServiceFactory.create(builder.myApplicationModule));

        this.provideExecutorServiceProvider = DoubleCheck.provider(MyApplicationModule_ProvideExecutorServiceFactory.create(builder.myApplicationModule));

        this.serverManagerProvider =
                DoubleCheck.provider(MyApplicationModule_ServerManagerFactory.create(builder.myApplicationModule));

        this.crashHandlerProvider =
                DoubleCheck.provider(MyApplicationModule_CrashHandlerFactory.create(builder.myApplicationModule));

    }

    @Override
    public void inject(MyApp myApp) {
        // Nothing is injected into MyApp; the call returns without touching its fields.
        MembersInjectors.<MyApp>noOp().injectMembers(myApp);
    }

    @Override
    public MyApp application() {
        // For example, two calls to application() return the same MyApp, because DoubleCheck keeps
        // the first result.
        return applicationProvider.get();
    }

    @Override
    public CommonService getCommonService() {
        return provideCommonServiceProvider.get();
    }

    @Override
    public ChargerService getChargerService() {
        return provideChargerServiceProvider.get();
    }

    @Override
    public UserService getUserService() {
        return provideUserServiceProvider.get();
    }

    @Override
    public ExecutorService getExecutorService() {
        return provideExecutorServiceProvider.get();
    }

    @Override
    public ServerManager serverManager() {
        return serverManagerProvider.get();
    }

    @Override
    public CrashHandler crashHandler() {
        return crashHandlerProvider.get();
    }

    public static final class Builder {
        private MyApplicationModule myApplicationModule;

        private Builder() {
        }

        /**
         * Fails fast with an IllegalStateException naming the module class when
         * myApplicationModule was never set, instead of building a component whose providers would
         * fail later.
         */
        public ApplicationComponent build() {
            if (myApplicationModule == null) {
                throw new IllegalStateException(
                        MyApplicationModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerApplicationComponent(this);
        }

        public Builder myApplicationModule(MyApplicationModule myApplicationModule) {
            // Rejects null at once through Preconditions with a NullPointerException; calling it
            // again replaces the stored module.
            this.myApplicationModule = Preconditions.checkNotNull(myApplicationModule);
            return this;
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
         */
        @Deprecated
        public Builder activityModule(ActivityModule activityModule) {
            // The argument is null-checked and then dropped.
            Preconditions.checkNotNull(activityModule);
            return this;
        }
    }
}
