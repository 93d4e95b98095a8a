/*
 * Holds the view given at construction and provides it to the component; the fragment passes
 * itself here.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppageAnalyse;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;

@Module
public class StoppageAnalyseModule {
    StoppageAnalyseContract.View2 view;

    @Inject
    public StoppageAnalyseModule(StoppageAnalyseContract.View2 view) {
        this.view = view;
    }

    @Provides
    StoppageAnalyseContract.View2 provideView() {
        return view;
    }
}
