/*
 * Singleton that shows a near-full-screen dialog over an activity and later removes it. show
 * builds a new dialog only when none is showing for a live owner. hide hands the stored dialog to
 * a consumer on the main thread.
 */
package com.torsaro.eisp96333.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.torsaro.eisp96333.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

public enum UnableHelper {
    Ins;
    Dialog dialog;

    public void show(Context context) {
        View contentView = View.inflate(context, R.layout.unable_view, null);
        show(context, contentView);
    }

    public void show(Context context, View contentView) {
        // Contexts that are not activities are ignored, since the dialog needs an owning activity.
        if (!(context instanceof Activity)) {
            return;
        }
        // A dialog that is already showing for an owner is kept, so repeated calls don't stack
        // dialogs.
        if (dialog == null || dialog.getOwnerActivity() == null || !dialog.isShowing()) {
            dialog = new Dialog(context, R.style.almost_full_screen_dialog);
            dialog.setOwnerActivity((Activity) context);
            dialog.setContentView(contentView);
            dialog.show();
        }
    }

    public void hide() {
        if (dialog != null) {
            io.reactivex.Observable.just(dialog)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DialogHideConsumer.create(this));
        }
    }

    void dismissDialog(Dialog dialog) throws Exception {
        try {
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        } catch (Exception e) {
            Log.e("UnableHelper", "maybe call hide in not main thread", e);
        }
        // The field is cleared even when dismiss throws, so the next show creates a fresh dialog.
        this.dialog = null;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
