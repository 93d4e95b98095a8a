/*
 * Declares the activity-scoped injector for AlarmTraceActivity, drawing on ApplicationComponent
 * and AlarmTraceModule; DaggerAlarmTraceComponent implements it.
 */
package com.torsaro.eisp96333.ui.alarmTrace;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = AlarmTraceModule.class)
public interface AlarmTraceComponent {
    void inject(AlarmTraceActivity activity);
}
