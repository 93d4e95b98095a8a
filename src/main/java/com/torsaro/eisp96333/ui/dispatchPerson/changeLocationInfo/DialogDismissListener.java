/*
 * Click listener that closes the one AlertDialog it was created with; the activity attaches it to
 * the error dialog's button, so that button only dismisses.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocationInfo;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener{
    private final AlertDialog dialog;

    private DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(AlertDialog dialog){
        return new DialogDismissListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
