/*
 * Binds AddHomeWorkActivity's annotated view fields to views in its layout and routes clicks on
 * the back and submit views to back and uploadNotifyInfo. unbind clears the fields and listeners
 * again and may run only once.
 */
package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivoza.abroads.ui.view.FixGridView;
import com.bribevan.qiaob.R;

public class AddHomeWorkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null to detect a second call.
   */
  private AddHomeWorkActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View backView;
  private View rightView;

  @UiThread
  public AddHomeWorkActivity_ViewBinding(AddHomeWorkActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHomeWorkActivity_ViewBinding(final AddHomeWorkActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'backButton' and method 'back'");
    target.backButton = Utils.castView(view, R.id.iv_left, "field 'backButton'", ImageView.class);
    backView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap calls back only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The submit view is bound the same way and calls uploadNotifyInfo.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'rightTv' and method 'uploadNotifyInfo'");
    target.rightTv = Utils.castView(view, R.id.tv_right, "field 'rightTv'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadNotifyInfo(p0);
      }
    });
    target.toplayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'toplayout'", LinearLayout.class);
    target.chooseClass = Utils.findRequiredViewAsType(source, R.id.lv_choose_class, "field 'chooseClass'", ListView.class);
    target.grideView = Utils.findRequiredViewAsType(source, R.id.fgv_home_work_gride, "field 'grideView'", FixGridView.class);
    target.wordEdt = Utils.findRequiredViewAsType(source, R.id.et_share_text, "field 'wordEdt'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_upload, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHomeWorkActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.title = null;
    target.rightTv = null;
    target.toplayout = null;
    target.chooseClass = null;
    target.grideView = null;
    target.wordEdt = null;
    target.progressBar = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
