/*
 * Sets a history row holder's titleTv from its row view, throwing if the view is missing. unbind
 * clears the field and throws if called a second time.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class SearchLocationHistoryHolder_ViewBinding implements Unbinder {
  private SearchLocationHistoryHolder target;

  @UiThread
  public SearchLocationHistoryHolder_ViewBinding(SearchLocationHistoryHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or holds a different view type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.search_location_history_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLocationHistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
