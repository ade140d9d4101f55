package com.bribevan.qiaob.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

/**
 * Binds the subscription list, its empty view and the title bar of a MySubscribeFragment; the left
 * button is both a field and the click target of onClick.
 */
public class MySubscribeFragment_ViewBinding implements Unbinder {
  private MySubscribeFragment target;

  private View ivLeftView;

  @UiThread
  public MySubscribeFragment_ViewBinding(final MySubscribeFragment target, View source) {
    this.target = target;

    target.lvSubscribed = Utils.findRequiredViewAsType(source, R.id.lv_subscribed, "field 'lvSubscribed'", ListView.class);
    target.llNoSubscribed = Utils.findRequiredViewAsType(source, R.id.ll_no_subscribed, "field 'llNoSubscribed'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscribeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSubscribed = null;
    target.llNoSubscribed = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivLeft = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
