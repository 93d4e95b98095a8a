/*
 * Holds the screen passed in at construction and supplies it wherever an
 * AlarmTraceContract.ContractView is injected, such as the presenter's constructor.
 */
package com.torsaro.eisp96333.ui.alarmTrace;

import dagger.Provides;

import javax.inject.Inject;

@dagger.Module
public class AlarmTraceModule {
    AlarmTraceContract.ContractView view;

    @Inject
    public AlarmTraceModule(AlarmTraceContract.ContractView view) {
        this.view = view;
    }

    @Provides
    AlarmTraceContract.ContractView provideView() {
        return view;
    }
}
