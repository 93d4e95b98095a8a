/*
 * Handles the "update now" (left) button of the update dialog. It starts the UpdateDownloader
 * service with the download URL from the version response, then reports the check as finished.
 */
package com.torsaro.eisp96333.utils;

import android.content.Intent;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.user.response.VersionResponse;
import com.torsaro.eisp96333.utils.update.UpdateDownloader;
import com.torsaro.eisp96333.widget.MyDialog;

final class UpdateConfirmListener implements MyDialog.OnLeftClickListener {
    private final VersionResponse response;

    private final UpdateChecker.UpdateCallback callback;

    private UpdateConfirmListener(VersionResponse response, UpdateChecker.UpdateCallback callback) {
        this.response = response;
        this.callback = callback;
    }

    public static MyDialog.OnLeftClickListener create(VersionResponse versionResponse, UpdateChecker.UpdateCallback updateCallback) {
        return new UpdateConfirmListener(versionResponse, updateCallback);
    }

    @Override
    public void onClick() {
        Intent updateIntent = new Intent(MyApp.getInstance(), UpdateDownloader.class);
        // UpdateDownloader reads the URL back under this exact extra key, so the key string must
        // match there.
        updateIntent.putExtra("com.torsaro.eisp96333.update_url", response.getUrl());
        MyApp.getInstance().startService(updateIntent);

        // The callback runs right after the service is started, not after the download completes,
        // and a null callback is allowed.
        if (callback != null)
            callback.onFinished();
    }
}
