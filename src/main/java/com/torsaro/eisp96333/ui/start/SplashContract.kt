/*
 * View contract through which the splash presenter gets a context and navigates.
 */
package com.torsaro.eisp96333.ui.start

import com.torsaro.eisp96333.base.ContextProvider

interface SplashContract {
    interface View2: ContextProvider<Any> {
        fun navigateToLogin()
        fun navigateToMain()
    }
}
