/*
 * Builds DispatchPresenter instances for dependency injection. Each get() asks the view provider
 * for a DispatchContract.View2 and passes it to the presenter's constructor. It then hands the new
 * presenter to the members injector, so its injected fields are set before the presenter is
 * returned. create is a static shortcut for the constructor.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DispatchPersonFactory implements Factory<DispatchPresenter> {
  private final MembersInjector<DispatchPresenter> membersInjector;

  private final Provider<DispatchContract.View2> dependencyProvider;

  public DispatchPersonFactory(
      MembersInjector<DispatchPresenter> membersInjector,
      Provider<DispatchContract.View2> dependencyProvider) {
    // These asserts run only when assertions are enabled, so a null argument otherwise passes
    // through and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public DispatchPresenter get() {
    // The order matters: the presenter is constructed first and its fields are filled afterwards,
    // so the constructor cannot rely on injected fields.
    return MembersInjectors.injectMembers(membersInjector, new DispatchPresenter(dependencyProvider.get()));
  }

  public static Factory<DispatchPresenter> create(
      MembersInjector<DispatchPresenter> membersInjector,
      Provider<DispatchContract.View2> dependencyProvider) {
    return new DispatchPersonFactory(membersInjector, dependencyProvider);
  }
}
