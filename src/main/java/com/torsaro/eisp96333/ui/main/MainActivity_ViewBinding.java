/*
 * ButterKnife binding for MainActivity. The constructor looks up the three tab views, stores
 * tv_mine in the tvMine field and routes clicks on all three to MainActivity.click through
 * debouncing listeners. unbind() reverses this.
 */
package com.torsaro.eisp96333.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tvMineView;

  private View tvAlarmView;

  private View tvHistoryView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from the layout, and
    // puts this description in its message.
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'click'");
    target.tvMine = Utils.castView(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
    tvMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm, "method 'click'");
    tvAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'click'");
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only tvMine is a field on the activity; the alarm and history views are kept here just to
    // detach their listeners.
    target.tvMine = null;

    tvMineView.setOnClickListener(null);
    tvMineView = null;
    tvAlarmView.setOnClickListener(null);
    tvAlarmView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
  }
}
