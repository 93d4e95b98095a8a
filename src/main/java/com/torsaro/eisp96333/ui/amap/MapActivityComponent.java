/*
 * Dagger component declaration for MapActivity, scoped per activity and depending on
 * ApplicationComponent for its bindings.
 */
package com.torsaro.eisp96333.ui.amap;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface MapActivityComponent {
    void inject(MapActivity activity);
}
