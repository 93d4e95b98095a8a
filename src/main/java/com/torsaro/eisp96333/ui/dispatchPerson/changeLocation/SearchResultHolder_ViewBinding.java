/*
 * Sets a search result holder's title and snippet fields from its row view, throwing if either is
 * missing or of the wrong type. unbind clears both fields and throws if called again.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class SearchResultHolder_ViewBinding implements Unbinder {
  private SearchResultHolder target;

  @UiThread
  public SearchResultHolder_ViewBinding(SearchResultHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.search_location_title_tv, "field 'titleTv'", TextView.class);
    target.snippetTv = Utils.findRequiredViewAsType(source, R.id.search_location_snippet_tv, "field 'snippetTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind call fail the guard above.
    this.target = null;

    target.titleTv = null;
    target.snippetTv = null;
  }
}
