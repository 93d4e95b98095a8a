/*
 * Fills the add row holder's two text view fields from the item view, and clears them again on
 * unbind.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class AddHolder_ViewBinding implements Unbinder {
  private AddHolder target;

  @UiThread
  public AddHolder_ViewBinding(AddHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message using the description string.
    target.listDispatchTv = Utils
        .findRequiredViewAsType(source, R.id.dispatch_add_by_list, "field 'listDispatchTv'",
            TextView.class);
    target.mapDispatchTv = Utils
        .findRequiredViewAsType(source, R.id.dispatch_add_by_map, "field 'mapDispatchTv'",
            TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHolder target = this.target;
    // A second unbind fails here, because the first call dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listDispatchTv = null;
    target.mapDispatchTv = null;
  }
}
