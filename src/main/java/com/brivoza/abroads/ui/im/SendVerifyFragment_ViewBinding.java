/*
 * Binds SendVerifyFragment's text field and delete image from a given root view and nulls them on
 * unbind.
 */
package com.brivoza.abroads.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class SendVerifyFragment_ViewBinding implements Unbinder {
  private SendVerifyFragment target;

  /**
   * No click handlers are wired here; a missing id fails at bind time.
   */
  @UiThread
  public SendVerifyFragment_ViewBinding(SendVerifyFragment target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.is_edit, "field 'editText'", EditText.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.is_delete, "field 'deleteImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendVerifyFragment target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.deleteImg = null;
  }
}
