package com.torsaro.eisp96333.ui.auditReport;

import android.app.AlertDialog;
import android.view.View;

/**
 * Dismisses the dialog this listener was built for, like the part-name dialog's cancel button.
 */
final class DialogClickListener implements View.OnClickListener {
  private final AlertDialog dialog;

  private DialogClickListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(AlertDialog dialog) {
    return new DialogClickListener(dialog);
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
