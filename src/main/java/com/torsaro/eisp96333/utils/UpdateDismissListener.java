/*
 * Handles the "remind later" (right) button of the update dialog by only reporting the check as
 * finished, and a null callback is allowed.
 */
package com.torsaro.eisp96333.utils;

import com.torsaro.eisp96333.widget.MyDialog;

final class UpdateDismissListener implements MyDialog.OnRightClickListener {
    private final UpdateChecker.UpdateCallback callback;

    private UpdateDismissListener(UpdateChecker.UpdateCallback callback) {
        this.callback = callback;
    }

    public static MyDialog.OnRightClickListener create(UpdateChecker.UpdateCallback updateCallback) {
        return new UpdateDismissListener(updateCallback);
    }

    @Override
    public void onClick() {
        if (callback != null)
            callback.onFinished();
    }
}
