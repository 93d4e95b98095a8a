// Stand-in for Umeng push: its log helper, writing to android.util.Log.
package com.umeng.message.common;

import android.util.Log;

public class UmLog {
    private UmLog() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
