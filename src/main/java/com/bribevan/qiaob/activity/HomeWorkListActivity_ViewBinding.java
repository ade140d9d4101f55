package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds HomeWorkListActivity's fields and click handlers. unbind() may run only once.
 */
public class HomeWorkListActivity_ViewBinding implements Unbinder {
  private HomeWorkListActivity target;

  private View rightView;

  private View backView;

  @UiThread
  public HomeWorkListActivity_ViewBinding(HomeWorkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkListActivity_ViewBinding(final HomeWorkListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'rightTv' and method 'goToAddHomeWork'");
    target.rightTv = Utils.castView(view, R.id.tv_right, "field 'rightTv'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAddHomeWork(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.homeWorkListView = Utils.findRequiredViewAsType(source, R.id.lv_home_work_list, "field 'homeWorkListView'", PullToRefreshListView.class);
    target.defaultPic = Utils.findRequiredViewAsType(source, R.id.iv_default_pic, "field 'defaultPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'back'");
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
    HomeWorkListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightTv = null;
    target.title = null;
    target.homeWorkListView = null;
    target.defaultPic = null;

    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
