/*
 * Binds the two @BindView fields of CircleReplyActivity to views looked up by id, either under the
 * activity's decor view or under a given root view. unbind nulls them again.
 * findRequiredViewAsType fails at bind time if a view is missing or has the wrong type.
 */
package com.bribevan.qiaob.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.widget.TemplateTitle;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CircleReplyActivity_ViewBinding implements Unbinder {
  private CircleReplyActivity target;

  public CircleReplyActivity_ViewBinding(CircleReplyActivity target) {
    // Uses the window's decor view as the root, so both ids must exist in the layout set by
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CircleReplyActivity_ViewBinding(CircleReplyActivity target, View source) {
    this.target = target;

    target.templateTitle = Utils.findRequiredViewAsType(source, R.id.template_title, "field 'templateTitle'", TemplateTitle.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_circle_reply, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    CircleReplyActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateTitle = null;
    target.pullToRefreshListView = null;
  }
}
