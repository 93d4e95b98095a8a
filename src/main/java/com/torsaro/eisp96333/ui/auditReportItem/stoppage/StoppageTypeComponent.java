/*
 * Dagger component for the fault-type screen: it draws the app and service from the application
 * component and the view from StoppageTypeModule.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppage;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = { StoppageTypeModule.class }
)
public interface StoppageTypeComponent {
  void inject(StoppageTypeFragment stoppageTypeFragment);
}
