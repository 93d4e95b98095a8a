/*
 * Dagger component contract, scoped PerActivity, that takes its bindings from ApplicationComponent
 * and injects fields into a TCPClientService.
 */
package com.torsaro.eisp96333.service.backstage;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(
  dependencies = {ApplicationComponent.class}
)
public interface TcpClientServiceComponent {
  void inject(TCPClientService activity);
}
