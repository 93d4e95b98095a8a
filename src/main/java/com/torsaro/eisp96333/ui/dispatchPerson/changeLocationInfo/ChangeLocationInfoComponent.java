/*
 * Dagger component for the info screen: ApplicationComponent supplies the app-wide objects,
 * ChangeLocationInfoModule supplies the view, and inject fills the activity's @Inject fields.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocationInfo;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = {ApplicationComponent.class}, modules = {ChangeLocationInfoModule.class})
public interface ChangeLocationInfoComponent {
    void inject(ChangeLocationInfoActivity changeLocationInfoActivity);
}
