/*
 * Dagger component, scoped per activity, that takes its services from ApplicationComponent and
 * injects them into RescueCompleteActivity through injectMembers.
 */
package com.torsaro.eisp96333.ui.rescueComplete;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(
    dependencies = {
        ApplicationComponent.class
    }
)
public interface RescueCompleteComponent {
  void injectMembers(RescueCompleteActivity activity);
}
