/*
 * Butter Knife binding for the info screen. The constructor finds the three views in source,
 * assigns them to the activity's fields, and wires the area label and the confirm button to
 * back2SearchMap and onConfirmClick. It keeps the two clickable views so that unbind can detach
 * their listeners and null every reference to the activity.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocationInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class ChangeLocationInfoActivity_ViewBinding implements Unbinder {
  private ChangeLocationInfoActivity target;

  private View adNameView;

  private View confirmButton;

  @UiThread
  public ChangeLocationInfoActivity_ViewBinding(final ChangeLocationInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_location_info_ad_name, "field 'tvAdName' and method 'back2SearchMap'");
    target.tvAdName = Utils.castView(view, R.id.tv_location_info_ad_name, "field 'tvAdName'", TextView.class);
    adNameView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back2SearchMap();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_location_info_name, "field 'etName'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_location_info_number, "field 'etNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_location_info_confirm, "method 'onConfirmClick'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLocationInfoActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdName = null;
    target.etName = null;
    target.etNumber = null;

    adNameView.setOnClickListener(null);
    adNameView = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
