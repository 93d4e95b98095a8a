/*
 * Runs the login screen. checkInput validates the phone and password and turns the sign-in button
 * on or off. login then sends the phone and an MD5 digest of the password through userService, and
 * shows UnableHelper for as long as the request runs. On success it stores the user data on the
 * app and the token in AppPrefs, starts the TCP service and MainActivity, and finishes the login
 * view. If loginEnabled is true, a hard-coded default password sends the user to reset instead of
 * logging in.
 */
package com.torsaro.eisp96333.ui.login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.torsaro.eisp96333.MyApp
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction
import com.torsaro.eisp96333.framework.v1.service.common.CommonService
import com.torsaro.eisp96333.framework.v1.service.user.UserService
import com.torsaro.eisp96333.framework.v1.service.user.request.LoginRequest
import com.torsaro.eisp96333.framework.v1.service.user.response.LoginResponse
import com.torsaro.eisp96333.prefs.AppPrefs
import com.torsaro.eisp96333.service.backstage.TCPClientService
import com.torsaro.eisp96333.ui.main.MainActivity
import com.torsaro.eisp96333.ui.resetPwd.ResetPwdActivity
import com.torsaro.eisp96333.utils.CommonUtils
import com.torsaro.eisp96333.utils.UnableHelper
import javax.inject.Inject

class LoginPresenter @Inject constructor(val view: LoginContract.LoginView) {

    @Inject
    lateinit var commonService: CommonService

    @Inject
    lateinit var app: MyApp

    @Inject
    lateinit var userService: UserService

    /**
     * Set only by checkInput; login calls checkInput first and then reads this flag, so it always
     * reflects the current input.
     */
    private var inputValid = false

    /**
     * Starts true; when false, the default-password check in login is skipped and the login goes
     * through normally.
     */
    private var loginEnabled = true

    fun setLoginEnabled(enabled: Boolean) {
        loginEnabled = enabled
    }

    fun disableSignIn() {
        view.setSignInEnabled(false)
    }

    fun login(context: Context) {
        checkInput()
        if (!inputValid) {
            return
        }

        // The typed password text is not put in the request; LoginRequest gets the digest from
        // CommonUtils.md5 instead.
        userService.login(LoginRequest(view.getPhone(), CommonUtils.md5(view.getPassword())))
            .flatMap(FlatMapFunction())
            .doOnSubscribe(io.reactivex.functions.Consumer<Any> {
                // UnableHelper is shown when the request is subscribed.
                UnableHelper.Ins.show(view.context)
            })
            .doFinally(io.reactivex.functions.Action {
                // doFinally runs after success, error or disposal, so UnableHelper is hidden in
                // each case.
                UnableHelper.Ins.hide()
            })
            .subscribe(io.reactivex.functions.Consumer<Any> { response ->
                response as LoginResponse
                when {
                    // The default password has to be changed before logging in
                    loginEnabled && view.getPassword() == "123456" -> {
                        view.showToast("当前密码不安全，请修改密码后重试！")
                        view.setPassword("")
                        view.openResetPassword()
                    }
                    else -> {
                        // The name, user info, token and role are stored before onLoginSuccess, so
                        // they are already set when MainActivity and the TCP service start.
                        app.lastLoginName = view.getPhone()
                        app.userInfo = response.userInfo
                        AppPrefs.setToken(response.userToken)
                        app.userRole = response.userInfo.userRole
                        onLoginSuccess()
                    }
                }
            }, io.reactivex.functions.Consumer<Throwable> { error ->
                UnableHelper.Ins.hide()
                // Errors are passed to the handler registered with RxJavaPlugins instead of being
                // handled here.
                io.reactivex.plugins.RxJavaPlugins.getErrorHandler()!!.accept(error)
            })
    }

    /**
     * Uses the context passed in, not view.context.
     */
    fun startResetPwd(context: Context) {
        context.startActivity(Intent(context, ResetPwdActivity::class.java))
    }

    /**
     * Logs the login, registers the push alias, and starts TCPClientService with TCP_TYPE set to
     * "OL". It then opens MainActivity and finishes the login view, which takes it off the back
     * stack.
     */
    private fun onLoginSuccess() {
        CommonUtils.writeLog(view.getPhone() + " login, pushToken = " + CommonUtils.getDeviceInfo())
        app.addPushAlias()
        view.context.startService(Intent(view.context, TCPClientService::class.java).apply {
            putExtra("TCP_TYPE", "OL")
        })

        view.context.startActivity(Intent(view.context, MainActivity::class.java))
        view.finish()
    }

    /**
     * Disables sign-in first, then checks in order: empty phone, bad phone format, empty password.
     * It stops at the first failure. The button is re-enabled only when all three pass. For
     * example, a valid phone with an empty password leaves inputValid false and the button
     * disabled. The two phone errors use showMessage; the password error uses showToast.
     */
    fun checkInput() {
        view.setSignInEnabled(false)
        if (TextUtils.isEmpty(view.getPhone())) {
            view.showMessage("用户名不能为空")
            inputValid = false
        } else if (!CommonUtils.isPhoneNumber(view.getPhone())) {
            view.showMessage("用户名格式错误")
            inputValid = false
        } else if (TextUtils.isEmpty(view.getPassword())) {
            view.showToast("密码不能为空")
            inputValid = false
        } else {
            inputValid = true
            view.setSignInEnabled(true)
        }
    }
}
