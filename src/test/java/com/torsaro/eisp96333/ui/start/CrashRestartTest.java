/*
 * Raises an uncaught exception on a worker thread while the login screen is up. The test then
 * checks what the crash handling leaves behind: one crash- file in the logs folder of the storage
 * dir, headed by the version name and code and holding the exception. It also checks that the
 * login screen finishes, the splash screen starts again and a toast begins with the exception
 * message.
 */
package com.torsaro.eisp96333.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** An uncaught exception: the crash log, the message and a fresh start at the splash screen. */
public class CrashRestartTest extends AppTest {

    @Test
    public void crashIsLoggedAndTheAppStartsAgain() throws Exception {
        Activity login = Screens.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("崩溃测试");
        });
        worker.start();
        // The log is read right after join, so the crash handling has to finish writing and
        // restarting before the thread dies.
        worker.join();

        File[] logs = new File(MyApp.getInstance().getStorageDir(), "logs").listFiles((dir, name) -> name.startsWith("crash-"));
        assertNotNull(logs);
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.startsWith("versionName=v3.0.0\nversionCode=180907\n"));
        assertTrue(log.contains("java.lang.IllegalStateException: 崩溃测试"));

        assertTrue(login.isFinishing());
        assertNotNull(Screens.startedScreen(SplashActivity.class));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("崩溃测试"));
    }
}
