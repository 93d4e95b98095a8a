/*
 * Binds the activity's RecyclerView field from the given root view at construction and clears it
 * in unbind. findRequiredViewAsType throws if the id is missing or has another type. unbind works
 * only once, because a second call finds target null and throws IllegalStateException.
 */
package com.torsaro.eisp96333.ui.trappedList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.widget.ItemRemoveRecyclerView;

public class TrappedListActivity_ViewBinding implements Unbinder {
  private TrappedListActivity target;

  @UiThread
  public TrappedListActivity_ViewBinding(TrappedListActivity target, View source) {
    this.target = target;

    target.rvTrappedList = Utils.findRequiredViewAsType(source, R.id.rvTrappedList, "field 'rvTrappedList'", ItemRemoveRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrappedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTrappedList = null;
  }

}
