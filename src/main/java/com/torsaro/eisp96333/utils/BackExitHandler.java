/*
 * Implements press-back-twice-to-exit. The first back press shows a hint toast and opens a
 * two-second window, and a second press inside that window logs the close and exits the app
 * through AppManager. The main-looper handler and the reset runnable share the pending flag.
 */
package com.torsaro.eisp96333.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.torsaro.eisp96333.AppManager;
import com.torsaro.eisp96333.R;

public class BackExitHandler {
    private boolean exitPending;
    private final Activity activity;
    private Handler handler;
    /**
     * Runs when the window ends without a second press: it clears the flag and hides the hint.
     */
    private Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            exitPending = false;
            if (toast != null) {
                toast.cancel();
            }
        }
    };
    private Toast toast;

    public BackExitHandler(Activity activity) {
        this.activity = activity;
        handler = new Handler(Looper.getMainLooper());
    }

    public boolean handleBackKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                handler.removeCallbacks(exitRunnable);
                if (toast != null) {
                    toast.cancel();
                }
                CommonUtils.writeLog("app close by user");
                AppManager.INSTANCE.AppExit();
                return true;
            }
            exitPending = true;
            if (toast == null) {
                toast = Toast.makeText(activity, R.string.back_exit_tips, Toast.LENGTH_LONG);
            }
            toast.show();
            // For example, a second press 1.5 s later exits, while one 2.5 s later only shows the
            // hint again.
            handler.postDelayed(exitRunnable, 2000);
            return true;
        }
        return false;
    }
}
