/*
 * Dagger component in PerActivity scope that uses HistoryModule to inject HistoryFragment's
 * fields.
 */
package com.torsaro.eisp96333.ui.main.history

import com.torsaro.eisp96333.framework.di.scopes.PerActivity
import dagger.Component

@PerActivity
@Component(modules = arrayOf(HistoryModule::class))
interface HistoryFragmentComponent {
    fun inject(fragment: HistoryFragment)
}
