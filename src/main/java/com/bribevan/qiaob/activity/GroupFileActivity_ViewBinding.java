/*
 * Binds GroupFileActivity's title bar, file list and empty-file image from a source view by id,
 * checking each view's type and failing when a view is missing. unbind clears those fields and its
 * target, so a second unbind throws.
 */
package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bribevan.qiaob.widget.TemplateTitle;

public class GroupFileActivity_ViewBinding implements Unbinder {
  private GroupFileActivity target;

  @UiThread
  public GroupFileActivity_ViewBinding(GroupFileActivity target) {
    // Uses the activity window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupFileActivity_ViewBinding(GroupFileActivity target, View source) {
    this.target = target;

    target.templateTitle = Utils.findRequiredViewAsType(source, R.id.template_title, "field 'templateTitle'", TemplateTitle.class);
    target.llFile = Utils.findRequiredViewAsType(source, R.id.lv_file, "field 'llFile'", PullToRefreshListView.class);
    target.ivNoFile = Utils.findRequiredViewAsType(source, R.id.iv_no_file, "field 'ivNoFile'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFileActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateTitle = null;
    target.llFile = null;
    target.ivNoFile = null;
  }
}
