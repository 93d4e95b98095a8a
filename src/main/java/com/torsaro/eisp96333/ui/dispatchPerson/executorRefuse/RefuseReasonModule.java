/*
 * Holds the view given at construction and hands that same object out as the screen's view. The
 * activity passes itself, so the presenter calls back into that activity.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.executorRefuse;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;

@Module
public class RefuseReasonModule {
    private final RefuseReasonContract.RefuseReasonView view;

    @Inject
    public RefuseReasonModule(RefuseReasonContract.RefuseReasonView view) {
        this.view = view;
    }

    @Provides
    RefuseReasonContract.RefuseReasonView provideView() {
        return this.view;
    }
}
