/*
 * Connects the view fields and click handler of HistoryDetailActivity to the views under a given
 * source. The constructor looks up each required id, casts it, stores it on the activity and
 * routes clicks on the report button to lookReport. unbind reverses all of this.
 */
package com.torsaro.eisp96333.ui.main.history.history_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class HistoryDetailActivity_ViewBinding implements Unbinder {
  private HistoryDetailActivity target;

  private View lookReportView;

  @UiThread
  public HistoryDetailActivity_ViewBinding(final HistoryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_look_report, "field 'btnLookReport' and method 'lookReport'");
    target.btnLookReport = Utils.castView(view, R.id.btn_look_report, "field 'btnLookReport'", Button.class);
    lookReportView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so one burst of taps
    // does not open the report several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookReport();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_addresss, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDetail = null;
    target.btnLookReport = null;
    target.tvAddress = null;

    // Removing the listener matters: it reaches the activity through target, so a leftover
    // listener would keep the activity reachable from the view.
    lookReportView.setOnClickListener(null);
    lookReportView = null;
  }
}
