/*
 * Dagger component, scoped per activity, that combines ApplicationComponent bindings with
 * ContactsModule to inject ContactsActivity. DaggerContactsComponent implements it.
 */
package com.torsaro.eisp96333.ui.contacts;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = {ApplicationComponent.class},
        modules = {ContactsModule.class}
)
public interface ContactsComponent {
    void inject(ContactsActivity activity);
}
