/*
 * Handles a successful version reply from the update check. It compares the server's newest
 * version with the built-in current one. When the server's version is newer, it shows a dialog
 * that cannot be cancelled, whose two buttons report completion through UpdateConfirmListener and
 * UpdateDismissListener. Otherwise it may show an up-to-date toast and calls the callback
 * directly.
 */
package com.torsaro.eisp96333.utils;

import android.content.Context;
import android.text.TextUtils;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.service.user.response.VersionResponse;
import com.torsaro.eisp96333.widget.MyDialog;

import io.reactivex.functions.Consumer;

final class VersionConsumer implements Consumer {

    private final MyApp app;
    private final Context context;
    private final UpdateChecker.UpdateCallback callback;
    private final boolean showDialog;

    private VersionConsumer(MyApp app, Context context, UpdateChecker.UpdateCallback callback, boolean showDialog) {
        this.app = app;
        this.context = context;
        this.callback = callback;
        this.showDialog = showDialog;
    }

    public static Consumer create(MyApp app, Context context, UpdateChecker.UpdateCallback callback, boolean showDialog) {
        return new VersionConsumer(app, context, callback, showDialog);
    }

    @Override
    public void accept(Object value) throws Exception {
        // Assumes the upstream FlatMapFunction emits a VersionResponse, and any other type throws
        // ClassCastException.
        final VersionResponse versionResponse = (VersionResponse) value;

        // An empty or null version from the server is treated the same as no newer version.
        if (!TextUtils.isEmpty(versionResponse.getNewVersion()))
        {
            // Example: the server's "v3.0.1" gives 300010000, which is above 300000000 for
            // "v3.0.0", so the dialog is shown. An equal or lower version skips it.
            if (UpdateChecker.versionToNumber(versionResponse.getNewVersion()) > UpdateChecker.versionToNumber("v3.0.0"))
            {
                // label_update_content must have three placeholders, filled in order with the
                // version, the size and the feature list.
                String message = String.format(app.getString(R.string.label_update_content), versionResponse.getNewVersion(), versionResponse.getVersionSize(), versionResponse.getFunctions());
                // The update dialog appears whatever showDialog says. Because it cannot be
                // cancelled, only its two buttons close it, and each of them calls the callback.
                new MyDialog.Builder(context)
                        .setTitle(app.getString(R.string.title_update))
                        .setMessage(message)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setLeftText(app.getString(R.string.btn_update_now))
                        .setLeftListener(UpdateConfirmListener.create(versionResponse, callback))
                        .setRightText(app.getString(R.string.btn_remind_later))
                        .setRightListener(UpdateDismissListener.create(callback))
                        .build().show();
            }
            else
            {
                // showDialog only controls this up-to-date toast, which a silent background check
                // leaves out.
                if (showDialog)
                    ToastUtil.showToast("APP已经是最新版本");

                if (callback != null)
                    callback.onFinished();

            }
        }
        else
        {
            // Same ending as the not-newer case above, so the callback also fires when the server
            // returns no version.
            if (showDialog)
                ToastUtil.showToast("APP已经是最新版本");

            if (callback != null)
                callback.onFinished();
        }
    }
}
