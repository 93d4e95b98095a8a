/*
 * Wires the splash screen's dependency graph and injects SplashActivity. The builder needs a
 * SplashModule and an ApplicationComponent. initialize then chains providers in order: MyApp and
 * UserService from the application component feed the presenter's field injector, the module
 * supplies the view, and the presenter factory combines the two. The activity injector then places
 * a new presenter into the activity, and since no provider caches, each inject creates a fresh
 * SplashPresenter.
 */
package com.torsaro.eisp96333.ui.start;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.user.UserService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashComponent implements SplashComponent {
    private Provider<MyApp> applicationProvider;
    private Provider<UserService> userServiceProvider;
    private MembersInjector<SplashPresenter> presenterMembersInjector;
    private Provider<SplashContract.View2> viewProvider;
    private Provider<SplashPresenter> presenterProvider;
    private MembersInjector<SplashActivity> activityMembersInjector;

    private DaggerSplashComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider is built from ones assigned above it, so moving a line up would
     * hand a still-null field to the next create call.
     */
    private void initialize(final Builder builder) {
        this.applicationProvider = new ApplicationProvider(builder.applicationComponent);
        this.userServiceProvider = new UserServiceProvider(builder.applicationComponent);
        this.presenterMembersInjector =
                SplashPresenterDependenciesInjector.create(applicationProvider, userServiceProvider);
        this.viewProvider = SplashModuleProvideViewFactory.create(builder.module);
        this.presenterProvider =
                SplashPresenterFactory.create(presenterMembersInjector, viewProvider);
        this.activityMembersInjector = SplashPresenterMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        // Sets splashActivity.presenter to a newly built SplashPresenter whose view and fields are
        // already filled.
        activityMembersInjector.injectMembers(splashActivity);
    }

    public static final class Builder {
        private SplashModule module;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Both dependencies are checked here, so a missing setter call fails at build with an
         * IllegalStateException naming the class.
         */
        public SplashComponent build() {
            if (module == null) {
                throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSplashComponent(this);
        }

        public Builder setModule(SplashModule module) {
            // checkNotNull throws NullPointerException on null, so a null argument fails at the
            // setter rather than at build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }

    /**
     * Adapts ApplicationComponent.application() to a Provider; the component method is called on
     * every get, and a null result raises NullPointerException.
     */
    private static class ApplicationProvider implements Provider<MyApp> {
        private final ApplicationComponent applicationComponent;

        ApplicationProvider(ApplicationComponent applicationComponent) {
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
     * Does the same for getUserService, with the same null check on each get.
     */
    private static class UserServiceProvider implements Provider<UserService> {
        private final ApplicationComponent applicationComponent;

        UserServiceProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public UserService get() {
            return Preconditions.checkNotNull(
                    applicationComponent.getUserService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
