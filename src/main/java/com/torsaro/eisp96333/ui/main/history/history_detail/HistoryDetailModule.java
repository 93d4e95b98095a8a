/*
 * Holds the view passed in by the activity and returns that same instance on every provideView
 * call. This is how HistoryDetailViewFactory supplies the presenter's view.
 */
package com.torsaro.eisp96333.ui.main.history.history_detail;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;

@Module
public class HistoryDetailModule {

    private final HistoryDetailContract.HistoryDetailView view;

    @Inject
    public HistoryDetailModule(HistoryDetailContract.HistoryDetailView view){
        this.view = view;
    }

    @Provides
    HistoryDetailContract.HistoryDetailView provideView(){
        return view;
    }
}
