/*
 * Builds the object graph for the stoppage analysis screen. The builder demands a
 * StoppageAnalyseModule and an ApplicationComponent, and initialize then chains providers. The
 * fragment injector asks the presenter factory for a presenter, which is constructed with the
 * module's view and then given the app and CommonService fetched from the application component.
 * No provider caches its result, so every inject call creates a new presenter and repeats both
 * application component lookups.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppageAnalyse;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStoppageAnalyseComponent implements StoppageAnalyseComponent {

    private Provider<MyApp> appProvider;

    private Provider<CommonService> commonServiceProvider;

    private MembersInjector<StoppageAnalysePresenter> stoppageAnalysePresenterMembersInjector;

    private Provider<StoppageAnalyseContract.View2> provideViewProvider;

    private Provider<StoppageAnalysePresenter> stoppageAnalysePresenterProvider;

    private MembersInjector<StoppageAnalyseFragment> stoppageAnalyseFragmentMembersInjector;

    private DaggerStoppageAnalyseComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each injector or factory captures the providers assigned before it.
     * Moving a line up would hand it a null field, for example creating the presenter factory
     * before its members injector.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.appProvider = new MyAppProvider(builder.applicationComponent);
        this.commonServiceProvider = new CommonServiceProvider(builder.applicationComponent);
        this.stoppageAnalysePresenterMembersInjector =
                PresenterMembersInjector.create(appProvider, commonServiceProvider);

        this.provideViewProvider = ProvideViewFactory.create(builder.stoppageAnalyseModule);
        this.stoppageAnalysePresenterProvider =
                PresenterFactory.create(stoppageAnalysePresenterMembersInjector, provideViewProvider);
        this.stoppageAnalyseFragmentMembersInjector =
                FragmentMembersInjector.create(stoppageAnalysePresenterProvider, appProvider);
    }

    /**
     * Fills the fragment's presenter and app fields; call it before the fragment touches either
     * one.
     */
    @Override
    public void inject(StoppageAnalyseFragment fragment) {
        stoppageAnalyseFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Both setters reject null at once via checkNotNull, and build throws IllegalStateException
     * naming whichever dependency was never set, so both must be supplied before build.
     */
    public static final class Builder {
        private StoppageAnalyseModule stoppageAnalyseModule;

        private ApplicationComponent applicationComponent;

        private Builder() {}

        public StoppageAnalyseComponent build() {
            if (stoppageAnalyseModule == null) {
                throw new IllegalStateException(
                        StoppageAnalyseModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerStoppageAnalyseComponent(this);
        }

        public Builder stoppageAnalyseModule(StoppageAnalyseModule stoppageAnalyseModule) {
            this.stoppageAnalyseModule = Preconditions.checkNotNull(stoppageAnalyseModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }

    /**
     * Defers the lookup to each get call; a null from the application component becomes a
     * NullPointerException with the message below instead of a null field.
     */
    private static class MyAppProvider implements Provider<MyApp> {
        private final ApplicationComponent applicationComponent;

        MyAppProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public MyApp get() {
            return Preconditions.checkNotNull(
                    applicationComponent.application(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same deferred, null-checked lookup as MyAppProvider, here for the CommonService.
     */
    private static class CommonServiceProvider implements Provider<CommonService> {
        private final ApplicationComponent applicationComponent;

        CommonServiceProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public CommonService get() {
            return Preconditions.checkNotNull(
                    applicationComponent.getCommonService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
