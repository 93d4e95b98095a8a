/*
 * Declares the activity-scoped Dagger component that depends on ApplicationComponent and exposes
 * one method to inject ProcessWithoutNaviActivity's fields.
 */
package com.torsaro.eisp96333.ui.amap.nonavi;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface ProcessWithoutNaviComponent {
  void inject(ProcessWithoutNaviActivity activity);
}
