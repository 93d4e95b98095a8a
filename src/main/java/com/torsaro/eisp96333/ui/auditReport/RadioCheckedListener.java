/*
 * Radio-group listener bound to a presenter and an AlertDialog. Each selection change passes the
 * dialog, the group and the new checked id to onRepairConditionChecked.
 */
package com.torsaro.eisp96333.ui.auditReport;

import android.support.v7.app.AlertDialog;
import android.widget.RadioGroup;

final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
  private final AuditReportPresenter presenter;

  private final AlertDialog dialog;

  private RadioCheckedListener(AuditReportPresenter presenter, AlertDialog dialog) {
    this.presenter = presenter;
    this.dialog = dialog;
  }

  @Override
  public void onCheckedChanged(RadioGroup arg0, int arg1) {
    presenter.onRepairConditionChecked(dialog, arg0, arg1);
  }

  public static RadioGroup.OnCheckedChangeListener create(AuditReportPresenter presenter,
      AlertDialog dialog) {
    return new RadioCheckedListener(presenter, dialog);
  }
}
