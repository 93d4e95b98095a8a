/*
 * Dagger component for MainActivity, scoped per activity, taking services from
 * ApplicationComponent and the view host from MainModule.
 */
package com.torsaro.eisp96333.ui.main;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = {
  MainModule.class,
})
@PerActivity
public interface MainComponent {
  /**
   * 注入到目标
   */
  void inject(MainActivity activity);
}
