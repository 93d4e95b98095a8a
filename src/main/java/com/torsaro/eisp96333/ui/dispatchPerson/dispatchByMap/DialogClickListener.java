/*
 * Forwards a click on any view to the static DispatchByMapActivity.sendDispatch, passing the
 * dialog captured at creation along with the clicked view.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import android.support.v7.app.AlertDialog;
import android.view.View;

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
    DispatchByMapActivity.sendDispatch(dialog, view);
  }
}
