/*
 * Dagger members injector that fills ContactsActivity.presenter from a Provider. injectMembers
 * casts its argument and delegates to injectActivity.
 */
package com.torsaro.eisp96333.ui.contacts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsActivityMembersInjector implements MembersInjector {
  private final Provider<ContactsPresenter> presenterProvider;

  @Override
  public void injectMembers(Object instance) {
    injectActivity((ContactsActivity) instance);
  }

  public ContactsActivityMembersInjector(Provider<ContactsPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled, so otherwise a null provider surfaces
    // later, in injectActivity.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContactsActivity> create(Provider<ContactsPresenter> presenterProvider) {
    return new ContactsActivityMembersInjector(presenterProvider);
  }

  public void injectActivity(ContactsActivity activity) {
    if (activity == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Each injection asks the provider again, and ContactsPresenterFactory returns a new presenter
    // on every get.
    activity.presenter = this.presenterProvider.get();
  }
}
