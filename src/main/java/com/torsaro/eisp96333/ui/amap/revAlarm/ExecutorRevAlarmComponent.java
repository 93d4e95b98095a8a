/*
 * Dagger component scoped per activity; it depends on ApplicationComponent and injects
 * ExecutorRevAlarmActivity's fields.
 */
package com.torsaro.eisp96333.ui.amap.revAlarm;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component (dependencies = ApplicationComponent.class)
public interface ExecutorRevAlarmComponent {
    void inject(ExecutorRevAlarmActivity activity);
}
