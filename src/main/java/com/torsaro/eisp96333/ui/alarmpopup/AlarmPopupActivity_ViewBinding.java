/*
 * ButterKnife Unbinder that looks up viewpager and indexIndicator by id under the given root view
 * and assigns them to the activity's @BindView fields; construction throws if either view is
 * missing or of another type. unbind clears both fields and its own activity reference.
 */
package com.torsaro.eisp96333.ui.alarmpopup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class AlarmPopupActivity_ViewBinding implements Unbinder {
  private AlarmPopupActivity activity;

  @UiThread
  public AlarmPopupActivity_ViewBinding(AlarmPopupActivity activity, View source) {
    this.activity = activity;

    activity.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    activity.indexIndicator = Utils.findRequiredViewAsType(source, R.id.indexIndicator, "field 'indexIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmPopupActivity target = this.activity;
    // A second unbind throws, since the first one already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.viewpager = null;
    target.indexIndicator = null;
  }
}
