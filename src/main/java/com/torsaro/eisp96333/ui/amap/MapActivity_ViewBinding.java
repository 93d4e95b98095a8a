/*
 * Butter Knife binding for MapActivity. The constructor looks up the map view and five buttons in
 * the source view, stores the map view in the activity, and wires each button to a debounced click
 * handler. The three route-mode buttons all call onRoutePlanClick, and the go and guide buttons
 * both call OnActionClick, so those methods tell the buttons apart by the clicked view. unbind()
 * may run only once; it clears the map view field and every listener.
 */
package com.torsaro.eisp96333.ui.amap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.amap.api.maps.MapView;
import com.torsaro.eisp96333.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View driveView;

  private View rideView;

  private View walkView;

  private View goView;

  private View naviGuideView;

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is absent from the layout, so the layout must
    // contain all six ids for binding to succeed.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tvDrive, "method 'onRoutePlanClick'");
    driveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoutePlanClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRide, "method 'onRoutePlanClick'");
    rideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoutePlanClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWalk, "method 'onRoutePlanClick'");
    walkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoutePlanClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGo, "method 'OnActionClick'");
    goView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNaviGuide, "method 'OnActionClick'");
    naviGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnActionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind() call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    // Removing the listeners drops the references they hold to the activity, so the button views
    // no longer keep it reachable.
    driveView.setOnClickListener(null);
    driveView = null;
    rideView.setOnClickListener(null);
    rideView = null;
    walkView.setOnClickListener(null);
    walkView = null;
    goView.setOnClickListener(null);
    goView = null;
    naviGuideView.setOnClickListener(null);
    naviGuideView = null;
  }
}
