/*
 * Implements the rescue situation component by wiring its providers once at construction and
 * injecting the activity on demand. The builder collects the module and the application component,
 * and build rejects either one if it is missing. initialize wraps each application-level accessor
 * in a provider, chains these into a presenter members injector and factory, and hands the
 * presenter factory to the activity injector. Each inject call therefore creates a new presenter
 * bound to the module's view, with its services read from the application component at that
 * moment.
 */
package com.torsaro.eisp96333.ui.rescueSituation;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RescueSituationComponentImpl implements RescueSituationComponent {
    /**
     * Like the three service providers below it, this asks the application component on every get
     * and caches nothing.
     */
    private Provider<MyApp> appProvider;

    private Provider<ChargerService> chargerServiceProvider;

    private Provider<ExecutorService> executorServiceProvider;

    private Provider<CommonService> commonServiceProvider;

    private MembersInjector<RescueSituationPresenter> presenterMembersInjector;

    /**
     * Supplies the View2 held by the module, which becomes the presenter's constructor argument.
     */
    private Provider<RescueSituationContract.View2> activityPresenterProvider;

    /**
     * Unscoped, so each get builds and injects a new presenter.
     */
    private Provider<RescueSituationPresenter> presenterProvider;

    private MembersInjector<RescueSituationActivity> activityMembersInjector;

    private RescueSituationComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each field is built from fields assigned before it, so moving a factory above
     * its inputs would pass it null providers.
     */
    private void initialize(final Builder builder) {
        this.appProvider = new MyAppProvider(builder.component);
        this.chargerServiceProvider =
                new ChargerServiceProvider(builder.component);
        this.executorServiceProvider =
            new ExecutorServiceProvider(builder.component);
        this.commonServiceProvider =
            new CommonServiceProvider(builder.component);
        this.presenterMembersInjector =
            RescueSituationPresenter_MembersInjector.create(
                    appProvider,
                    chargerServiceProvider,
                    executorServiceProvider,
                    commonServiceProvider);
        this.activityPresenterProvider =
            RescueSituationModule_ProvideViewFactory.create(builder.module);
        this.presenterProvider =
            RescueSituationPresenter_Factory.create(
                    presenterMembersInjector, activityPresenterProvider);
        this.activityMembersInjector =
            RescueSituationActivityMembersInjector.create(appProvider, presenterProvider);
    }

    @Override
    public void inject(RescueSituationActivity activity) {
        // Assigns app and presenter on the activity, creating the presenter at this point.
        activityMembersInjector.injectMembers(activity);
    }

    private static class MyAppProvider implements Provider<MyApp> {
        private final ApplicationComponent component;

        MyAppProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public MyApp get() {
            return provideApplication();
        }

        public MyApp provideApplication() {
            // A null from the application component fails here with NullPointerException instead
            // of leaving a null field; the charger, executor and common service providers behave
            // the same way.
            return Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ChargerServiceProvider implements Provider<ChargerService> {
        private final ApplicationComponent component;

        ChargerServiceProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public ChargerService get() {
            return provideChargerService();
        }

        public ChargerService provideChargerService() {
            return Preconditions.checkNotNull(component.getChargerService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ExecutorServiceProvider implements Provider<ExecutorService> {
        private final ApplicationComponent component;

        ExecutorServiceProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public ExecutorService get() {
            return provideExecutorService();
        }

        public ExecutorService provideExecutorService() {
            return Preconditions.checkNotNull(component.getExecutorService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CommonServiceProvider implements Provider<CommonService> {
        private final ApplicationComponent component;

        CommonServiceProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public CommonService get() {
            return provideCommonService();
        }

        public CommonService provideCommonService() {
            return Preconditions.checkNotNull(component.getCommonService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Both setters must be called before build, and each rejects null immediately through
     * checkNotNull.
     */
    public static final class Builder {
        private RescueSituationModule module;
        private ApplicationComponent component;

        private Builder() {}

        public RescueSituationComponent build() {
            // The exception message names the missing input by its canonical class name.
            if (module == null) {
                throw new IllegalStateException(RescueSituationModule.class.getCanonicalName() + " must be set");
            }
            if (component == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            // The builder itself is passed so that initialize can read both fields.
            return new RescueSituationComponentImpl(this);
        }

        public Builder rescueSituationModule(RescueSituationModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
