/*
 * Decides where the splash screen leads. With a stored token plus user info and role on the app,
 * it runs the update check and then opens main; otherwise it opens login.
 */
package com.torsaro.eisp96333.ui.start

import android.text.TextUtils
import com.torsaro.eisp96333.MyApp
import com.torsaro.eisp96333.framework.v1.service.user.UserService
import com.torsaro.eisp96333.prefs.AppPrefs
import com.torsaro.eisp96333.utils.UpdateChecker
import javax.inject.Inject

class SplashPresenter@Inject constructor(private val mView: SplashContract.View2) {

    /**
     * Field-injected after construction, so both fields are usable only once the component has
     * injected.
     */
    @Inject
    lateinit var app: MyApp

    @Inject
    lateinit var userService: UserService

    /**
     * Counts as logged in only when the token is non-empty and both app.userInfo and app.userRole
     * are set; on failure the stored token is cleared after navigating.
     */
    fun checkLoginAndNavigate() {
        // 是否登录
        if (TextUtils.isEmpty(AppPrefs.getToken())
                || app.userInfo == null
                || app.userRole == null) {
            mView.navigateToLogin()
            AppPrefs.setToken(null)
        } else {
            //检测版本更新
            UpdateChecker.checkVersion(userService, app, mView.context, false, object : UpdateChecker.UpdateCallback {
                // The three conditions are tested again once the update check ends, so navigation
                // follows the state at that moment.
                override fun onFinished() {
                    if (TextUtils.isEmpty(AppPrefs.getToken())
                            || app.userInfo == null
                            || app.userRole == null) {
                        mView.navigateToLogin()
                        AppPrefs.setToken(null)
                    } else {
                        mView.navigateToMain()
                    }
                }
            })
        }
    }
}
