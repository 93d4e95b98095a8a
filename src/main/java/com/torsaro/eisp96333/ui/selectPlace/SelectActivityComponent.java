/*
 * Injection contract for the select-place screen, scoped per activity, built from the application
 * component and SelectPlaceModule.
 */
package com.torsaro.eisp96333.ui.selectPlace;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,  modules = SelectPlaceModule.class)
public interface SelectActivityComponent {
    void inject(SelectActivity activity);

}
