/*
 * Dagger component with activity scope that injects LoginActivity, using LoginModule built around
 * the activity and the application component.
 */
package com.torsaro.eisp96333.ui.login

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent
import com.torsaro.eisp96333.framework.di.scopes.PerActivity
import dagger.Component

@PerActivity
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(LoginModule::class))
interface LoginComponent {
  fun inject(activity: LoginActivity)
}
