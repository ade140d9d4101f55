package com.brivoza.abroads.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.widget.ClearEditText;
import com.bribevan.qiaob.widget.SideBar;

/**
 * Butter Knife binder for SelectTelCodeFragment. Every view is required, so a missing id throws
 * while binding.
 */
public class SelectTelCodeFragment_ViewBinding implements Unbinder {
  private SelectTelCodeFragment target;

  public SelectTelCodeFragment_ViewBinding(SelectTelCodeFragment target, View source) {
    this.target = target;

    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'searchEdt'", ClearEditText.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.contactBackButton, "field 'backButton'", ImageView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'list'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.title = Utils.findRequiredViewAsType(source, com.lihang.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectTelCodeFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdt = null;
    target.dialog = null;
    target.backButton = null;
    target.list = null;
    target.sideBar = null;
    target.title = null;
  }
}
