/*
 * Wires the dispatch screen's views and click handlers. The constructor looks up each required
 * view and assigns it to the activity's field, and for the five clickable ones it installs a
 * debounced listener that calls the matching activity method. Those five views are also kept here
 * so unbind can remove their listeners and release both the activity's fields and its own
 * references. The binding can be unbound only once.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class DispatchActivity_ViewBinding implements Unbinder {
  private DispatchActivity target;

  /**
   * Kept only so unbind can detach the click listeners after the activity's fields are nulled.
   */
  private View viewConfirm;
  private View viewNoPerson;
  private View viewSelf;
  private View viewSms;
  private View viewCall;

  @UiThread
  public DispatchActivity_ViewBinding(final DispatchActivity target, View source) {
    this.target = target;

    View view;
    target.rvWaitDispatch = Utils
        .findRequiredViewAsType(source, R.id.rv_wait_dispatch, "field 'rvWaitDispatch'",
            RecyclerView.class);
    // findRequiredView throws if the id is missing, and castView then checks that the view is a
    // Button. The description names both the field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.dispatch_confirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.dispatch_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread re-enables
    // them, so a quick double tap calls confirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.dispatch_no_person, "field 'btnNoPerson' and method 'noPerson'");
    target.btnNoPerson = Utils.castView(view, R.id.dispatch_no_person, "field 'btnNoPerson'", Button.class
    );
    viewNoPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noPerson();
      }
    });
    view = Utils.findRequiredView(source, R.id.dispatch_self, "field 'btnSelf' and method 'dispatchSelf'");
    target.btnSelf = Utils.castView(view, R.id.dispatch_self, "field 'btnSelf'", Button.class
    );
    viewSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dispatchSelf();
      }
    });
    // The frame layout has no handler, so it is looked up and cast in one step and not kept in a
    // field here.
    target.confirmFl = Utils.findRequiredViewAsType(source, R.id.dispatch_confirm_fl, "field 'confirmFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.dispatch_notify_sms, "field 'smsTv' and method 'clickSms'");
    target.smsTv = Utils.castView(view, R.id.dispatch_notify_sms, "field 'smsTv'", TextView.class
    );
    viewSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.dispatch_notify_call, "field 'callTv' and method 'clickCall'");
    target.callTv = Utils.castView(view, R.id.dispatch_notify_call, "field 'callTv'", TextView.class
    );
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWaitDispatch = null;
    target.btnConfirm = null;
    target.btnNoPerson = null;
    target.btnSelf = null;
    target.confirmFl = null;
    target.smsTv = null;
    target.callTv = null;

    // Listeners are removed through the stored views, since the activity's fields were already set
    // to null above.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewNoPerson.setOnClickListener(null);
    viewNoPerson = null;
    viewSelf.setOnClickListener(null);
    viewSelf = null;
    viewSms.setOnClickListener(null);
    viewSms = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
  }
}
