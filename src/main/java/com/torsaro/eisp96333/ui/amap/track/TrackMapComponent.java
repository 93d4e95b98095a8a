/*
 * Activity-scoped injection component: it takes shared services from ApplicationComponent and the
 * listener from TrackMapModule, and injects TrackMapActivity.
 */
package com.torsaro.eisp96333.ui.amap.track;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {TrackMapModule.class}
)
public interface TrackMapComponent {

    void inject(TrackMapActivity activity);

}
