/*
 * Binds CommitNotifyActivity's annotated views and click handlers. The constructor looks up each
 * required view by id in the given root, casts it to the field's type and stores it on the target.
 * The back and submit views get debouncing click listeners that call back and uploadNotifyInfo.
 * unbind reverses this by nulling the fields and both listeners, and it may run only once.
 */
package com.bribevan.qiaob.activity;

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

public class CommitNotifyActivity_ViewBinding implements Unbinder {
  private CommitNotifyActivity target;

  private View backButtonView;

  private View rightTvView;

  @UiThread
  public CommitNotifyActivity_ViewBinding(CommitNotifyActivity target) {
    // With no root given, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitNotifyActivity_ViewBinding(final CommitNotifyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'backButton' and method 'back'");
    target.backButton = Utils.castView(view, R.id.iv_left, "field 'backButton'", ImageView.class);
    // The two clickable views are kept so unbind can remove their listeners.
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'rightTv' and method 'uploadNotifyInfo'");
    target.rightTv = Utils.castView(view, R.id.tv_right, "field 'rightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadNotifyInfo(p0);
      }
    });
    target.toplayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'toplayout'", LinearLayout.class);
    target.lvSelector = Utils.findRequiredViewAsType(source, R.id.lv_selector, "field 'lvSelector'", ListView.class);
    target.defaultPic = Utils.findRequiredViewAsType(source, R.id.iv_default_pic, "field 'defaultPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitNotifyActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.title = null;
    target.rightTv = null;
    target.toplayout = null;
    target.lvSelector = null;
    target.defaultPic = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
