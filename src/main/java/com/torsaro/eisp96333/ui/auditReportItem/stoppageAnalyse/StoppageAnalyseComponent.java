/*
 * Per-activity Dagger component that takes ApplicationComponent as a dependency and
 * StoppageAnalyseModule for the view; its single method injects a StoppageAnalyseFragment.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppageAnalyse;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = StoppageAnalyseModule.class)
public interface StoppageAnalyseComponent {
    void inject(StoppageAnalyseFragment fragment);
}
