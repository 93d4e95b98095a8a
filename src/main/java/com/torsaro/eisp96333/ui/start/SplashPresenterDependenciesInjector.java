/*
 * Fills SplashPresenter's field-injected dependencies: injectMembers assigns app and userService
 * from their providers. SplashPresenterFactory runs it right after constructing the presenter with
 * its view, and DaggerSplashComponent supplies providers backed by the application component.
 */
package com.torsaro.eisp96333.ui.start;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenterDependenciesInjector implements MembersInjector<SplashPresenter> {
    private final Provider<MyApp> applicationProvider;
    private final Provider<UserService> userServiceProvider;

    public SplashPresenterDependenciesInjector(
            Provider<MyApp> applicationProvider,
            Provider<UserService> userServiceProvider) {
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert userServiceProvider != null;
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public void injectMembers(SplashPresenter instance) {
        // A null presenter fails fast here, and neither provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.app = applicationProvider.get();
        // Each call asks the providers again, so the values are whatever the application component
        // returns at that moment.
        instance.userService = userServiceProvider.get();
    }

    public static MembersInjector<SplashPresenter> create(
            Provider<MyApp> applicationProvider,
            Provider<UserService> userServiceProvider) {
        return new SplashPresenterDependenciesInjector(applicationProvider, userServiceProvider);
    }
}
