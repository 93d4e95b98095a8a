// Stand-in for HelloDaemon (com.xdandroid.hellodaemon.AbsWorkService): the base of a long-lived
// work service. Every start asks the subclass whether to stop and whether its work already runs,
// and starts the work otherwise; the first start shows the subclass's foreground notification.
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class AbsWorkService extends Service {

    private boolean notificationShown;

    /** True to stop the service (and its work) instead of starting the work. */
    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);

    /** True when the work already runs; null or false lets the start reach startWork. */
    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    public abstract void onServiceKilled(Intent rootIntent);

    /** Puts the service in the foreground with its notification. */
    public abstract void showNotification();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        onStart(intent, 0, 0);
        return onBind(intent, null);
    }

    private void onStart(Intent intent, int flags, int startId) {
        if (!notificationShown) {
            notificationShown = true;
            showNotification();
        }
        if (Boolean.TRUE.equals(shouldStopService(intent, flags, startId))) {
            stopWork(intent, flags, startId);
            stopSelf();
            return;
        }
        if (!Boolean.TRUE.equals(isWorkRunning(intent, flags, startId))) {
            startWork(intent, flags, startId);
        }
    }
}
