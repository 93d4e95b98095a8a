package com.torsaro.eisp96333;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Base of the tests that run the app's screens against the backend stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The app's process-wide caches, which a new process starts without. */
    private static final String[][] CACHES = {
            {"prefs.AppPrefs", "token"},
            {"utils.PrefsHelper", "instance"},
            {"ui.amap.LocationHelper", "instance"},
            {"ui.amap.RouteCalculator", "instance"},
            {"ui.amap.NaviHelper", "instance"},
            {"service.notification.NotificationHelper", "notificationManager"},
    };

    @BeforeClass
    public static void backend() throws Exception {
        Screens.startBackend();
    }

    /** Closes the test's screens and empties the caches, as if the next test ran in a new process. */
    @After
    public void closeScreens() throws Exception {
        Screens.closeAll();
        for (String[] cache : CACHES) {
            Field field = Class.forName("com.torsaro.eisp96333." + cache[0]).getDeclaredField(cache[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // ButterKnife takes no click until its re-enable post has run on the main looper, which a
        // test ending right after a click never runs: every later test's clicks would be dropped.
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }
}
