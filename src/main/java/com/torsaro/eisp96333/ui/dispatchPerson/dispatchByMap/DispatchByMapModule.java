/*
 * Supplies the screen's view to the graph; every provideView call returns the instance passed to
 * the constructor, unchanged.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;

@Module
public class DispatchByMapModule {
    private DispatchByMapContract.View2 view;

    @Inject
    public DispatchByMapModule(DispatchByMapContract.View2 view) {
        this.view = view;
    }

    @Provides
    public DispatchByMapContract.View2 provideView() {
        return view;
    }
}
