/*
 * Wires TrackMapActivity's views. The constructor looks up the required map view and phone icon in
 * the source view, assigns the map to the activity and routes phone clicks through a debouncing
 * listener to tellPhone. unbind undoes this exactly once: it clears the map field and the click
 * listener, and a second call throws IllegalStateException.
 */
package com.torsaro.eisp96333.ui.amap.track;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.torsaro.eisp96333.R;

public class TrackMapActivity_ViewBinding implements Unbinder {
  private TrackMapActivity target;

  private View phoneView;

  @UiThread
  public TrackMapActivity_ViewBinding(final TrackMapActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.ivPhone, "method 'tellPhone'");
    // The phone view is kept so unbind can detach its click listener.
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tellPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind is detected by the null check above.
    this.target = null;

    target.mMapView = null;

    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
