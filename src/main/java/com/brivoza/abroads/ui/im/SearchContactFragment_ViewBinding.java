/*
 * Binds SearchContactFragment's input field and result list and routes clicks on the search button
 * to search. unbind clears the fields and listener, and may run only once.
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

public class SearchContactFragment_ViewBinding implements Unbinder {
  private SearchContactFragment target;

  /**
   * Kept so unbind can detach the button's listener.
   */
  private View searchBtnView;

  @UiThread
  public SearchContactFragment_ViewBinding(final SearchContactFragment target, View source) {
    this.target = target;

    target.wordEdt = Utils.findRequiredViewAsType(source, R.id.ics_search_edt, "field 'wordEdt'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.ics_list, "field 'list'", ListView.class);
    View view;
    // Looked up only for its click handler; repeat taps in quick succession are debounced.
    view = Utils.findRequiredView(source, R.id.ics_search_btn, "method 'search'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContactFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordEdt = null;
    target.list = null;

    // Removing the listener lets the fragment be released from the view.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
