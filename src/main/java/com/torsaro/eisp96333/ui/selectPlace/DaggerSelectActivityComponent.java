/*
 * Builds the select-place screen's injection graph and uses it to fill SelectActivity. The Builder
 * collects an ApplicationComponent and a SelectPlaceModule, and build() refuses to continue until
 * both are set. initialize then chains providers: MyApp and CommonService come from the
 * application component, the module supplies the SelectCallback, and the presenter factory
 * combines these. The activity injector then hands a presenter to SelectActivity whenever inject
 * is called.
 */
package com.torsaro.eisp96333.ui.selectPlace;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerSelectActivityComponent implements SelectActivityComponent {
    /**
     * Supplies the view callback taken from the module; the presenter factory consumes it.
     */
    private Provider<SelectCallbacks.SelectCallback> selectCallbackProvider;
    private Provider<MyApp> myAppProvider;
    private Provider<CommonService> commonServiceProvider;
    /**
     * Supplies the SelectPlacePresenter that activityInjector assigns to the activity.
     */
    private Provider<SelectPlacePresenter> searchServiceProvider;
    private MembersInjector<SelectActivity> activityInjector;
    /**
     * Fills a presenter's members from the MyApp and CommonService providers; handed to the
     * presenter factory.
     */
    private MembersInjector<SelectPlacePresenter> searchServiceMembersInjector;

    private DaggerSelectActivityComponent(Builder builder) {
        // Only checked when assertions are enabled; build() has already rejected missing fields.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.myAppProvider = new MyAppProvider(builder.applicationComponent);
        this.commonServiceProvider = new CommonServiceProvider(builder.applicationComponent);
        this.searchServiceMembersInjector =
                SelectPlacePresenterMembersInjector.create(myAppProvider, commonServiceProvider);
        this.selectCallbackProvider =
                SelectPlaceModuleProvideViewFactory.create(builder.module);
        this.searchServiceProvider =
                SelectPlacePresenterFactory.create(searchServiceMembersInjector, selectCallbackProvider);
        this.activityInjector =
                SelectActivityMembersInjector.create(searchServiceProvider);
    }

    @Override
    public void inject(SelectActivity activity) {
        // Each call asks the presenter provider for a presenter and stores it in the activity's
        // searchService field.
        activityInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ApplicationComponent applicationComponent;
        private SelectPlaceModule module;

        private Builder() {
        }

        /**
         * Both setters must be called first; a missing part fails here with an
         * IllegalStateException naming its class.
         */
        public SelectActivityComponent build() {
            if (module == null) {
                throw new IllegalStateException(SelectPlaceModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSelectActivityComponent(this);
        }

        public Builder setModule(SelectPlaceModule module) {
            // Preconditions.checkNotNull throws a NullPointerException at once, so a null module
            // is rejected here rather than later.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }

    /**
     * Adapts the application component to a Provider and reads it again on every get() instead of
     * caching a value.
     */
    private static class MyAppProvider implements Provider<MyApp> {
        private final ApplicationComponent component;

        MyAppProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public MyApp get() {
            // If the component returns null, this becomes a NullPointerException carrying the
            // message.
            return Preconditions.checkNotNull(
                    component.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CommonServiceProvider implements Provider<CommonService> {
        private final ApplicationComponent component;

        CommonServiceProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public CommonService get() {
            // Applies the same null rule as MyAppProvider, here to the shared CommonService.
            return Preconditions.checkNotNull(
                    component.getCommonService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
