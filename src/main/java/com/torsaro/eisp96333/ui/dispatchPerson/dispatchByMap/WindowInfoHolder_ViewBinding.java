/*
 * Binds a WindowInfoHolder's titleTv to the marker_title view, throwing if that view is missing or
 * is not a TextView.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class WindowInfoHolder_ViewBinding implements Unbinder {
  private WindowInfoHolder target;

  @UiThread
  public WindowInfoHolder_ViewBinding(WindowInfoHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.marker_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WindowInfoHolder target = this.target;
    // Only one unbind is allowed, and a second call throws because target was cleared. titleTv is
    // nulled so the holder no longer references the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
