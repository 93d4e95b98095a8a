/*
 * Declares an activity-scoped injector for DispatchActivity that draws on ApplicationComponent and
 * gets its bindings from DispatchModule.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = DispatchModule.class
)

public interface DispatchComponent {
    void inject(DispatchActivity activity);
}
