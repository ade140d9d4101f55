package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

/**
 * Binds the empty-list picture and the content container of a MyMeetingActivity.
 */
public class MyMeetingActivity_ViewBinding implements Unbinder {
  private MyMeetingActivity target;

  @UiThread
  public MyMeetingActivity_ViewBinding(MyMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMeetingActivity_ViewBinding(MyMeetingActivity target, View source) {
    this.target = target;
    target.ivMeetingDefault = Utils.findRequiredViewAsType(source, R.id.iv_meeting_default, "field 'ivMeetingDefault'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMeetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMeetingDefault = null;
    target.llContainer = null;
  }
}
