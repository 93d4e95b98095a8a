/*
 * Connects ExecutorHomeAlarmFragment to its layout. The constructor looks up the toolbar, the
 * address view and the two label views, and installs the continue button's click handler; unbind
 * reverses all of it. The lookups are required, so a view that is missing or of the wrong type
 * fails during construction.
 */
package com.torsaro.eisp96333.ui.main.executorHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class ExecutorHomeAlarmFragment_ViewBinding implements Unbinder {
  private ExecutorHomeAlarmFragment target;

  private View viewContinueTask;

  @UiThread
  public ExecutorHomeAlarmFragment_ViewBinding(final ExecutorHomeAlarmFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnContinueTask, "method 'continueTask'");
    viewContinueTask = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so quick repeated
    // taps call continueTask only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueTask(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExecutorHomeAlarmFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvAddress = null;
    target.tvFirst = null;
    target.tvSecond = null;

    // Removing the listener drops the click handler's reference to the fragment.
    viewContinueTask.setOnClickListener(null);
    viewContinueTask = null;
  }
}
