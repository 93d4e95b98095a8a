/*
 * Dagger component that injects SplashActivity, using app-wide bindings from ApplicationComponent
 * and the view from SplashModule.
 */
package com.torsaro.eisp96333.ui.start

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent
import com.torsaro.eisp96333.framework.di.scopes.PerActivity
import dagger.Component

@PerActivity
@Component(dependencies = [(ApplicationComponent::class)], modules = [(SplashModule::class)])
interface SplashComponent {
    fun inject(activity: SplashActivity)
}
