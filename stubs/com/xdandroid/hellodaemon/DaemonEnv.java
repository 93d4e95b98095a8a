// Stand-in for HelloDaemon (com.xdandroid.hellodaemon.DaemonEnv): the library's set-up call. The
// stand-in keeps no watchdog, so nothing is remembered and no service is restarted.
package com.xdandroid.hellodaemon;

import android.content.Context;

public final class DaemonEnv {

    private DaemonEnv() {
    }

    public static void initialize(Context context, Class<? extends AbsWorkService> workService,
                                  Integer wakeUpIntervalMs) {
    }
}
