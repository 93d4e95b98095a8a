/*
 * Binds the activity's fl_report_container FrameLayout from the given root view and clears it
 * again on unbind. findRequiredViewAsType fails if the id is missing or the view is not a
 * FrameLayout.
 */
package com.torsaro.eisp96333.ui.auditReportItem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class AuditReportItemActivity_ViewBinding implements Unbinder {
  private AuditReportItemActivity target;

  @UiThread
  public AuditReportItemActivity_ViewBinding(AuditReportItemActivity target, View source) {
    this.target = target;

    target.flReportContainer = Utils.findRequiredViewAsType(source, R.id.fl_report_container, "field 'flReportContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditReportItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes the null check above reject a second unbind
    // call.
    this.target = null;

    target.flReportContainer = null;
  }
}
