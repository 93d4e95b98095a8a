/*
 * Dagger members injector that sets ContactsPresenter's chargerService and app fields from two
 * providers. injectMembers casts its argument and delegates to injectPresenter.
 */
package com.torsaro.eisp96333.ui.contacts;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsPresenterMembersInjector implements MembersInjector {
    private final Provider<ChargerService> chargerServiceProvider;

    private final Provider<MyApp> appProvider;

    @Override
    public void injectMembers(Object instance) {
        injectPresenter((ContactsPresenter) instance);
    }

    public ContactsPresenterMembersInjector(Provider<ChargerService> chargerServiceProvider, Provider<MyApp> appProvider) {
        assert chargerServiceProvider != null;
        this.chargerServiceProvider = chargerServiceProvider;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    public static MembersInjector<ContactsPresenter> create(Provider<ChargerService> chargerServiceProvider, Provider<MyApp> appProvider) {
        return new ContactsPresenterMembersInjector(chargerServiceProvider, appProvider);
    }

    /**
     * Fields are assigned one at a time, so loadExecutors can work only after this method
     * completes. ContactsPresenterFactory calls it right after construction.
     */
    public void injectPresenter(ContactsPresenter presenter) {
        // A null presenter fails here at once, instead of on the first field write.
        if (presenter == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        presenter.chargerService = this.chargerServiceProvider.get();
        presenter.app = this.appProvider.get();
    }
}
