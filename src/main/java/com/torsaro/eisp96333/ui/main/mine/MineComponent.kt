/*
 * Dagger component, scoped per activity, that injects MineFragment from the application
 * component's bindings plus MineModule.
 */
package com.torsaro.eisp96333.ui.main.mine

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent
import com.torsaro.eisp96333.framework.di.scopes.PerActivity
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [MineModule::class])
interface MineComponent {

    fun inject(mineFragment: MineFragment)

}
