/*
 * Holds the view passed to its constructor and provides that same instance as AlarmContractView
 * for injection.
 */
package com.torsaro.eisp96333.ui.main.alarm;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;

@Module
public class AlarmModule {

    private final AlarmContract.AlarmContractView view;

    @Inject
    public AlarmModule(AlarmContract.AlarmContractView view) {
        this.view = view;
    }

    @Provides
    AlarmContract.AlarmContractView provideView(){
        return view;
    }

}
