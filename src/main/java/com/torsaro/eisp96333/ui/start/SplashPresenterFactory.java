/*
 * Creates SplashPresenter instances: get takes the view from its provider and constructs the
 * presenter with it. It then hands the presenter to the members injector, which sets app and
 * userService before returning it. Every get builds a new presenter.
 */
package com.torsaro.eisp96333.ui.start;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashPresenterFactory implements dagger.internal.Factory<SplashPresenter> {
    private final MembersInjector<SplashPresenter> membersInjector;

    private final Provider<SplashContract.View2> viewProvider;

    public SplashPresenterFactory(
            MembersInjector<SplashPresenter> membersInjector, Provider<SplashContract.View2> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public SplashPresenter get() {
        // Field injection runs after the constructor returns, so the constructor cannot rely on
        // app or userService.
        return MembersInjectors.injectMembers(membersInjector, new SplashPresenter(viewProvider.get()));
    }

    public static dagger.internal.Factory<SplashPresenter> create(
            MembersInjector<SplashPresenter> membersInjector,
            Provider<SplashContract.View2> viewProvider) {
        return new SplashPresenterFactory(membersInjector, viewProvider);
    }
}
