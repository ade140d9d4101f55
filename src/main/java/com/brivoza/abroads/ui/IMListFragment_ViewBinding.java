/*
 * Binds IMListFragment's list and title views from a given root view, and clears both fields on
 * unbind.
 */
package com.brivoza.abroads.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class IMListFragment_ViewBinding implements Unbinder {
  private IMListFragment target;

  /**
   * There is no activity-style constructor, so the caller must pass the root view to search.
   */
  @UiThread
  public IMListFragment_ViewBinding(IMListFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.iml_list, "field 'list'", ListView.class);
    // titleView is bound as a plain View, so no cast is made.
    target.titleView = Utils.findRequiredView(source, R.id.iml_title, "field 'titleView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IMListFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.titleView = null;
  }
}
