package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

/**
 * Binds MySchoolActivity's fields and its back button. unbind() may run only once.
 */
public class MySchoolActivity_ViewBinding implements Unbinder {
  private MySchoolActivity target;

  private View backView;

  @UiThread
  public MySchoolActivity_ViewBinding(MySchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySchoolActivity_ViewBinding(final MySchoolActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.topButtonGrid = Utils.findRequiredViewAsType(source, R.id.gv_top_grid, "field 'topButtonGrid'", GridView.class);
    target.bottomButtonGrid = Utils.findRequiredViewAsType(source, R.id.gv_bottom_grid, "field 'bottomButtonGrid'", GridView.class);
    target.divider = Utils.findRequiredView(source, R.id.v_divider, "field 'divider'");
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
    MySchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.topButtonGrid = null;
    target.bottomButtonGrid = null;
    target.divider = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
