/*
 * Dagger module that keeps the host given to its constructor and supplies that same instance
 * wherever MainContract.MainFragmentHost is injected.
 */
package com.torsaro.eisp96333.ui.main;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;

@Module
public class MainModule {
    private final MainContract.MainFragmentHost context;

    @Inject
    public MainModule(MainContract.MainFragmentHost context) {
        this.context = context;
    }

    @Provides MainContract.MainFragmentHost provideContext() {
        return context;
    }
}
