/*
 * Dagger module that holds the view passed to its constructor and provides it wherever
 * ContactsContract.ContactsView is needed, such as the presenter's constructor.
 */
package com.torsaro.eisp96333.ui.contacts;

import dagger.Provides;

import javax.inject.Inject;

@dagger.Module
public class ContactsModule {
    private final ContactsContract.ContactsView view;

    @Inject
    public ContactsModule(ContactsContract.ContactsView view) {
        this.view = view;
    }

    @Provides
    public ContactsContract.ContactsView provideView() {
        return view;
    }
}
