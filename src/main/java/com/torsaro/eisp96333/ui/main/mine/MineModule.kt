/*
 * Dagger module that supplies the mine view it was built with.
 */
package com.torsaro.eisp96333.ui.main.mine

import dagger.Module
import dagger.Provides
import javax.inject.Inject

@Module
class MineModule @Inject constructor(private val mView: MineContract.View2) {

    @Provides
    fun provideView(): MineContract.View2 {
        return mView
    }
}
