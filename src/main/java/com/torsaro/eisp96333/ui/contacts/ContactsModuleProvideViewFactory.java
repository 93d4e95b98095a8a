/*
 * Dagger factory that serves the view held by ContactsModule. Both get and provideView return the
 * module's view.
 */
package com.torsaro.eisp96333.ui.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsModuleProvideViewFactory implements Factory<ContactsContract.ContactsView> {
  private final ContactsModule module;

  public ContactsModuleProvideViewFactory(ContactsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ContactsContract.ContactsView get() {
    return provideView();
  }

  public ContactsContract.ContactsView provideView() {
    // checkNotNull throws with this message if the module returns null, because provideView is not
    // marked @Nullable.
    return Preconditions.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactsContract.ContactsView> create(ContactsModule module) {
    return new ContactsModuleProvideViewFactory(module);
  }
}
