/*
 * Binds AuthFragment's two checkboxes and its delete button to the views of an inflated layout. It
 * routes debounced clicks on the delete button to delete, and unbind clears every reference it
 * set.
 */
package com.brivoza.abroads.ui.im;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class AuthFragment_ViewBinding implements Unbinder {
  private AuthFragment target;

  /**
   * The delete button is kept here so unbind can detach its listener.
   */
  private View view2131296886;

  public AuthFragment_ViewBinding(final AuthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails at bind time.
    target.lookmeCB = Utils.findRequiredViewAsType(source, R.id.ia_lookme, "field 'lookmeCB'", CheckBox.class);
    target.loonherCB = Utils.findRequiredViewAsType(source, R.id.ia_lookher, "field 'loonherCB'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ids_delete_btn, "method 'delete'");
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lookmeCB = null;
    target.loonherCB = null;

    view2131296886.setOnClickListener(null);
    view2131296886 = null;
  }
}
