/*
 * Dagger component with activity scope that fills AlarmDetailActivity's injected fields from the
 * application component.
 */
package com.torsaro.eisp96333.ui.alarmDetail

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent
import com.torsaro.eisp96333.framework.di.scopes.PerActivity
import dagger.Component

@PerActivity
@Component(dependencies = [(ApplicationComponent::class)])
interface AlarmDetailComponent {
  fun inject(alarmDetailActivity: AlarmDetailActivity)
}
