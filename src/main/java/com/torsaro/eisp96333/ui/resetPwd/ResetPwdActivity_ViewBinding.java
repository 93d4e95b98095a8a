/*
 * Binds ResetPwdActivity's fields and callbacks to views under the given root. Each field is
 * located by id and cast to its type, the three text fields get watchers that call change() after
 * every edit, and the two buttons get debounced click listeners that call verifyCode() and
 * confirmModify(). unbind reverses all of this exactly once: it clears the activity's fields,
 * detaches each listener and drops the stored view references, and a second call throws
 * IllegalStateException.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private ResetPwdActivity target;

  /**
   * Each view is kept next to its watcher so unbind can remove exactly that watcher.
   */
  private View etUserCodeView;
  private TextWatcher etUserCodeWatcher;
  private View etVerifyCodeView;
  private TextWatcher etVerifyCodeWatcher;
  private View tvVerifyCodeView;
  private View etNewPwdView;
  private TextWatcher etNewPwdWatcher;
  private View btnConfirmView;

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // missing view surfaces at bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.et_user_code, "field 'etUserCode' and method 'change'");
    target.etUserCode = Utils.castView(view, R.id.et_user_code, "field 'etUserCode'", EditText.class);
    etUserCodeView = view;
    etUserCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only the after-change hook does work; the other two hooks are empty because the binding
        // asked for the AFTER_TEXT_CHANGED callback.
        target.change();
      }
    };
    ((TextView) view).addTextChangedListener(etUserCodeWatcher);
    view = Utils.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode' and method 'change'");
    target.etVerifyCode = Utils.castView(view, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    etVerifyCodeView = view;
    etVerifyCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.change();
      }
    };
    ((TextView) view).addTextChangedListener(etVerifyCodeWatcher);
    view = Utils.findRequiredView(source, R.id.btn_get_verify_code, "field 'tvVerifyCode' and method 'verifyCode'");
    target.tvVerifyCode = Utils.castView(view, R.id.btn_get_verify_code, "field 'tvVerifyCode'", TextView.class);
    tvVerifyCodeView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which filters
    // accidental double taps on the verify button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd' and method 'change'");
    target.etNewPwd = Utils.castView(view, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    etNewPwdView = view;
    etNewPwdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.change();
      }
    };
    ((TextView) view).addTextChangedListener(etNewPwdWatcher);
    view = Utils.findRequiredView(source, R.id.btn_confirm_modify, "field 'btnConfirm' and method 'confirmModify'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm_modify, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The confirm button is debounced the same way, so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmModify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // Guards against a second unbind, when target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so any later call to unbind fails fast instead of
    // repeating the work.
    this.target = null;

    // Nulls the activity's view fields so the activity no longer references the views.
    target.etUserCode = null;
    target.etVerifyCode = null;
    target.tvVerifyCode = null;
    target.etNewPwd = null;
    target.btnConfirm = null;

    ((TextView) etUserCodeView).removeTextChangedListener(etUserCodeWatcher);
    etUserCodeWatcher = null;
    etUserCodeView = null;
    ((TextView) etVerifyCodeView).removeTextChangedListener(etVerifyCodeWatcher);
    etVerifyCodeWatcher = null;
    etVerifyCodeView = null;
    // The buttons only had click listeners, so clearing the listener is enough to detach them.
    tvVerifyCodeView.setOnClickListener(null);
    tvVerifyCodeView = null;
    ((TextView) etNewPwdView).removeTextChangedListener(etNewPwdWatcher);
    etNewPwdWatcher = null;
    etNewPwdView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
