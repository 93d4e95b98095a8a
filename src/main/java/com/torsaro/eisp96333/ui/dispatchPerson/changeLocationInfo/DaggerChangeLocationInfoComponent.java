/*
 * Component that wires the info screen's object graph. The Builder needs both the module and the
 * ApplicationComponent, and build throws IllegalStateException naming whichever one is missing,
 * checking the module first. initialize then links the providers in dependency order: the
 * app-level providers, the presenter's members injector, the view factory, the presenter factory,
 * and last the activity injector that uses it. inject passes the activity to that last injector,
 * which builds a new presenter for it.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocationInfo;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangeLocationInfoComponent implements ChangeLocationInfoComponent {
    private Provider<MyApp> appProvider;
    private Provider<ChargerService> chargerServiceProvider;
    private MembersInjector<ChangeLocationInfoActivity> changeLocationInfoActivityMembersInjector;
    private MembersInjector<ChangeLocationInfoPresenter> changeLocationInfoPresenterMembersInjector;
    private Provider<ChangeLocationInfoPresenter> changeLocationInfoPresenterProvider;
    private Provider<ChangeLocationInfoContract.View2> provideViewProvider;

    public static Builder builder() {
        return new Builder();
    }

    private DaggerChangeLocationInfoComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Order matters: each line uses providers assigned on earlier lines, so moving a line above
     * its inputs would pass null, which only an assert would catch.
     */
    private void initialize(final Builder builder) {
        this.chargerServiceProvider = new ChargerServiceProvider(builder.applicationComponent);
        this.appProvider = new MyAppProvider(builder.applicationComponent);
        this.changeLocationInfoPresenterMembersInjector = ChangeLocationInfoPresenter_MembersInjector.create(this.chargerServiceProvider, this.appProvider);
        this.provideViewProvider = ChangeLocationInfoModule_ProvideViewFactory.create(builder.module);
        this.changeLocationInfoPresenterProvider = ChangeLocationInfoPresenter_Factory.create(this.changeLocationInfoPresenterMembersInjector, this.provideViewProvider);
        // The presenter provider is not wrapped in any caching provider, so every activity
        // injection gets a freshly built presenter.
        this.changeLocationInfoActivityMembersInjector = ChangeLocationInfoActivityMembersInjector.create(this.changeLocationInfoPresenterProvider, this.appProvider);
    }

    @Override // com.torsaro.eisp96333.ui.dispatchPerson.changeLocationInfo.ChangeLocationInfoComponent
    public void inject(ChangeLocationInfoActivity activity) {
        this.changeLocationInfoActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ApplicationComponent applicationComponent;
        private ChangeLocationInfoModule module;

        private Builder() {
        }

        public ChangeLocationInfoComponent build() {
            // Example: calling only applicationComponent(...) before build throws for the missing
            // module; calling neither also reports the module, because it is checked first.
            if (this.module == null) {
                throw new IllegalStateException(ChangeLocationInfoModule.class.getCanonicalName() + " must be set");
            } else if (this.applicationComponent != null) {
                return new DaggerChangeLocationInfoComponent(this);
            } else {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
        }

        public Builder module(ChangeLocationInfoModule module) {
            // Passing null fails here with a NullPointerException, not later at build time.
            this.module = (ChangeLocationInfoModule) Preconditions.checkNotNull(module);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = (ApplicationComponent) Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }

    /**
     * Reads the ChargerService from ApplicationComponent on every get and rejects a null result,
     * so a component that returns null fails at injection time.
     */
    private static class ChargerServiceProvider implements Provider<ChargerService> {
        private final ApplicationComponent applicationComponent;

        ChargerServiceProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override // javax.inject.Provider
        public ChargerService get() {
            return (ChargerService) Preconditions.checkNotNull(this.applicationComponent.getChargerService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads the application from ApplicationComponent on every get, with the same null rejection
     * as ChargerServiceProvider.
     */
    private static class MyAppProvider implements Provider<MyApp> {
        private final ApplicationComponent applicationComponent;

        MyAppProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override // javax.inject.Provider
        public MyApp get() {
            return (MyApp) Preconditions.checkNotNull(this.applicationComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
