/*
 * Holds the ButterKnife binding for the fragment: the constructor looks up the required ListView
 * and unbind clears it exactly once.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class StoppageTypeFragment_ViewBinding implements Unbinder {
  private StoppageTypeFragment target;

  @UiThread
  public StoppageTypeFragment_ViewBinding(StoppageTypeFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a ListView.
    target.lvStoppageType = Utils.findRequiredViewAsType(source, R.id.lv_stoppage_type, "field 'lvStoppageType'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoppageTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.lvStoppageType = null;
  }
}
