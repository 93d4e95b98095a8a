/*
 * Checks the reset screen's input rules and its code-request countdown through the real activity.
 * Fields are typed and buttons clicked, and each outcome is read from the newest toast. The first
 * test walks the form from empty through each invalid value. The second swaps RxJava's computation
 * scheduler for a TestScheduler so the sixty-second countdown can be stepped by hand, and it
 * restores the scheduler at the end.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.ui.Steps;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The reset form's input checks and the verification-code countdown. */
public class ResetPwdPresenterTest extends AppTest {

    private static Activity open() throws Exception {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), ResetPwdActivity.class));
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** The toast the click on the view shows. */
    private static String toastOnClick(Activity screen, int view) throws InterruptedException {
        // Counting toasts before the click is what tells a new toast from an old one with the same
        // text; the first test gets the same format message twice in a row.
        int before = Steps.toasts().size();
        screen.findViewById(view).performClick();
        Screens.waitFor(() -> Steps.toasts().size() > before);
        List<String> toasts = Steps.toasts();
        // If no new toast comes within the wait, null is returned, so the assertion fails on null
        // instead of on a stale message.
        return toasts.size() > before ? toasts.get(toasts.size() - 1) : null;
    }

    private static String confirmWith(Activity screen, String phone, String password) throws InterruptedException {
        type(screen, R.id.et_user_code, phone);
        type(screen, R.id.et_new_pwd, password);
        return toastOnClick(screen, R.id.btn_confirm_modify);
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() throws Exception {
        Activity screen = open();
        assertEquals("请输入手机号", toastOnClick(screen, R.id.btn_get_verify_code));
        type(screen, R.id.et_user_code, "1380000");
        assertEquals("手机号格式不正确", toastOnClick(screen, R.id.btn_get_verify_code));

        // Confirm stays disabled until a verification code is typed, whatever the phone and
        // password are.
        assertFalse(screen.findViewById(R.id.btn_confirm_modify).isEnabled());
        type(screen, R.id.et_verify_code, "000000");
        // The phone is checked before the password, so a short phone is reported even with a
        // password of valid length.
        assertEquals("手机号格式不正确", confirmWith(screen, "1380000", "new456"));
        assertTrue(screen.findViewById(R.id.btn_confirm_modify).isEnabled());
        // A 5-character password is one short of the 6 minimum and a 13-character one is one over
        // the 12 maximum; 123456 has a valid length but is refused as the initial password.
        assertEquals("密码不能少于6位", confirmWith(screen, ResetPwdTest.PHONE, "12345"));
        assertEquals("密码不能多于12位", confirmWith(screen, ResetPwdTest.PHONE, "1234567890123"));
        assertEquals("新密码不能是初始密码", confirmWith(screen, ResetPwdTest.PHONE, "123456"));
        type(screen, R.id.et_verify_code, "");
        assertFalse(screen.findViewById(R.id.btn_confirm_modify).isEnabled());
    }

    @Test
    public void anotherCodeCanBeAskedForOnlyAfterTheSixtySecondCountdown() throws Exception {
        TestScheduler clock = new TestScheduler();
        // From here on every lookup of the computation scheduler returns the test clock, so the
        // countdown moves only on advanceTimeBy; the finally block puts the default back for later
        // tests.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            Activity screen = open();
            TextView button = screen.findViewById(R.id.btn_get_verify_code);
            type(screen, R.id.et_user_code, ResetPwdTest.PHONE);
            assertEquals("验证码已发送", toastOnClick(screen, R.id.btn_get_verify_code));
            String first = ResetPwdTest.smsCode();

            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            Screens.settle();
            assertEquals("59秒后重新获取", button.getText().toString());
            assertEquals(screen.getResources().getColor(R.color.buttonDisableColor), ((ColorDrawable) button.getBackground()).getColor());
            // A second request during the countdown only shows a wait message, and the server's
            // code stays the same.
            assertEquals("验证码已发送，请稍后再试", toastOnClick(screen, R.id.btn_get_verify_code));
            assertEquals("no new code", first, ResetPwdTest.smsCode());

            // After 1 + 58 seconds the label shows one second left; the sixtieth second restores
            // the label, the enabled colour and the request itself.
            clock.advanceTimeBy(58, TimeUnit.SECONDS);
            Screens.settle();
            assertEquals("1秒后重新获取", button.getText().toString());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            Screens.settle();
            assertEquals("获取验证码", button.getText().toString());
            assertEquals(screen.getResources().getColor(R.color.buttonEnableColor), ((ColorDrawable) button.getBackground()).getColor());
            assertEquals("验证码已发送", toastOnClick(screen, R.id.btn_get_verify_code));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
