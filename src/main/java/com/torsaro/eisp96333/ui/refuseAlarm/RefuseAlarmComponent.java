/*
 * Declares the Dagger component for the refuse-alarm screen: it depends on ApplicationComponent,
 * uses RefuseAlarmModule, and injects a RefuseAlarmActivity.
 */
package com.torsaro.eisp96333.ui.refuseAlarm;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

/**
 * 拒绝报警页面
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = RefuseAlarmModule.class)
public interface RefuseAlarmComponent {
  void inject(RefuseAlarmActivity activity);
}
