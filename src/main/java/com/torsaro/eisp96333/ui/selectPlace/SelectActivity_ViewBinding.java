/*
 * Binds SelectActivity's view fields and wires its click targets: both location options call
 * select() and the confirm button calls confirm(). Every lookup is required, so a missing id fails
 * at construction. The clickable views are kept so unbind can detach their listeners after nulling
 * the fields. A second unbind throws IllegalStateException.
 */
package com.torsaro.eisp96333.ui.selectPlace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class SelectActivity_ViewBinding implements Unbinder {
  private SelectActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View viewFlNew;

  private View viewFlOld;

  private View viewBtnConfirm;

  @UiThread
  public SelectActivity_ViewBinding(final SelectActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws if the id is missing or the view is not a FrameLayout.
    target.flFragment = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'flFragment'", FrameLayout.class);
    target.flCommon = Utils.findRequiredViewAsType(source, R.id.fl_common, "field 'flCommon'", FrameLayout.class);
    target.tvNewLift = Utils.findRequiredViewAsType(source, R.id.tv_new_lift, "field 'tvNewLift'", TextView.class);
    target.tvNewAddr = Utils.findRequiredViewAsType(source, R.id.tv_new_address, "field 'tvNewAddr'", TextView.class);
    target.tvReSelect = Utils.findRequiredViewAsType(source, R.id.tv_reselect, "field 'tvReSelect'", TextView.class);
    target.ivNewSelect = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNewSelect'", ImageView.class);
    // fl_new and fl_old share select(), which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.fl_new, "method 'select'");
    viewFlNew = view;
    // ButterKnife's DebouncingOnClickListener drops repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.select(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_old, "method 'select'");
    viewFlOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.select(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    viewBtnConfirm = view;
    // The confirm button is debounced the same way, which guards against finishing with a result
    // twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.flFragment = null;
    target.flCommon = null;
    target.tvNewLift = null;
    target.tvNewAddr = null;
    target.tvReSelect = null;
    target.ivNewSelect = null;

    // Listeners are removed so the views no longer hold the activity.
    viewFlNew.setOnClickListener(null);
    viewFlNew = null;
    viewFlOld.setOnClickListener(null);
    viewFlOld = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
