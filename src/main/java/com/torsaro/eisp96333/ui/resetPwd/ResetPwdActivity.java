/*
 * Hosts the reset-password form. Text changes and button taps are routed to ResetPwdPresenter,
 * which reads the fields back through the View2 getters and answers through showToast,
 * showVerifyButton and setSubmitEnabled. A phone number in the launching intent pre-fills the
 * account field and decides what follows a successful reset: log in again with the new password,
 * or log out.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.utils.LayoutId;

import javax.inject.Inject;

/**
 * 修改密   码
 */
@LayoutId(R.layout.activity_reset_pwd)
public class ResetPwdActivity extends BaseActivity implements ResetPwdContract.View2 {

    @BindView(R.id.et_user_code)
    EditText etUserCode;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.btn_get_verify_code)
    TextView tvVerifyCode;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.btn_confirm_modify)
    Button btnConfirm;

    @Inject
    ResetPwdPresenter presenter;

    /**
     * True only when the intent supplied a non-empty phone; onResetSuccess reads it to choose
     * login over logout.
     */
    private boolean prefilled = false;

    /**
     * Fires after any of the three fields changes, so the confirm button tracks whether all of
     * them are filled.
     */
    @OnTextChanged(value = {R.id.et_new_pwd, R.id.et_verify_code, R.id.et_user_code}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void change() {
        presenter.updateSubmitState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindView();
        setTitle(R.string.modify_pwd);
        // Injection must come before updateSubmitState and before the setText below, because
        // setText triggers change(), which dereferences presenter.
        DaggerResetPwdComponent.builder()
                .applicationComponent(((MyApp) getApplication()).getAppComponent())
                .resetPwdModule(new ResetPwdModule(this))
                .build()
                .inject(this);
        presenter.updateSubmitState();
        Intent intent = getIntent();
        if (intent != null) {
            String phone = intent.getStringExtra("resetPswdPhone");
            if (!TextUtils.isEmpty(phone)) {
                etUserCode.setText(phone);
                // Places the cursor after the pre-filled text, for example at index 11 for an
                // 11-character number.
                etUserCode.setSelection(etUserCode.getText().length());
                prefilled = true;
            } else {
                // Only runs when the intent exists but carries no phone; a null intent skips both
                // branches.
                setupActionBar();
            }
        }
    }

    @OnClick(R.id.btn_confirm_modify)
    public void confirmModify() {
        presenter.submit();
    }

    @OnClick(R.id.btn_get_verify_code)
    public void verifyCode() {
        presenter.sendVerifyCode(getUserCode());
    }

    @Override
    public void onResetSuccess() {
        showToast("修改密码成功！");
        // If the account was pre-filled, this logs in with the new password and returns RESULT_OK
        // to the caller; otherwise it logs out and goes to the login screen.
        if (prefilled) {
            presenter.login();
            setResult(RESULT_OK);
        } else {
            presenter.logout();
        }
    }

    @Override
    public void showToast(int msg) {
        showToast(getString(msg));
    }

    @Override
    public String getUserCode() {
        return etUserCode.getText().toString();
    }

    @Override
    public String getVerifyCode() {
        return etVerifyCode.getText().toString();
    }

    @Override
    public String getNewPassword() {
        return etNewPwd.getText().toString();
    }

    @Override
    public void showVerifyButton(String text, int bgColor) {
        tvVerifyCode.setText(text);
        tvVerifyCode.setBackgroundColor(bgColor);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        btnConfirm.setEnabled(enabled);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the countdown so ticks stop calling into a destroyed view.
        presenter.cancelTimer();
    }
}
