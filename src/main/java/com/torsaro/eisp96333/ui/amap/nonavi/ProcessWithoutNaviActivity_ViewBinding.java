/*
 * Binds ProcessWithoutNaviActivity's views and clicks from an inflated layout, and undoes that on
 * unbind. The constructor looks up four views into the activity's fields and attaches debouncing
 * click listeners to two buttons. unbind clears those fields and listeners, and may run only once.
 */
package com.torsaro.eisp96333.ui.amap.nonavi;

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

public class ProcessWithoutNaviActivity_ViewBinding implements Unbinder {
  private ProcessWithoutNaviActivity target;

  private View btnToNaviView;

  private View btnArrivedView;

  @UiThread
  public ProcessWithoutNaviActivity_ViewBinding(final ProcessWithoutNaviActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.time_duration, "field 'chronometer'", Chronometer.class);
    target.tvTimeMode = Utils.findRequiredViewAsType(source, R.id.tv_time_mode, "field 'tvTimeMode'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    // Both buttons call the same processAlarm, so that method must tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.btnToNavi, "method 'processAlarm'");
    btnToNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processAlarm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnArrived, "method 'processAlarm'");
    btnArrivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processAlarm(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessWithoutNaviActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.chronometer = null;
    target.tvTimeMode = null;
    target.tvAddr = null;

    // The listeners are removed so the views no longer reference the anonymous classes that hold
    // the activity.
    btnToNaviView.setOnClickListener(null);
    btnToNaviView = null;
    btnArrivedView.setOnClickListener(null);
    btnArrivedView = null;
  }
}
