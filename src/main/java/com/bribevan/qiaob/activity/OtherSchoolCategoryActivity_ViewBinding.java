/*
 * Connects an OtherSchoolCategoryActivity to its layout: it fills the title, right-hand text,
 * pull-to-refresh list and default picture fields by id and sends back-icon clicks to
 * clickBackButton. unbind clears those fields and the back icon's listener, and throws if called
 * again.
 */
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

public class OtherSchoolCategoryActivity_ViewBinding implements Unbinder {
  private OtherSchoolCategoryActivity target;

  private View backView;

  @UiThread
  public OtherSchoolCategoryActivity_ViewBinding(OtherSchoolCategoryActivity target) {
    // Searching from the decor view means the layout must already be set when this binding is
    // made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherSchoolCategoryActivity_ViewBinding(final OtherSchoolCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.rightTV = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'rightTV'", TextView.class);
    target.plv = Utils.findRequiredViewAsType(source, R.id.plv_list_view, "field 'plv'", PullToRefreshListView.class);
    target.defaultPic = Utils.findRequiredViewAsType(source, R.id.iv_default_pic, "field 'defaultPic'", ImageView.class);
    // The back icon has no field, so backView is kept only for unbind to remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'clickBackButton'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackButton(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherSchoolCategoryActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rightTV = null;
    target.plv = null;
    target.defaultPic = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
