/*
 * Binds lvReason, etReason and confirmRefuse by id on the activity and sends confirm-button clicks
 * to confirmRefuse(). unbind clears the fields and the listener and may run only once.
 */
package com.torsaro.eisp96333.ui.refuseAlarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class RefuseAlarmActivity_ViewBinding implements Unbinder {
  private RefuseAlarmActivity target;

  private View confirmRefuseView;

  @UiThread
  public RefuseAlarmActivity_ViewBinding(RefuseAlarmActivity target, View source) {
    this.target = target;

    target.lvReason = Utils.findRequiredViewAsType(source, R.id.lv_reason, "field 'lvReason'", ListView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    View view;
    // findRequiredView fails with this description if the layout lacks the id. The same view is
    // then cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.confirm_refuse, "field 'confirmRefuse' and method 'confirmRefuse'");
    target.confirmRefuse = Utils.castView(view, R.id.confirm_refuse, "field 'confirmRefuse'", Button.class);
    confirmRefuseView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls confirmRefuse
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmRefuse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuseAlarmActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of doing the work twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvReason = null;
    target.etReason = null;
    target.confirmRefuse = null;

    // Removing the listener drops the button's reference to the binding and its target.
    confirmRefuseView.setOnClickListener(null);
    confirmRefuseView = null;
  }
}
