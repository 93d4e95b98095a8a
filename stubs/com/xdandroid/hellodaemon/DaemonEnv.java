// Stand-in for HelloDaemon (com.xdandroid.hellodaemon.DaemonEnv): remembers the work service and
// the watchdog interval given at start-up; when the service goes away without having asked to stop,
// AbsWorkService has it started again after that interval through AlarmManager.
package com.xdandroid.hellodaemon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public final class DaemonEnv {
    private static final int DEFAULT_INTERVAL_MS = 60 * 1000;

    static Context app;
    static Class<? extends AbsWorkService> serviceClass;
    static int intervalMs = DEFAULT_INTERVAL_MS;

    private DaemonEnv() {
    }

    public static void initialize(Context context, Class<? extends AbsWorkService> workService,
                                  Integer wakeUpIntervalMs) {
        app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        serviceClass = workService;
        intervalMs = wakeUpIntervalMs != null && wakeUpIntervalMs > 0 ? wakeUpIntervalMs : DEFAULT_INTERVAL_MS;
    }

    /** Starts the remembered service again once the interval has passed. */
    static void scheduleRestart(Class<?> killed) {
        if (app == null || serviceClass == null || serviceClass != killed) {
            return;
        }
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        if (alarms == null) {
            return;
        }
        Intent intent = new Intent(app, serviceClass);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent restart = Build.VERSION.SDK_INT >= 26
                ? PendingIntent.getForegroundService(app, 1, intent, flags)
                : PendingIntent.getService(app, 1, intent, flags);
        alarms.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + intervalMs, restart);
    }
}
