/*
 * Binds the activity's list and confirm button from an inflated view tree and routes confirm
 * clicks to confirmRefuse; unbind undoes all of it. The constructor must run before the activity
 * touches lvReason or btnConfirm, and unbind may run only once.
 */
package com.torsaro.eisp96333.ui.rescueSituation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class RescueSituationActivity_ViewBinding implements Unbinder {
  private RescueSituationActivity target;

  private View confirmBtnView;

  @UiThread
  public RescueSituationActivity_ViewBinding(final RescueSituationActivity target, View source) {
    this.target = target;

    View view;
    target.lvReason = Utils.findRequiredViewAsType(source, R.id.lv_reason, "field 'lvReason'", ListView.class);
    // The same view serves as both the button field and the click source, so it is looked up once
    // and cast afterwards; the description text appears in the exception when the id is missing.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'btnConfirm' and method 'confirmRefuse'");
    target.btnConfirm = Utils.castView(view, R.id.confirm_btn, "field 'btnConfirm'", Button.class);
    confirmBtnView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the previous one has
    // been handled, so a quick double tap calls confirmRefuse once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmRefuse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw IllegalStateException; removing the
    // listener stops the retained view from referring to the activity.
    RescueSituationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvReason = null;
    target.btnConfirm = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
