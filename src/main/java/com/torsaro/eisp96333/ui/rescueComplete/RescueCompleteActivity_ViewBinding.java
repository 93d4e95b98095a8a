/*
 * Binds RescueCompleteActivity's views from a root view, wires their click handlers, and undoes
 * both in unbind. The constructor looks up each required view by id and stores the two buttons,
 * the chronometer and the address text into the activity's fields. It attaches debouncing click
 * listeners that call onCompleteOrRescue or tellClick. It keeps its own references to the four
 * clickable views so that unbind can detach their listeners after clearing the activity fields.
 */
package com.torsaro.eisp96333.ui.rescueComplete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class RescueCompleteActivity_ViewBinding implements Unbinder {
  private RescueCompleteActivity target;

  private View btnStop4RepairView;

  private View btnCompleteOrReworkView;

  private View tell96333View;

  private View tellPropertyView;

  @UiThread
  public RescueCompleteActivity_ViewBinding(RescueCompleteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.btnStop4Repair, "field 'btnStop4Repair' and method 'onCompleteOrRescue'");
    target.btnStop4Repair = Utils.castView(view, R.id.btnStop4Repair, "field 'btnStop4Repair'", Button.class);
    btnStop4RepairView = view;
    // Both buttons call the same onCompleteOrRescue and pass the clicked view, which is the only
    // difference between the two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteOrRescue(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCompleteOrRework, "field 'btnCompleteOrRework' and method 'onCompleteOrRescue'");
    target.btnCompleteOrRework = Utils.castView(view, R.id.btnCompleteOrRework, "field 'btnCompleteOrRework'", Button.class);
    btnCompleteOrReworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteOrRescue(p0);
      }
    });
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.time_duration, "field 'chronometer'", Chronometer.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    // These two views are only clicked and never stored on the activity, so no castView is needed.
    view = Utils.findRequiredView(source, R.id.flTell96333, "method 'tellClick'");
    tell96333View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tellClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flTellProperty, "method 'tellClick'");
    tellPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tellClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RescueCompleteActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStop4Repair = null;
    target.btnCompleteOrRework = null;
    target.chronometer = null;
    target.tvAddr = null;

    // Clearing the listeners drops the anonymous listeners, which hold target, from the views.
    btnStop4RepairView.setOnClickListener(null);
    btnStop4RepairView = null;
    btnCompleteOrReworkView.setOnClickListener(null);
    btnCompleteOrReworkView = null;
    tell96333View.setOnClickListener(null);
    tell96333View = null;
    tellPropertyView.setOnClickListener(null);
    tellPropertyView = null;
  }
}
