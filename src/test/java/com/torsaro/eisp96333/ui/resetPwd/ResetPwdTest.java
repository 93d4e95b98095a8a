/*
 * Fills the reset form with a code read straight from the server, so no SMS has to be received.
 * Each test then checks where the app goes next. One test covers the path from a sign-in with the
 * default password and the other the path from the login screen's forgotten-password link.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.StartPathTest;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.ui.Steps;
import com.torsaro.eisp96333.ui.login.LoginActivity;
import com.torsaro.eisp96333.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Resetting the password of 13800000004 with an SMS code. Each test uses its new password only
 * itself and gives the account back its seeded 123456 afterwards, through the server's own reset.
 */
public class ResetPwdTest extends AppTest {

    static final String PHONE = "13800000004";

    /**
     * The code comes from the server's operator endpoint for PHONE, not from a message, so it is
     * read only after the request that made it.
     */
    static String smsCode() throws Exception {
        return Steps.post("/operator/captcha", "{\"phone\":\"" + PHONE + "\"}").get("code").getAsString();
    }

    @After
    public void seededPasswordAgain() throws Exception {
        // A code is requested first so that smsCode has a code for this reset to read.
        Steps.api(null, "v1/user/captcha.do", "{\"account\":\"" + PHONE + "\",\"identifyCodeType\":1}");
        Steps.api(null, "v1/user/resetPassword.do",
                "{\"account\":\"" + PHONE + "\",\"identifyCode\":\"" + smsCode() + "\",\"newPassword\":\"123456\"}");
    }

    /** Asks for a code, types it and the new password, and confirms. */
    private static void reset(Activity screen, String password) throws Exception {
        screen.findViewById(R.id.btn_get_verify_code).performClick();
        // The code exists only after the request succeeds, so the helper waits for the sent toast
        // before reading it.
        assertTrue(Screens.waitFor(() -> Steps.toasts().contains("验证码已发送")));
        ((EditText) screen.findViewById(R.id.et_verify_code)).setText(smsCode());
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText(password);
        assertTrue(screen.findViewById(R.id.btn_confirm_modify).isEnabled());
        screen.findViewById(R.id.btn_confirm_modify).performClick();
    }

    @Test
    public void theDefaultPasswordIsReplacedAndTheUserSignedInWithTheNewOne() throws Exception {
        // Signing in with 123456 makes the app start the reset screen itself; that started intent
        // is launched here, and the phone arrives already filled in.
        StartPathTest.signIn(PHONE, "123456");
        Activity screen = Screens.start(Screens.startedScreen(ResetPwdActivity.class));
        assertEquals(PHONE, ((EditText) screen.findViewById(R.id.et_user_code)).getText().toString());

        reset(screen, "new456");
        assertNotNull(Screens.startedScreen(MainActivity.class));
        assertTrue(Steps.toasts().contains("修改密码成功！"));
        // On this path the user stays signed in, with a token kept and Main started; the
        // forgotten-password path below leaves no token.
        assertFalse(AppPrefs.getToken().isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        Steps.token(PHONE, "new456");
    }

    @Test
    public void aForgottenPasswordIsResetAndTheUserSentBackToLogin() throws Exception {
        Activity login = Screens.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.forgetPassword).performClick();
        Activity screen = Screens.start(Screens.startedScreen(ResetPwdActivity.class));
        ((EditText) screen.findViewById(R.id.et_user_code)).setText(PHONE);

        reset(screen, "new789");
        assertNotNull(Screens.startedScreen(LoginActivity.class));
        assertTrue(Steps.toasts().contains("修改密码成功！"));
        // The token may be null or empty, since nobody signed in before this reset.
        assertTrue(AppPrefs.getToken() == null || AppPrefs.getToken().isEmpty());
        assertTrue(screen.isFinishing());
        Steps.token(PHONE, "new789");
    }
}
