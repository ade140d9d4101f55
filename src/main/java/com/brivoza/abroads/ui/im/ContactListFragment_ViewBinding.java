/*
 * Binds ContactListFragment's list and swipe-refresh layout and routes clicks on the search area
 * to searchContect. unbind clears the fields and the listener, and may run only once.
 */
package com.brivoza.abroads.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class ContactListFragment_ViewBinding implements Unbinder {
  private ContactListFragment target;

  /**
   * Kept so unbind can remove the search area's listener.
   */
  private View searchLayoutView;

  @UiThread
  public ContactListFragment_ViewBinding(final ContactListFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.iml_list, "field 'list'", ListView.class);
    // The refresh container is bound by id like the list; a missing view fails at bind time.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.iml_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    // Has no field of its own; it is found only so its debounced click can call searchContect.
    view = Utils.findRequiredView(source, R.id.ih_search_layout, "method 'searchContect'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchContect(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.swipeRefreshLayout = null;

    // The listener is detached so the view drops its reference to the fragment.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
