/*
 * Connects the fragment's lvReturnRepair field to the layout's list view, and clears it again on
 * unbind. The constructor fails if the view is missing or is not a ListView. unbind() may run only
 * once; a second call throws IllegalStateException.
 */
package com.torsaro.eisp96333.ui.auditReportItem.returnRepair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class ReturnRepairFragment_ViewBinding implements Unbinder {
  private ReturnRepairFragment target;

  @UiThread
  public ReturnRepairFragment_ViewBinding(ReturnRepairFragment target, View source) {
    this.target = target;

    target.lvReturnRepair = Utils.findRequiredViewAsType(source, R.id.lv_return_repair, "field 'lvReturnRepair'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnRepairFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvReturnRepair = null;
  }
}
