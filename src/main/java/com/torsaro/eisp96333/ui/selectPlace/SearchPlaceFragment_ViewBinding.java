/*
 * Binds SearchPlaceFragment's annotated view fields from an inflated layout and clears them again
 * on unbind. Each lookup is required, so a missing id or wrong view type fails at bind time with
 * the field's name. unbind may run only once, and a second call throws IllegalStateException.
 */
package com.torsaro.eisp96333.ui.selectPlace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class SearchPlaceFragment_ViewBinding implements Unbinder {
  private SearchPlaceFragment target;

  @UiThread
  public SearchPlaceFragment_ViewBinding(SearchPlaceFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view is not the
    // expected class.
    target.etQuery = Utils.findRequiredViewAsType(source, R.id.et_query, "field 'etQuery'", EditText.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FrameLayout.class);
    target.flResult = Utils.findRequiredViewAsType(source, R.id.fl_result, "field 'flResult'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPlaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind hits the check above.
    this.target = null;

    target.etQuery = null;
    target.rvSearchResult = null;
    target.rvSearchHistory = null;
    target.flHistory = null;
    target.flResult = null;
  }
}
