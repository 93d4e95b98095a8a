/*
 * Binds ExecutorRevAlarmActivity's views. The constructor looks up the map, chronometer, mode
 * label and address text by id and stores them in the activity's fields. It then attaches click
 * listeners to the refuse and accept buttons, and both call processAlarm. The button views are
 * kept so unbind can detach their listeners; unbind also clears the activity's fields and can run
 * only once.
 */
package com.torsaro.eisp96333.ui.amap.revAlarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.torsaro.eisp96333.R;

public class ExecutorRevAlarmActivity_ViewBinding implements Unbinder {
  private ExecutorRevAlarmActivity target;

  private View refuseView;

  private View acceptView;

  @UiThread
  public ExecutorRevAlarmActivity_ViewBinding(final ExecutorRevAlarmActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time when the id is missing or has another type, naming the field
    // in the message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.time_duration, "field 'chronometer'", Chronometer.class);
    target.tvTimeMode = Utils.findRequiredViewAsType(source, R.id.tv_time_mode, "field 'tvTimeMode'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRefuse, "method 'processAlarm'");
    refuseView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap does
    // not send accept twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.processAlarm(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAccept, "method 'processAlarm'");
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.processAlarm(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExecutorRevAlarmActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.chronometer = null;
    target.tvTimeMode = null;
    target.tvAddress = null;

    refuseView.setOnClickListener(null);
    refuseView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}
