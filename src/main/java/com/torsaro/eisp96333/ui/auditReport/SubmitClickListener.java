/*
 * View click listener that stores an AuditReportActivity in a field named presenter, along with an
 * EditText and an AlertDialog. Each click forwards all three plus the clicked view to
 * onPartNameConfirmed.
 */
package com.torsaro.eisp96333.ui.auditReport;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

final class SubmitClickListener implements View.OnClickListener {
  private final AuditReportActivity presenter;

  private final EditText input;

  private final AlertDialog dialog;

  private SubmitClickListener(AuditReportActivity presenter, EditText input, AlertDialog dialog) {
    this.presenter = presenter;
    this.input = input;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View arg0) {
    presenter.onPartNameConfirmed(input, dialog, arg0);
  }

  public static View.OnClickListener create(AuditReportActivity presenter, EditText input,
      AlertDialog dialog) {
    return new SubmitClickListener(presenter, input, dialog);
  }
}
