/*
 * Finds seven TextViews in a row view by id and stores them on a HasDispatchHolder, and unbind
 * clears them again. findRequiredViewAsType throws if an id is missing or its view is not a
 * TextView, naming the field in the message. So the row layout must contain all seven ids.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class HasDispatchHolder_ViewBinding implements Unbinder {
  private HasDispatchHolder target;

  @UiThread
  public HasDispatchHolder_ViewBinding(HasDispatchHolder target, View source) {
    this.target = target;

    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_executor_status, "field 'statusTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remarkTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.dispatch_time, "field 'timeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.executor_name, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.executor_phone, "field 'phoneTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_executor_refuse_tip, "field 'tipTv'", TextView.class);
    target.locateTv = Utils.findRequiredViewAsType(source, R.id.dispatch_locate_tv, "field 'locateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind fails at the check with
    // IllegalStateException instead of clearing a holder twice.
    HasDispatchHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusTv = null;
    target.remarkTv = null;
    target.timeTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.tipTv = null;
    target.locateTv = null;
  }
}
