/*
 * Wires `ReadNotifyActivity`'s annotated fields and back-button click handler to views found in
 * its layout, and `unbind` clears them again. The single-argument constructor looks views up from
 * the activity's window decor view.
 */
package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class ReadNotifyActivity_ViewBinding implements Unbinder {
  private ReadNotifyActivity target;

  /**
   * Holds the back-button view so that `unbind` can detach its click listener.
   */
  private View view2131689825;

  @UiThread
  public ReadNotifyActivity_ViewBinding(ReadNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadNotifyActivity_ViewBinding(final ReadNotifyActivity target, View source) {
    this.target = target;

    View view;
    target.defaultPic = Utils.findRequiredViewAsType(source, R.id.iv_default_pic, "field 'defaultPic'", ImageView.class);
    target.pullToRefreshGridView = Utils.findRequiredViewAsType(source, R.id.prg_read_notify_gride, "field 'pullToRefreshGridView'", PullToRefreshGridView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'backButton'");
    view2131689825 = view;
    // ButterKnife's debouncing listener ignores a second click posted within the same frame, so
    // `backButton` is not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButton(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadNotifyActivity target = this.target;
    // A second `unbind` throws, because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultPic = null;
    target.pullToRefreshGridView = null;

    view2131689825.setOnClickListener(null);
    view2131689825 = null;
  }
}
