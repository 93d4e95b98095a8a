package com.torsaro.eisp96333;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, run under Robolectric against the backend stand-in (see README): the launcher
 * activity and each screen it leads to, with its visible texts. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        Activity screen = Screens.launch();
        while (true) {
            System.out.println("== " + screen.getClass().getSimpleName());
            for (String text : Screens.visibleTexts(screen)) {
                System.out.println("   " + text);
            }
            Intent next = Screens.nextScreen();
            while (next != null && next.getComponent() == null) {
                // the system's own screens, such as the permission prompt the user has answered
                next = Screens.nextScreen();
            }
            if (next == null) {
                break;
            }
            screen = Screens.start(next);
        }
    }
}
