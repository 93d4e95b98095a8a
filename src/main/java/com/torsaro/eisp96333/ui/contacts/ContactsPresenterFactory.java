/*
 * Dagger factory that builds a ContactsPresenter on every get. It passes the view from
 * viewProvider to the constructor, then runs the members injector to fill the service and app
 * fields.
 */
package com.torsaro.eisp96333.ui.contacts;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContactsPresenterFactory implements Factory<ContactsPresenter> {
    private final MembersInjector<ContactsPresenter> membersInjector;
    private final Provider<ContactsContract.ContactsView> viewProvider;

    public ContactsPresenterFactory(MembersInjector<ContactsPresenter> membersInjector, Provider<ContactsContract.ContactsView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public ContactsPresenter get() {
        return newPresenter();
    }

    public ContactsPresenter newPresenter() {
        // Construction comes first and injection second, since the fields can only be set once the
        // object exists. No instance is cached, so each call returns a new presenter.
        return MembersInjectors.injectMembers(this.membersInjector, new ContactsPresenter(this.viewProvider.get()));
    }

    public static Factory<ContactsPresenter> create(MembersInjector<ContactsPresenter> membersInjector, Provider<ContactsContract.ContactsView> viewProvider) {
        return new ContactsPresenterFactory(membersInjector, viewProvider);
    }
}
