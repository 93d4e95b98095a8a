/*
 * Supplies the select-place view callback to the dependency graph; provideView returns the
 * instance given to the constructor on every request.
 */
package com.torsaro.eisp96333.ui.selectPlace;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;

/**
 * 选择地点 注入组件的Module
 */

@Module
public class SelectPlaceModule {

    private final SelectCallbacks.SelectCallback view;

    @Inject
    public SelectPlaceModule(SelectCallbacks.SelectCallback view) {
        this.view = view;
    }

    @Provides
    SelectCallbacks.SelectCallback provideView() {
        return view;
    }

}
