/*
 * Runs the reset-password flow behind View2. submit validates the inputs and calls resetPassword,
 * and sendVerifyCode requests a captcha and starts a one-second countdown that relabels the verify
 * button. After a successful reset the screen calls either login, which stores the new session and
 * opens MainActivity, or logout, which clears the session and opens LoginActivity. Network results
 * come back through the small Consumer classes in this package, and the timer and countdown state
 * are shared by sendVerifyCode, the tick handler and cancelTimer.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import android.content.Intent;
import android.text.TextUtils;

import com.torsaro.eisp96333.AppManager;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.user.UserService;
import com.torsaro.eisp96333.framework.v1.service.user.request.CaptChaRequest;
import com.torsaro.eisp96333.framework.v1.service.user.request.LoginRequest;
import com.torsaro.eisp96333.framework.v1.service.user.request.LogoutRequest;
import com.torsaro.eisp96333.framework.v1.service.user.request.ResetPwdRequest;
import com.torsaro.eisp96333.framework.v1.service.user.response.LoginResponse;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.service.backstage.CheckOLClient;
import com.torsaro.eisp96333.service.backstage.TCPClient;
import com.torsaro.eisp96333.service.backstage.TCPClientService;
import com.torsaro.eisp96333.ui.login.LoginActivity;
import com.torsaro.eisp96333.ui.main.MainActivity;
import com.torsaro.eisp96333.utils.CommonUtils;
import com.torsaro.eisp96333.utils.ToastUtil;
import com.torsaro.eisp96333.utils.UnableHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ResetPwdPresenter {

    /**
     * app and userService are set by the members injector after the constructor returns, so they
     * are null inside the constructor.
     */
    @Inject
    UserService userService;
    @Inject
    MyApp app;

    private final ResetPwdContract.View2 view;
    /**
     * The current countdown subscription; null when none has been started or after cancelTimer
     * disposed it.
     */
    private Disposable timer;
    /**
     * Seconds left on the verify-button countdown; reset to 60 before each captcha request.
     */
    private int countDown = 60;
    /**
     * Blocks new captcha requests while the countdown runs; set on each tick and cleared when the
     * count reaches zero.
     */
    private boolean sending = false;

    @Inject
    ResetPwdPresenter(ResetPwdContract.View2 view) {
        this.view = view;
    }

    /**
     * Checks run in order and only the first failure is shown: empty account, not a phone number,
     * empty password, under 6 or over 12 characters, empty code, then the literal 123456. For
     * example, a 5-character password stops at the length check before the code is looked at,
     * while 6 to 12 characters pass both length checks.
     */
    public void submit() {
        //用户名：有效性/
        if (TextUtils.isEmpty(view.getUserCode())) {
            view.showToast(R.string.error_userCode_empty);

        } else if (!CommonUtils.isPhoneNumber(view.getUserCode())) {
            view.showToast(R.string.error_userCode_format);

        } else if (TextUtils.isEmpty(view.getNewPassword())) {
            view.showToast(R.string.error_pwd_empty);

        } else if (view.getNewPassword().length() < 6) {
            view.showToast(R.string.pwd_not_less_than_six);

        } else if (view.getNewPassword().length() > 12) {
            view.showToast(R.string.pwd_not_more_than_12);

        } else if (TextUtils.isEmpty(view.getVerifyCode())) {
            view.showToast(R.string.error_input_identify_code);

        } else if (view.getNewPassword().equals("123456")) {
            view.showToast(R.string.pwd_not_same_as_old);

        } else {
            // On success, ResetSuccessConsumer calls onResetSuccess, which lets the activity
            // decide between login and logout; errors go to ResetErrorConsumer with no toast from
            // this class.
            userService.resetPassword(new ResetPwdRequest(view.getUserCode(), view.getVerifyCode(), view.getNewPassword()))
                    .flatMap(new FlatMapFunction())
                    .subscribe(ResetSuccessConsumer.create(this), ResetErrorConsumer.create());
        }
    }

    /**
     * The response value is ignored; only the fact of success is passed on.
     */
    void onResetSuccess(LoginResponse response) throws Exception {
        view.onResetSuccess();
    }

    /**
     * The checks read the account field, not phone; the activity passes getUserCode(), so both
     * hold the same text.
     */
    public void sendVerifyCode(String phone) {
        if (sending) {
            ToastUtil.showToast(R.string.toast_retry_later);

        } else if (TextUtils.isEmpty(view.getUserCode())) {
            ToastUtil.showToast(R.string.error_userCode_empty);

        } else if (!CommonUtils.isPhoneNumber(view.getUserCode())) {
            ToastUtil.showToast(R.string.error_userCode_format);

        } else {
            // Resetting here means a new countdown starts from 60 even if a previous one was cut
            // short.
            countDown = 60;
            userService.captcha(new CaptChaRequest(phone, 1))
                    .flatMap(new FlatMapFunction()).subscribe(SendCodeConsumer.create(this), ResetErrorConsumer.create());
        }
    }

    /**
     * Any running timer is disposed first, so a single interval drives countDown and it drops by
     * one per second rather than faster.
     */
    void onCodeSent(Object obj) throws Exception {
        ToastUtil.showToast(R.string.toast_sent);
        cancelTimer();
        // interval emits on a background scheduler; observeOn moves the ticks to the main thread
        // because each one updates the button.
        timer = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CountDownConsumer.create(this), CountDownErrorConsumer.create());
    }

    /**
     * The emitted tick number is unused, and countDown drives the label. Starting from 60, the
     * first tick shows 59, and the sixtieth tick reaches 0, restores the click-to-get label with
     * the enabled colour and stops the timer.
     */
    void onCountDownTick(Long seconds) throws Exception {
        sending = true;
        countDown--;
        if (countDown <= 0) {
            sending = false;
            cancelTimer();
            view.showVerifyButton(view.getContext().getString(R.string.label_click_get), view.getContext().getResources().getColor(R.color.buttonEnableColor));
        } else {
            view.showVerifyButton(
                    MyApp.getInstance().getString(R.string.label_count_down, countDown),
                    view.getContext().getResources().getColor(R.color.buttonDisableColor)
            );
        }
    }

    ///////////////////////////////////// 重新登陆 ////////////////////////////////////////
    public void login() {
        // doOnSubscribe shows the loading overlay before the request goes out;
        // LoginSuccessConsumer or LoginErrorConsumer hides it again.
        userService.login(new LoginRequest(view.getUserCode(), CommonUtils.md5(view.getNewPassword())))
                .flatMap(new FlatMapFunction()).doOnSubscribe(LoadingConsumer.create(this))
                .subscribe(LoginSuccessConsumer.create(this), LoginErrorConsumer.create());
    }

    void showLoading(Disposable disposable) throws Exception {//显示加载
        UnableHelper.Ins.show(view.getContext());
    }

    /**
     * Stores the name, user info, token and role before goToMain, so MainActivity starts with the
     * session in place.
     */
    void onLoginSuccess(LoginResponse response) throws Exception {
        UnableHelper.Ins.hide();
        app.setLastLoginName(view.getUserCode());
        app.setUserInfo(response.getUserInfo());
        AppPrefs.setToken(response.getUserToken());
        app.setUserRole(response.getUserInfo().getUserRole());
        goToMain();
    }

    ///////////////////////////////////// 用户注销 //////////////////////////////////////////
    public void logout() {
        // A failed logout goes to ResetErrorConsumer and leaves the session and the screen
        // unchanged.
        userService.logout(new LogoutRequest()).flatMap(new FlatMapFunction()).subscribe(LogoutConsumer.create(this), ResetErrorConsumer.create());
    }

    /**
     * Stops the countdown, the TCP client and the online flag, clears the role, user info and
     * token, then closes every activity through AppManager before starting LoginActivity.
     */
    void onLogoutSuccess(Object obj) throws Exception {
        cancelTimer();
        TCPClient.Ins.destroy();
        CheckOLClient.Instance.setOL(false);

        app.setUserRole(null);
        app.setUserInfo(null);
        AppPrefs.setToken(null);

        //跳转到登录页面，清空堆栈
        AppManager.INSTANCE.finishAllActivity();
        Intent intent = new Intent(view.getContext(), LoginActivity.class);
        view.getContext().startActivity(intent);
    }

    private void goToMain() {
        // After login, the push alias is registered and the online TCP service is started; the
        // service receives its mode through the TCP_TYPE extra.
        CommonUtils.writeLog(view.getUserCode() + " login");
        app.addPushAlias();

        //开启TCP在线指令服务
        Intent intent = new Intent(view.getContext(), TCPClientService.class);
        intent.putExtra("TCP_TYPE", "OL");
        view.getContext().startService(intent);

        Intent i = new Intent(view.getContext(), MainActivity.class);
        view.getContext().startActivity(i);

        // Finishing the view removes the reset screen so it does not sit behind MainActivity.
        view.finish();
    }

    /**
     * Only checks that all three fields are non-empty; format and length rules are left to submit.
     */
    void updateSubmitState() {
        if (!TextUtils.isEmpty(view.getNewPassword())
                && !TextUtils.isEmpty(view.getVerifyCode())
                && !TextUtils.isEmpty(view.getUserCode())) {
            view.setSubmitEnabled(true);
        } else {
            view.setSubmitEnabled(false);
        }
    }

    public void cancelTimer() {
        // An absent or already disposed timer is left alone, so the repeated calls from
        // onCodeSent, onCountDownTick, onLogoutSuccess and onDestroy have no further effect.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
            timer = null;
        }
    }
}
