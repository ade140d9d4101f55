/*
 * Binds AddFriendFragment's name field and list, and routes clicks on the scan and add-contact
 * views to clickScan and clickAddContact. unbind clears the fields and detaches both listeners,
 * and may run only once.
 */
package com.brivoza.abroads.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class AddFriendFragment_ViewBinding implements Unbinder {
  private AddFriendFragment target;

  /**
   * Kept only so unbind can remove the scan view's listener.
   */
  private View scanView;

  private View addContactView;

  @UiThread
  public AddFriendFragment_ViewBinding(final AddFriendFragment target, View source) {
    this.target = target;

    target.targetName = Utils.findRequiredViewAsType(source, R.id.ia_target_name, "field 'targetName'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.ia_list, "field 'list'", ListView.class);
    View view;
    // This view has no field of its own; it is looked up just to attach its click handler and
    // fails if absent.
    view = Utils.findRequiredView(source, R.id.ia_scan, "method 'clickScan'");
    scanView = view;
    // Debounced, so rapid repeat taps call clickScan only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScan(p0);
      }
    });
    // The add-contact view is wired the same way and calls clickAddContact.
    view = Utils.findRequiredView(source, R.id.add_contact, "method 'clickAddContact'");
    addContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddContact(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.targetName = null;
    target.list = null;

    // Detaching listeners drops the views' references to the fragment.
    scanView.setOnClickListener(null);
    scanView = null;
    addContactView.setOnClickListener(null);
    addContactView = null;
  }
}
