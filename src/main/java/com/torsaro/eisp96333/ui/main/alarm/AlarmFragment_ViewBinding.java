/*
 * Connects an AlarmFragment to the views of its layout and later tears the link down. The
 * constructor finds the list, three type tabs and toolbar by id and assigns them to the fragment's
 * fields. Each tab also gets a debounced click listener that calls btnChangeAlarmType. unbind
 * clears the fields and the tab listeners, and throws if run a second time.
 */
package com.torsaro.eisp96333.ui.main.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.utils.myRecyclerView.MyRecyclerView;

public class AlarmFragment_ViewBinding implements Unbinder {
  private AlarmFragment target;

  /**
   * Tab views are kept here so unbind can remove their listeners after the fragment's own fields
   * are cleared.
   */
  private View viewKr;

  private View viewGz;

  private View viewSr;

  @UiThread
  public AlarmFragment_ViewBinding(final AlarmFragment target, View source) {
    this.target = target;

    View view;
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.mrv_alarm, "field 'myRecyclerView'", MyRecyclerView.class);
    // findRequiredView throws if the id is absent; castView then checks that the view is a
    // TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.alarm_kr, "field 'tvKR' and method 'btnChangeAlarmType'");
    target.tvKR = Utils.castView(view, R.id.alarm_kr, "field 'tvKR'", TextView.class);
    viewKr = view;
    // Debouncing drops taps that arrive in quick succession, so a burst of taps causes a single
    // tab change and reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnChangeAlarmType(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_gz, "field 'tvGZ' and method 'btnChangeAlarmType'");
    target.tvGZ = Utils.castView(view, R.id.alarm_gz, "field 'tvGZ'", TextView.class);
    viewGz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnChangeAlarmType(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_sr, "field 'tvSR' and method 'btnChangeAlarmType'");
    target.tvSR = Utils.castView(view, R.id.alarm_sr, "field 'tvSR'", TextView.class);
    viewSr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnChangeAlarmType(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerView = null;
    target.tvKR = null;
    target.tvGZ = null;
    target.tvSR = null;
    target.toolbar = null;

    // Removing the listeners stops a later tap from calling into a fragment whose view fields are
    // now null.
    viewKr.setOnClickListener(null);
    viewKr = null;
    viewGz.setOnClickListener(null);
    viewGz = null;
    viewSr.setOnClickListener(null);
    viewSr = null;
  }
}
