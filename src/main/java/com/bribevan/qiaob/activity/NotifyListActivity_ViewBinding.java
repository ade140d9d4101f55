/*
 * Connects a NotifyListActivity to its layout. It fills the title, right-hand text, tab container,
 * both tab labels, both dividers and the pager fields by id. It also sends clicks on the
 * right-hand text, back icon and the two tab buttons to the matching activity methods. The view
 * references it keeps exist so unbind can detach those four listeners after clearing the
 * activity's fields.
 */
package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class NotifyListActivity_ViewBinding implements Unbinder {
  private NotifyListActivity target;

  private View rightView;

  private View backView;

  private View leftButtonView;

  private View rightButtonView;

  @UiThread
  public NotifyListActivity_ViewBinding(NotifyListActivity target) {
    // Passing the decor view means lookups cover the whole window, so setContentView must have run
    // before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyListActivity_ViewBinding(final NotifyListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // tv_right is both a field and a click target, so it is looked up once, cast for the field,
    // and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'rightTV' and method 'bulidNewNotice'");
    target.rightTV = Utils.castView(view, R.id.tv_right, "field 'rightTV'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bulidNewNotice(p0);
      }
    });
    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.ll_button_container, "field 'buttonContainer'", LinearLayout.class);
    target.sendNotify = Utils.findRequiredViewAsType(source, R.id.tv_send_notify, "field 'sendNotify'", TextView.class);
    // The dividers are plain View fields, so no cast is needed; a missing id still throws.
    target.leftDivider = Utils.findRequiredView(source, R.id.v_left_divider, "field 'leftDivider'");
    target.receiveNotify = Utils.findRequiredViewAsType(source, R.id.tv_receive_notify, "field 'receiveNotify'", TextView.class);
    target.rightDivider = Utils.findRequiredView(source, R.id.v_right_divider, "field 'rightDivider'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // The tab buttons have no fields in the activity; only the saved references let unbind remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.ll_left_button, "method 'leftButtonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_button, "method 'rightbuttonClick'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightbuttonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyListActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rightTV = null;
    target.buttonContainer = null;
    target.sendNotify = null;
    target.leftDivider = null;
    target.receiveNotify = null;
    target.rightDivider = null;
    target.viewPager = null;

    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
