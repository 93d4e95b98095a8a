/*
 * Shows short custom toasts placed near the top of the screen. showToast moves to the main thread
 * through an RxJava observable, so it can be called from any thread. The consumer then calls
 * makeToast, which inflates the toast layout and shows it.
 */
package com.torsaro.eisp96333.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ToastUtil {

    static Toast makeToast(Context context, String message) {
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_background, null);
        TextView text = (TextView) layout.findViewById(R.id.toast_text);
        text.setText(message);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        Toast toast = new Toast(context);
        // The offset is a third of the display height below the top edge; on a display 1920 pixels
        // tall the toast sits 640 pixels down.
        toast.setGravity(Gravity.TOP, 0, height / 3);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
        return toast;
    }


    public static void showToast(@StringRes int strId) {
        showToast(MyApp.getInstance().getString(strId));

    }

    public static void showToast(String str) {
        io.reactivex.Observable.just(str)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ToastMessageConsumer.create(str));
    }
}
