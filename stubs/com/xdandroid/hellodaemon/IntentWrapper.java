// Stand-in for HelloDaemon (com.xdandroid.hellodaemon.IntentWrapper): asks the user to keep the app
// alive by opening Android's own settings: the battery-optimisation list on Android 6 and later
// while the app is still optimised, otherwise the app's details page.
package com.xdandroid.hellodaemon;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

public final class IntentWrapper {

    private IntentWrapper() {
    }

    /** reason: why the app asks, shown to the user; null gives a default text. */
    public static void whiteListMatters(Activity activity, String reason) {
        if (activity == null) {
            return;
        }
        String pkg = activity.getPackageName();
        Intent settings = null;
        if (Build.VERSION.SDK_INT >= 23) {
            PowerManager pm = (PowerManager) activity.getSystemService(Activity.POWER_SERVICE);
            if (pm != null && !pm.isIgnoringBatteryOptimizations(pkg)) {
                settings = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                if (settings.resolveActivity(activity.getPackageManager()) == null) {
                    settings = null;
                }
            }
        }
        if (settings == null) {
            settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkg, null));
        }
        Toast.makeText(activity, reason != null ? reason : "请允许本应用在后台运行，以便及时接收救援任务", Toast.LENGTH_LONG).show();
        try {
            activity.startActivity(settings);
        } catch (ActivityNotFoundException e) {
            Log.w("IntentWrapper", "no settings screen for " + settings.getAction());
        }
    }
}
