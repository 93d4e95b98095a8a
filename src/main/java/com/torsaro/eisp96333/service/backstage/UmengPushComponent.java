/*
 * Dagger component contract, scoped PerActivity, whose single inject method fills a
 * UmengPushService from bindings supplied by ApplicationComponent.
 */
package com.torsaro.eisp96333.service.backstage;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(
  dependencies = {ApplicationComponent.class}
)
public interface UmengPushComponent {
  void inject(UmengPushService activity);
}
