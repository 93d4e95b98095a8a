/*
 * Supplies the screen's View2 to the graph; the activity passes itself into the constructor so
 * that the presenter's constructor can receive it.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocationInfo;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;

@Module
public class ChangeLocationInfoModule {

    private ChangeLocationInfoContract.View2 view;

    @Inject
    public ChangeLocationInfoModule(ChangeLocationInfoContract.View2 view){
        this.view = view;
    }

    @Provides
    public ChangeLocationInfoContract.View2 provideView(){
        return this.view;
    }
}
