/*
 * Supplies the AlarmContract.View2 given at construction, which on this screen is the fragment
 * itself, wherever a view is requested.
 */
package com.torsaro.eisp96333.ui.main.executorHome;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;

@Module
public class ExecutorHomeModule {

    private final AlarmContract.View2 view;

    @Inject
    public ExecutorHomeModule(AlarmContract.View2 view) {
        this.view = view;
    }

    @Provides
    public AlarmContract.View2 provideView(){
        return view;
    }
}
