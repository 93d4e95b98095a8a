/*
 * Supplies the screen passed in at construction as TrappedListContract.View2, so the presenter
 * talks back to that exact activity instance.
 */
package com.torsaro.eisp96333.ui.trappedList;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;

@Module
public class TrappedListModule {

    private final TrappedListContract.View2 view;

    @Inject
    public TrappedListModule(TrappedListContract.View2 view) {
        this.view = view;
    }

    @Provides
    TrappedListContract.View2 provideView() {
        return view;
    }
}
