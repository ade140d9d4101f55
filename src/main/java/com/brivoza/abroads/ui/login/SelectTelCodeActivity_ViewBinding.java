/*
 * Finds the activity's list view and search box by ID and clears them again on unbind, which
 * throws if called twice.
 */
package com.brivoza.abroads.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class SelectTelCodeActivity_ViewBinding implements Unbinder {
  private SelectTelCodeActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run, as
   * it does before ButterKnife.bind in onCreate.
   */
  public SelectTelCodeActivity_ViewBinding(SelectTelCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectTelCodeActivity_ViewBinding(SelectTelCodeActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.ist_list, "field 'list'", ListView.class);
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.ih_search, "field 'searchEdt'", EditText.class);
  }

  @Override
  public void unbind() {
    SelectTelCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.searchEdt = null;
  }
}
