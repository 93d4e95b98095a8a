/*
 * Dialog click listener that captures a presenter and two check boxes when created. Each click
 * passes both boxes, the dialog and the clicked button index to onRescueReviewConfirmed. The
 * presenter therefore reads the box states at click time, not at creation.
 */
package com.torsaro.eisp96333.ui.auditReport;

import android.content.DialogInterface;
import android.support.v7.widget.AppCompatCheckBox;

final class ConfirmCheckClickListener implements DialogInterface.OnClickListener {
  private final AuditReportPresenter presenter;

  private final AppCompatCheckBox firstBox;

  private final AppCompatCheckBox secondBox;

  private ConfirmCheckClickListener(AuditReportPresenter presenter, AppCompatCheckBox firstBox,
      AppCompatCheckBox secondBox) {
    this.presenter = presenter;
    this.firstBox = firstBox;
    this.secondBox = secondBox;
  }

  @Override
  public void onClick(DialogInterface arg0, int arg1) {
    presenter.onRescueReviewConfirmed(firstBox, secondBox, arg0, arg1);
  }

  public static DialogInterface.OnClickListener create(AuditReportPresenter presenter,
      AppCompatCheckBox firstBox, AppCompatCheckBox secondBox) {
    return new ConfirmCheckClickListener(presenter, firstBox, secondBox);
  }
}
