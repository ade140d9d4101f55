/*
 * Binds QrResultFragment's text field to the iq_text TextView in the given root and clears it
 * again in unbind, which throws if called a second time.
 */
package com.brivoza.abroads.ui.im;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class QrResultFragment_ViewBinding implements Unbinder {
  private QrResultFragment target;

  public QrResultFragment_ViewBinding(QrResultFragment target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.iq_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    QrResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
