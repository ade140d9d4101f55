/*
 * Binds AppriseView's edit box and send button by id and routes clicks on the button to its send
 * method. The constructor does the lookups and keeps the button, so unbind can later drop its
 * click listener and null the fields.
 */
package com.brivoza.abroads.ui.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class AppriseView_ViewBinding implements Unbinder {
  private AppriseView target;

  private View view7f09025a;

  public AppriseView_ViewBinding(AppriseView target) {
    // This one-argument form looks the views up inside the target itself.
    this(target, target);
  }

  public AppriseView_ViewBinding(final AppriseView target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws at once, with the field named in the message.
    target.editText = Utils.findRequiredViewAsType(source, R.id.iae_edit, "field 'editText'", CCPEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iae_send, "field 'sendBtn' and method 'send'");
    target.sendBtn = Utils.castView(view, R.id.iae_send, "field 'sendBtn'", Button.class);
    view7f09025a = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppriseView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.sendBtn = null;

    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
  }
}
