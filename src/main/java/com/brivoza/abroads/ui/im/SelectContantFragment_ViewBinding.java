/*
 * Binds SelectContantFragment's search field, result layout and list from a given root view, with
 * no click handlers, and clears them on unbind.
 */
package com.brivoza.abroads.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class SelectContantFragment_ViewBinding implements Unbinder {
  private SelectContantFragment target;

  /**
   * The root view must be supplied by the caller; each id must exist in it or binding fails.
   */
  @UiThread
  public SelectContantFragment_ViewBinding(SelectContantFragment target, View source) {
    this.target = target;

    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.ih_search, "field 'searchEdt'", EditText.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.ih_result_layout, "field 'resultLayout'", LinearLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.isc_list, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectContantFragment target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdt = null;
    target.resultLayout = null;
    target.list = null;
  }
}
