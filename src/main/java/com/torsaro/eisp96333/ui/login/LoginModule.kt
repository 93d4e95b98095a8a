/*
 * Dagger module that returns the login view given to its constructor wherever that view type is
 * injected.
 */
package com.torsaro.eisp96333.ui.login

import dagger.Module
import dagger.Provides
import javax.inject.Inject

@Module
class LoginModule @Inject constructor(private val view: LoginContract.LoginView) {

    @Provides
    fun provideView(): LoginContract.LoginView {
        return view
    }
}
