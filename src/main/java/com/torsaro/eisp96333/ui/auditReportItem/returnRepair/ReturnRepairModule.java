/*
 * Holds the view passed in by the fragment and supplies it whenever the component needs a
 * ReturnRepairContract.View2; every call returns the same instance.
 */
package com.torsaro.eisp96333.ui.auditReportItem.returnRepair;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;

@Module
public class ReturnRepairModule {

    ReturnRepairContract.View2 view;

    @Inject
    public ReturnRepairModule(ReturnRepairContract.View2 view) {
        this.view = view;
    }

    @Provides
    ReturnRepairContract.View2 provideView() {
        return view;
    }
}
