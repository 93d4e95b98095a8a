/*
 * Dagger module that hands the history view given at construction to the object graph.
 */
package com.torsaro.eisp96333.ui.main.history

import dagger.Module
import dagger.Provides
import javax.inject.Inject

@Module
class HistoryModule @Inject constructor(private val mView: HistoryContract.HistoryView) {

    @Provides
    fun provideView(): HistoryContract.HistoryView {
        return mView
    }
}
