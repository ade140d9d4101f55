/*
 * Connects a NotifyDetailActivity to its layout. The constructor looks up the read-count text,
 * login button, exception container and web view by id and stores them in the activity's fields.
 * It also sends clicks on the read count, login button and back icon to the activity's methods.
 * unbind reverses this and may run only once.
 */
package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class NotifyDetailActivity_ViewBinding implements Unbinder {
  private NotifyDetailActivity target;

  private View readCountView;

  private View loginView;

  private View backView;

  @UiThread
  public NotifyDetailActivity_ViewBinding(NotifyDetailActivity target) {
    // With no root given, the search starts at the activity window's decor view, so every id must
    // already be in the content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyDetailActivity_ViewBinding(final NotifyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, and castView throws if the view is not of
    // the given class; the message strings name the field or method in that error.
    view = Utils.findRequiredView(source, R.id.tv_read_count, "field 'readCount' and method 'gotoReadListActivty'");
    target.readCount = Utils.castView(view, R.id.tv_read_count, "field 'readCount'", TextView.class);
    readCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoReadListActivty(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'loginButton' and method 'login'");
    target.loginButton = Utils.castView(view, R.id.bt_login, "field 'loginButton'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    target.exceptionConatiner = Utils.findRequiredViewAsType(source, R.id.ll_exception_container, "field 'exceptionConatiner'", RelativeLayout.class);
    target.webDetail = Utils.findRequiredViewAsType(source, R.id.wv_notify_detail, "field 'webDetail'", WebView.class);
    // The back icon has no field in the activity, so backView is the only reference kept for
    // removing its listener later.
    view = Utils.findRequiredView(source, R.id.iv_back_button, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readCount = null;
    target.loginButton = null;
    target.exceptionConatiner = null;
    target.webDetail = null;

    readCountView.setOnClickListener(null);
    readCountView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
