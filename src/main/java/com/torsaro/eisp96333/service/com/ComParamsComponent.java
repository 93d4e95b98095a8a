/*
 * Dagger component contract, scoped PerActivity, that injects a ComParamsService using bindings
 * from ApplicationComponent.
 */
package com.torsaro.eisp96333.service.com;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(
  dependencies = {ApplicationComponent.class}
)
public interface ComParamsComponent {
  void inject(ComParamsService activity);
}
