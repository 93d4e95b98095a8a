/*
 * Dagger component implementation that wires the contacts screen's object graph once, when the
 * component is built. The Builder collects a ContactsModule and an ApplicationComponent, and build
 * rejects either one if it is missing. initialize then chains the providers: the app-level
 * ChargerService and MyApp lookups feed the presenter injector, the module's view feeds the
 * presenter factory, and that factory feeds the activity injector. inject(ContactsActivity) runs
 * the last link, which creates a new presenter and assigns it.
 */
package com.torsaro.eisp96333.ui.contacts;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerContactsComponent implements ContactsComponent {
    private Provider<ChargerService> chargerServiceProvider;
    private Provider<MyApp> appProvider;
    private MembersInjector<ContactsPresenter> presenterMembersInjector;
    private Provider<ContactsContract.ContactsView> viewProvider;
    private Provider<ContactsPresenter> presenterProvider;
    private MembersInjector<ContactsActivity> activityMembersInjector;

    private DaggerContactsComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters, because each provider is passed into the next create call, so building one
     * before its inputs would pass a null field along. Example chain: presenterProvider.get()
     * calls viewProvider.get(), then presenterMembersInjector, which calls
     * chargerServiceProvider.get() and appProvider.get().
     */
    private void initialize(final Builder builder) {
        this.chargerServiceProvider = new ChargerServiceProvider(builder.appComponent);
        this.appProvider = new AppProvider(builder.appComponent);
        this.presenterMembersInjector = ContactsPresenterMembersInjector.create(this.chargerServiceProvider, this.appProvider);
        this.viewProvider = ContactsModuleProvideViewFactory.create(builder.module);
        this.presenterProvider = ContactsPresenterFactory.create(this.presenterMembersInjector, this.viewProvider);
        this.activityMembersInjector = ContactsActivityMembersInjector.create(this.presenterProvider);
    }

    @Override
    public void inject(ContactsActivity activity) {
        this.activityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ContactsModule module;
        private ApplicationComponent appComponent;

        private Builder() {
        }

        public ContactsComponent build() {
            // Both checks run at build time, so a missing dependency fails here rather than during
            // injection.
            if (this.module == null)
                throw new IllegalStateException(ContactsModule.class.getCanonicalName() + " must be set");
            if (this.appComponent == null)
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            return new DaggerContactsComponent(this);
        }

        public Builder setModule(ContactsModule module) {
            // checkNotNull makes a null argument fail on the setter call itself.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(ApplicationComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Reads ChargerService from the application component on every get, with no caching at this
     * level.
     */
    private static class ChargerServiceProvider implements Provider<ChargerService> {
        private final ApplicationComponent component;

        ChargerServiceProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public ChargerService get() {
            return getChargerService();
        }

        public ChargerService getChargerService() {
            // A null from the component is rejected with this message.
            return Preconditions.checkNotNull(this.component.getChargerService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Follows the same pattern as ChargerServiceProvider, but reads application() from the
     * component.
     */
    private static class AppProvider implements Provider<MyApp> {
        private final ApplicationComponent component;

        AppProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public MyApp get() {
            return getApp();
        }

        public MyApp getApp() {
            return Preconditions.checkNotNull(this.component.application(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
