/*
 * Binds the refuse-reason layout to the activity. It finds the two text views and the close button
 * and wires that button through a debouncing listener to finishThis. unbind undoes this. It clears
 * the view fields and the button listener, and a second unbind throws IllegalStateException.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.executorRefuse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class RefuseReasonActivity_ViewBinding implements Unbinder {
  private RefuseReasonActivity activity;

  private View refuseReasonButton;

  @UiThread
  public RefuseReasonActivity_ViewBinding(final RefuseReasonActivity activity, View source) {
    this.activity = activity;

    View view;
    // The lookup fails if a required id is missing from the layout or has the wrong view type, so
    // layout changes surface here.
    activity.reasonTv = Utils.findRequiredViewAsType(source, R.id.refuse_reason_tv, "field 'reasonTv'", TextView.class);
    activity.extraTv = Utils.findRequiredViewAsType(source, R.id.refuse_extra_tv, "field 'extraTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refuse_reason_btn, "method 'finishThis'");
    refuseReasonButton = view;
    // The debouncing listener drops clicks that come too close together, so a quick double tap
    // calls finishThis only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.finishThis();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuseReasonActivity target = activity;
    // The activity reference doubles as the bound flag, and nulling it first lets a repeated call
    // fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.reasonTv = null;
    target.extraTv = null;

    refuseReasonButton.setOnClickListener(null);
    refuseReasonButton = null;
  }
}
