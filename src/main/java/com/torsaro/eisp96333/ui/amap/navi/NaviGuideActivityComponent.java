/*
 * Dagger component with activity scope that takes its bindings from ApplicationComponent and fills
 * the injected fields of a NaviGuideActivity.
 */
package com.torsaro.eisp96333.ui.amap.navi;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface NaviGuideActivityComponent {
    void inject(NaviGuideActivity activity);
}
