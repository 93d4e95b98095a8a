/*
 * Collects a phone number and password and hands sign-in and password reset to the injected
 * LoginPresenter, which answers through the LoginView methods. onCreate injects dependencies,
 * prefills the phone field with the last login name, and wires the keyboard action, a shared text
 * watcher and the click listeners. After each edit, the sign-in button is enabled only when both
 * fields are non-empty. A successful return from the reset screen closes this screen as well.
 */
package com.torsaro.eisp96333.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.torsaro.eisp96333.MyApp
import com.torsaro.eisp96333.R
import com.torsaro.eisp96333.base.BaseActivity
import com.torsaro.eisp96333.ui.resetPwd.ResetPwdActivity
import com.torsaro.eisp96333.utils.LayoutId
import com.torsaro.eisp96333.utils.ToastUtil
import com.torsaro.eisp96333.utils.setOnSingleClickListener
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_login.*

@LayoutId(R.layout.activity_login)
class LoginActivity : BaseActivity(), LoginContract.LoginView {
  @Inject lateinit var presenter: LoginPresenter
  @Inject lateinit var app: MyApp
  // Counts taps on the hidden view; only the seventh tap acts, because later taps never equal 7
  // again.
  private var tapCount = 0

  override fun getPhone(): String {
    return etPhone.text.toString()
  }

  override fun getPassword() : String {
    return etPassword.text.toString()
  }

  override fun setPassword(pswd: String) {
    etPassword.setText(pswd)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    bindView()
    DaggerLoginComponent.builder()
        .applicationComponent((getApplication() as MyApp).appComponent)
        .loginModule(LoginModule(this))
        .build()
        .inject(this)
    // Called before any listener is attached, so no watcher or click can run ahead of it.
    presenter.disableSignIn()
    etPassword.setOnEditorActionListener(object : TextView.OnEditorActionListener {
      override fun onEditorAction(view: TextView, i: Int, event: KeyEvent?): Boolean {
        // Only the GO action signs in. Returning false lets the keyboard's default handling
        // continue.
        if (i == EditorInfo.IME_ACTION_GO) {
          presenter.login(this@LoginActivity)
        }
        return false
      }
    })

    // The watcher is attached after this prefill, so filling in the name does not call
    // updateSignInButton.
    etPhone.setText(app.getLastLoginName())
    // Puts the cursor after the prefilled text; for example, a 6-character name gives selection 6.
    etPhone.setSelection(etPhone.getText().toString().length)
    // One watcher serves both fields, so an edit in either one re-checks the button.
    val textWatcher = object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      }

      override fun afterTextChanged(s: Editable) {
        updateSignInButton()
      }
    }
    etPhone.addTextChangedListener(textWatcher);
    etPassword.addTextChangedListener(textWatcher);

    app.removePushAlias()

    ivFuckClick.setOnSingleClickListener {
      tapCount++
      if (tapCount == 7) {
        presenter.disableSignIn()
        ToastUtil.showToast("年轻人少走点后门...")
      }
    }

    btnSignIn.setOnSingleClickListener {
      presenter.login(this)
    }

    forgetPassword.setOnSingleClickListener {
      presenter.startResetPwd(this)
    }
  }

  private fun updateSignInButton() {
    if (!TextUtils.isEmpty(etPhone.text.toString()) && !TextUtils.isEmpty(etPassword.text.toString())) {
      setSignInEnabled(true)
    } else {
      setSignInEnabled(false)
    }
  }

  override fun showMessage(message: CharSequence) {
    ToastUtil.showToast(message.toString())
  }

  override fun showToast(message: CharSequence) {
    ToastUtil.showToast(message.toString())
  }

  override fun openResetPassword() {
    val intent = Intent()
    intent.setClass(this, ResetPwdActivity::class.java)
    intent.putExtra("resetPswdPhone", etPhone.text.toString())
    // Request code 1000 must match the check in onActivityResult. The current phone text is passed
    // on as resetPswdPhone.
    startActivityForResult(intent, 1000)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Any other request code, or a cancelled reset, leaves the login screen open.
    if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
      finish()
    }
  }

  override fun setSignInEnabled(enabled: Boolean) {
    btnSignIn.isEnabled = enabled
    btnSignIn.setTextColor(resources.getColor(R.color.status_text))
  }

}
