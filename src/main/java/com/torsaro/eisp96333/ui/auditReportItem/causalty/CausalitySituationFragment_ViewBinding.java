/*
 * Binds CausalitySituationFragment's views from the inflated layout. It wires both radio buttons
 * to selectCausaltySituation and the confirm button to confirm through DebouncingOnClickListener.
 * Each clickable view is also kept in its own field so unbind can remove its listener. unbind may
 * run only once: it nulls target, clears every bound field on the fragment, then detaches the
 * three listeners. A second call throws IllegalStateException.
 */
package com.torsaro.eisp96333.ui.auditReportItem.causalty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class CausalitySituationFragment_ViewBinding implements Unbinder {
  private CausalitySituationFragment target;

  /**
   * Kept only so unbind can detach listeners, because the fragment's own fields are nulled there
   * first.
   */
  private View noCausaltyView;
  private View causaltyView;
  private View confirmView;

  @UiThread
  public CausalitySituationFragment_ViewBinding(final CausalitySituationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // RadioButton. The description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rb_no_causalty, "field 'rbNoCausalty' and method 'selectCausaltySituation'");
    target.rbNoCausalty = Utils.castView(view, R.id.rb_no_causalty, "field 'rbNoCausalty'", RadioButton.class);
    noCausaltyView = view;
    // DebouncingOnClickListener ignores clicks on any view using it until a reset posted to the
    // main thread runs, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so the handler can switch on its id.
        target.selectCausaltySituation(p0);
      }
    });
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rb_causalty, "field 'rbCausalty' and method 'selectCausaltySituation'");
    target.rbCausalty = Utils.castView(view, R.id.rb_causalty, "field 'rbCausalty'", RadioButton.class);
    causaltyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCausaltySituation(p0);
      }
    });
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    target.etInjuredNum = Utils.findRequiredViewAsType(source, R.id.et_injured_num, "field 'etInjuredNum'", EditText.class);
    target.etDeathNum = Utils.findRequiredViewAsType(source, R.id.et_death_num, "field 'etDeathNum'", EditText.class);
    target.llCausaltyContainer = Utils.findRequiredViewAsType(source, R.id.ll_causalty_container, "field 'llCausaltyContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // confirm takes no parameter, so the clicked view is not forwarded.
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CausalitySituationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbNoCausalty = null;
    target.ivSelect1 = null;
    target.rbCausalty = null;
    target.ivSelect2 = null;
    target.etInjuredNum = null;
    target.etDeathNum = null;
    target.llCausaltyContainer = null;
    target.btnConfirm = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the old views can no
    // longer call into the fragment.
    noCausaltyView.setOnClickListener(null);
    noCausaltyView = null;
    causaltyView.setOnClickListener(null);
    causaltyView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
