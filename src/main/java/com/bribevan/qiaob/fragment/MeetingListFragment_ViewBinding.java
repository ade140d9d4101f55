/*
 * Looks up the two required views of a MeetingListFragment in the given root view and stores them
 * in the fragment's fields, then nulls those fields on unbind. The fragment is the binding's only
 * state, so unbind works once and a second call throws.
 */
package com.bribevan.qiaob.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MeetingListFragment_ViewBinding implements Unbinder {
  private MeetingListFragment target;

  @UiThread
  public MeetingListFragment_ViewBinding(MeetingListFragment target, View source) {
    this.target = target;

    // Butter Knife's helper throws if the id is absent or the view is not of the given type; the
    // quoted field name goes into that error message.
    target.meetingPullLv = Utils.findRequiredViewAsType(source, R.id.active_meeting_lv, "field 'meetingPullLv'", PullToRefreshListView.class);
    target.iv_meeting_default = Utils.findRequiredViewAsType(source, R.id.iv_meeting_default, "field 'iv_meeting_default'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meetingPullLv = null;
    target.iv_meeting_default = null;
  }
}
