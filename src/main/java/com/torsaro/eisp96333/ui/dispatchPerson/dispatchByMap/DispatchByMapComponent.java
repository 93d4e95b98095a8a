/*
 * Declares the activity-scoped injector for the map dispatch screen, combining the objects exposed
 * by ApplicationComponent with the bindings in DispatchByMapModule.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = DispatchByMapModule.class
)
public interface DispatchByMapComponent {
    void inject(DispatchByMapActivity activity);
}
