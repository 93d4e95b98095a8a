/*
 * Binds the map screen's views into fields of DispatchByMapActivity and routes six buttons to its
 * handler methods, acting as a ButterKnife Unbinder. The constructor looks up every view by id,
 * and a missing id throws with the field or method description passed beside it. unbind may run at
 * most once. It clears the activity's view fields and detaches the click listeners, so the views
 * stop calling into the activity.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.torsaro.eisp96333.R;

public class DispatchByMapActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private DispatchByMapActivity target;

  /**
   * The six clickable views are kept only so unbind can remove their listeners.
   */
  private View viewSetting;

  private View viewHasDispatch;

  private View viewRefresh;

  private View viewLocate;

  private View viewShowTip;

  private View viewTipClose;

  @UiThread
  public DispatchByMapActivity_ViewBinding(final DispatchByMapActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException if the id is absent from source or
    // the view has another type, so every one of these views must exist in the layout with that
    // type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.map_dispatch_order_id, "field 'tvOrderId'", TextView.class);
    target.tvAlarmType = Utils.findRequiredViewAsType(source, R.id.map_dispatch_alarm_type, "field 'tvAlarmType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.map_dispatch_address, "field 'tvAddress'", TextView.class);
    target.tipFl = Utils.findRequiredViewAsType(source, R.id.map_dispatch_tip_fl, "field 'tipFl'", FrameLayout.class);
    target.dispatchNum = Utils.findRequiredViewAsType(source, R.id.map_dispatch_btn_dispatch_num, "field 'dispatchNum'", TextView.class);
    target.timeDuration = Utils.findRequiredViewAsType(source, R.id.map_dispatch_time_duration, "field 'timeDuration'", Chronometer.class);
    target.tvTimeMode = Utils.findRequiredViewAsType(source, R.id.map_dispatch_time_mode, "field 'tvTimeMode'", TextView.class);
    // The debounced listeners collapse rapid repeated taps into one call of the target method. The
    // description string is used only in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.map_dispatch_btn_setting, "method 'showSettingView'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSettingView();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_dispatch_btn_has_dispatch, "method 'go2HasDispatch'");
    viewHasDispatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2HasDispatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_dispatch_btn_refresh, "method 'refreshLocate'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshLocate();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_dispatch_btn_locate, "method 'showAlarmLocate'");
    viewLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAlarmLocate();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_dispatch_btn_show_tip, "method 'showTip'");
    viewShowTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_dispatch_btn_tip_close, "method 'hideTip'");
    viewTipClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideTip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchByMapActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's bound view fields are nulled here, so activity code running after unbind must
    // not touch them.
    target.mMapView = null;
    target.tvOrderId = null;
    target.tvAlarmType = null;
    target.tvAddress = null;
    target.tipFl = null;
    target.dispatchNum = null;
    target.timeDuration = null;
    target.tvTimeMode = null;

    // Removing each listener stops a late click from reaching an activity whose view fields are
    // already null.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewHasDispatch.setOnClickListener(null);
    viewHasDispatch = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewLocate.setOnClickListener(null);
    viewLocate = null;
    viewShowTip.setOnClickListener(null);
    viewShowTip = null;
    viewTipClose.setOnClickListener(null);
    viewTipClose = null;
  }
}
