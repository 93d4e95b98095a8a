/*
 * Wires a GuiJiTestActivity to its layout: the constructor looks up the map view into
 * target.mMapView and attaches click handlers that call start, start2 and start3 on the three
 * buttons. It keeps each button so that unbind can detach it later. unbind reverses all of this,
 * and only once; the constructor must run on the UI thread.
 */
package com.torsaro.eisp96333.testGuiJi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.torsaro.eisp96333.R;

public class GuiJiTestActivity_ViewBinding implements Unbinder {
  private GuiJiTestActivity target;

  private View startButton;

  private View startButton2;

  private View startButton3;

  @UiThread
  public GuiJiTestActivity_ViewBinding(final GuiJiTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is not a MapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'start'");
    startButton = view;
    // DebouncingOnClickListener ignores clicks that come in rapid succession, so a quick double
    // tap calls start only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start2, "method 'start2'");
    startButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start3, "method 'start3'");
    startButton3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start3();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuiJiTestActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    startButton.setOnClickListener(null);
    startButton = null;
    startButton2.setOnClickListener(null);
    startButton2 = null;
    startButton3.setOnClickListener(null);
    startButton3 = null;
  }
}
