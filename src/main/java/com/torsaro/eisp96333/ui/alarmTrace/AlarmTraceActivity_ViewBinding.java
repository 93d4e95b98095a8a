/*
 * Connects an AlarmTraceActivity to its layout: the constructor looks up five views into the
 * activity's fields and attaches click handlers. btn_report calls report, and tv_dispatch_info
 * calls showDetail with the clicked view. Both clickable views are kept so that unbind can detach
 * their listeners, and unbind clears every field it set, once only.
 */
package com.torsaro.eisp96333.ui.alarmTrace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class AlarmTraceActivity_ViewBinding implements Unbinder {
  private AlarmTraceActivity target;

  private View reportView;

  private View dispatchInfoView;

  @UiThread
  public AlarmTraceActivity_ViewBinding(final AlarmTraceActivity target, View source) {
    this.target = target;

    View view;
    target.rvExecutor = Utils.findRequiredViewAsType(source, R.id.rv_executor, "field 'rvExecutor'", RecyclerView.class);
    target.rvAlarm = Utils.findRequiredViewAsType(source, R.id.rv_alarm, "field 'rvAlarm'", RecyclerView.class);
    target.ivOption = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'ivOption'", ImageView.class);
    // btn_report is both a field and a click target, so it is found once, and castView then checks
    // that it is a Button before storing it.
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'report'");
    target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", Button.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dispatch_info, "method 'showDetail'");
    dispatchInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, matching showDetail's View parameter.
        target.showDetail(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmTraceActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExecutor = null;
    target.rvAlarm = null;
    target.ivOption = null;
    target.btnReport = null;
    target.tvAddress = null;

    // Removing the listeners drops the anonymous handlers that hold the activity.
    reportView.setOnClickListener(null);
    reportView = null;
    dispatchInfoView.setOnClickListener(null);
    dispatchInfoView = null;
  }
}
