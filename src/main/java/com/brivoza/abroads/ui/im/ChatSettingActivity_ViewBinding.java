/*
 * Binds ChatSettingActivity's grid and check box and sends clicks on the clear layout to
 * clickClear. unbind clears both fields and the listener, and may run only once.
 */
package com.brivoza.abroads.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivoza.abroads.ui.view.FixGridView;
import com.bribevan.qiaob.R;

public class ChatSettingActivity_ViewBinding implements Unbinder {
  private ChatSettingActivity target;

  /**
   * Kept so unbind can detach the clear layout's listener.
   */
  private View clearLayoutView;

  @UiThread
  public ChatSettingActivity_ViewBinding(ChatSettingActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatSettingActivity_ViewBinding(final ChatSettingActivity target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.ics_grid, "field 'gridView'", FixGridView.class);
    target.zhidingRb = Utils.findRequiredViewAsType(source, R.id.ics_zhiding, "field 'zhidingRb'", CheckBox.class);
    View view;
    // Looked up only for its click handler, which is debounced against rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.ics_clear_layout, "method 'clickClear'");
    clearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSettingActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.zhidingRb = null;

    // Removing the listener stops the view from keeping the activity reachable.
    clearLayoutView.setOnClickListener(null);
    clearLayoutView = null;
  }
}
