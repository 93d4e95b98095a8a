/*
 * Declares the activity-scoped component for the history detail screen. It takes the view from
 * HistoryDetailModule and further bindings from ApplicationComponent, and its only job is to
 * inject HistoryDetailActivity.
 */
package com.torsaro.eisp96333.ui.main.history.history_detail;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = {ApplicationComponent.class}, modules = {HistoryDetailModule.class})
public interface HistoryDetailComponent {

    void inject(HistoryDetailActivity activity);
}
