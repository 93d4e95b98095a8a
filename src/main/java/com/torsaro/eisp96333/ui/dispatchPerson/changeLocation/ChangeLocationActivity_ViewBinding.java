/*
 * Connects ChangeLocationActivity's view fields to views found under a root view. It wires three
 * click handlers (search, clear and back) through debouncing listeners that call the activity's
 * methods. unbind reverses this: it clears the fields and detaches the listeners, and it may run
 * only once.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.torsaro.eisp96333.R;

public class ChangeLocationActivity_ViewBinding implements Unbinder {
  private ChangeLocationActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View searchView;

  private View clearView;

  private View backView;

  @UiThread
  public ChangeLocationActivity_ViewBinding(final ChangeLocationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so a layout change
    // that breaks binding fails here at once.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.change_location_et, "field 'editText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_recycle, "field 'recyclerView'", RecyclerView.class);
    target.tipCard = Utils.findRequiredViewAsType(source, R.id.change_location_tip, "field 'tipCard'", CardView.class);
    target.resultCard = Utils.findRequiredViewAsType(source, R.id.change_location_result, "field 'resultCard'", CardView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.change_location_title_tv, "field 'titleTv'", TextView.class);
    target.snippetTv = Utils.findRequiredViewAsType(source, R.id.change_location_snippet_tv, "field 'snippetTv'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.change_location_use_btn, "field 'okBtn'", Button.class);
    // One lookup serves both the searchTv field and the onSearchClick handler.
    view = Utils.findRequiredView(source, R.id.change_location_search_tv, "field 'searchTv' and method 'onSearchClick'");
    target.searchTv = Utils.castView(view, R.id.change_location_search_tv, "field 'searchTv'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_location_clear, "field 'clearIb' and method 'clearEt'");
    target.clearIb = Utils.castView(view, R.id.change_location_clear, "field 'clearIb'", ImageButton.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEt();
      }
    });
    // The back button is looked up only to attach its listener; no field holds it.
    view = Utils.findRequiredView(source, R.id.change_location_back_ib, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLocationActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the guard above trips on any later call.
    this.target = null;

    target.mMapView = null;
    target.editText = null;
    target.recyclerView = null;
    target.tipCard = null;
    target.resultCard = null;
    target.titleTv = null;
    target.snippetTv = null;
    target.okBtn = null;
    target.searchTv = null;
    target.clearIb = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    searchView.setOnClickListener(null);
    searchView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
