/*
 * Binds AlarmModule's objects into AlarmFragment through a single member-injection method.
 */
package com.torsaro.eisp96333.ui.main.alarm;

import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = AlarmModule.class)
public interface AlarmComponent {
    void inject(AlarmFragment fragment);
}
