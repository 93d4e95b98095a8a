/*
 * View contract the login presenter calls. LoginActivity satisfies finish through Activity.finish
 * rather than through an override of its own.
 */
package com.torsaro.eisp96333.ui.login

import com.torsaro.eisp96333.base.ContextProvider

interface LoginContract {

  interface LoginView : ContextProvider<Any> {

    fun getPhone(): String

    fun getPassword(): String

    fun setPassword(pswd: String)

    fun showMessage(message: CharSequence)

    fun setSignInEnabled(enabled: Boolean)

    fun showToast(message: CharSequence)

    fun finish()
    fun openResetPassword()
  }

}
