/*
 * Dagger component for the executor home screen. It depends on the application component for
 * shared objects and injects the alarm fragment.
 */
package com.torsaro.eisp96333.ui.main.executorHome;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ExecutorHomeModule.class,})
public interface ExecutorHomeComponent {
    void inject(ExecutorHomeAlarmFragment fragment);
}
