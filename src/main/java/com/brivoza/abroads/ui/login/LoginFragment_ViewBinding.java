/*
 * Connects a LoginFragment to the views of its layout: the constructor looks up the username and
 * password edit texts and the login button, stores them in the fragment's fields, and attaches
 * click listeners that forward to the fragment's login, regist and forgetPwd methods. unbind
 * undoes both steps and may run only once per binding.
 */
package com.brivoza.abroads.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View loginClickView;
  private View registClickView;
  private View forgetPwdClickView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    target.userNameEdt = Utils.findRequiredViewAsType(source, R.id.ml_username, "field 'userNameEdt'", EditText.class);
    target.userPwdEdt = Utils.findRequiredViewAsType(source, R.id.ml_userpwd, "field 'userPwdEdt'", EditText.class);
    // The login button is both a field and a click source, so it is found once and then cast to
    // Button.
    View view = Utils.findRequiredView(source, R.id.ml_login, "field 'loginBtn' and method 'login'");
    target.loginBtn = Utils.castView(view, R.id.ml_login, "field 'loginBtn'", Button.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_regist, "method 'regist'");
    registClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_forgetpwd, "method 'forgetPwd'");
    forgetPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Nulling target before the cleanup makes a second unbind call throw instead of touching the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameEdt = null;
    target.userPwdEdt = null;
    target.loginBtn = null;

    loginClickView.setOnClickListener(null);
    loginClickView = null;
    registClickView.setOnClickListener(null);
    registClickView = null;
    forgetPwdClickView.setOnClickListener(null);
    forgetPwdClickView = null;
  }
}
