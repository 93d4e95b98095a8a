/*
 * Drives sign-in through the real screens. signIn fills the phone and password fields of a new
 * LoginActivity and taps sign-in, and signInToMain then starts whichever MainActivity intent that
 * tap queued. The tests check where each start or sign-in ends up: splash handing over to login,
 * the charger's first tab, the reset screen for a default password, an error toast from the
 * server, and logout back to login. The stored token is read back through AppPrefs to confirm it
 * was saved or cleared.
 */
package com.torsaro.eisp96333;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.ui.login.LoginActivity;
import com.torsaro.eisp96333.ui.main.MainActivity;
import com.torsaro.eisp96333.ui.main.alarm.AlarmFragment;
import com.torsaro.eisp96333.ui.resetPwd.ResetPwdActivity;
import com.torsaro.eisp96333.ui.start.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start path, through the app's own screens, against the backend stand-in. */
public class StartPathTest extends AppTest {

    /**
     * Returns the login screen without waiting for the result; callers find the next screen with
     * Screens.startedScreen, and other test classes reuse this helper.
     */
    public static Activity signIn(String phone, String password) throws Exception {
        Activity login = Screens.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnSignIn).performClick();
        return login;
    }

    /**
     * Fails the assertion when sign-in queues no MainActivity, so it suits only accounts that sign
     * in normally; a default password leads to the reset screen instead.
     */
    public static MainActivity signInToMain(String phone, String password) throws Exception {
        signIn(phone, password);
        Intent main = Screens.startedScreen(MainActivity.class);
        assertNotNull("main screen", main);
        return (MainActivity) Screens.start(main);
    }

    @Test
    public void startWithoutTokenReachesLogin() throws Exception {
        // With no stored token, launching lands first on SplashActivity, which then queues
        // LoginActivity.
        Activity first = Screens.launch();
        assertTrue(first instanceof SplashActivity);
        assertNotNull(Screens.startedScreen(LoginActivity.class));
    }

    @Test
    public void chargerSignInReachesMainOnItsAlarmTab() throws Exception {
        MainActivity main = signInToMain("13800000001", "abc123");
        // A successful sign-in stores a non-empty token, and for this charger the fragment placed
        // in fragment_container is AlarmFragment.
        assertFalse(AppPrefs.getToken().isEmpty());
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(tab), tab instanceof AlarmFragment);
    }

    @Test
    public void defaultPasswordLeadsToReset() throws Exception {
        Activity login = signIn("13800000004", "123456");
        assertNotNull(Screens.startedScreen(ResetPwdActivity.class));
        // The login screen empties its password field as it sends the user to the reset screen.
        assertEquals("", ((EditText) login.findViewById(R.id.etPassword)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        Activity login = signIn("13800000001", "wrong-password");
        // The server's answer arrives asynchronously, so the test polls for a toast before reading
        // its custom toast_text view, whose text must begin with the fixed prefix the app puts
        // before server messages.
        assertTrue(Screens.waitFor(() -> ShadowToast.getLatestToast() != null));
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertTrue(text.getText().toString(), text.getText().toString().startsWith("服务器消息: "));
        // A failed sign-in leaves the login screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        MainActivity main = signInToMain("13800000002", "abc123");
        // tv_mine switches to the tab that holds btnLogout, and the screen is settled before that
        // button is looked up.
        main.findViewById(R.id.tv_mine).performClick();
        Screens.settle();
        main.findViewById(R.id.btnLogout).performClick();
        assertNotNull(Screens.startedScreen(LoginActivity.class));
        // Logging out clears the stored token as well as queuing LoginActivity.
        assertTrue(AppPrefs.getToken().isEmpty());
    }
}
