/*
 * Supplies the screen's View2 to the object graph, keeping the instance passed at construction so
 * the presenter receives the activity as its view.
 */
package com.torsaro.eisp96333.ui.rescueSituation;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;

@Module
public class RescueSituationModule {

    private final RescueSituationContract.View2 view;

    @Inject
    public RescueSituationModule(RescueSituationContract.View2 view) {
        this.view = view;
    }

    @Provides
    RescueSituationContract.View2 provideView() {
        return this.view;
    }

}
