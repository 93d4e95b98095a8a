/*
 * Declares the per-activity injector for RescueSituationActivity, combining the view binding in
 * RescueSituationModule with services exported by ApplicationComponent.
 */
package com.torsaro.eisp96333.ui.rescueSituation;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = RescueSituationModule.class,
           dependencies = ApplicationComponent.class)
public interface RescueSituationComponent {
    void inject(RescueSituationActivity activity);
}
