/*
 * Dagger module that supplies the splash activity as SplashContract.View2 for SplashPresenter's
 * constructor.
 */
package com.torsaro.eisp96333.ui.start

import dagger.Module
import dagger.Provides

@Module
class SplashModule(private val mView: SplashContract.View2) {
    @Provides
    fun provideView(): SplashContract.View2 {
        return mView
    }
}
