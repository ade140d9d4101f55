/*
 * ButterKnife binding for SilkAndBusinessActivity. The constructor fills the activity's three
 * annotated fields from the view tree and routes clicks on iv_left to backButton. unbind clears
 * them again.
 */
package com.bribevan.qiaob.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.widget.ViewPagerScrollButton;

public class SilkAndBusinessActivity_ViewBinding implements Unbinder {
  private SilkAndBusinessActivity target;

  private View ivLeftView;

  @UiThread
  public SilkAndBusinessActivity_ViewBinding(SilkAndBusinessActivity target) {
    // Searches the whole window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SilkAndBusinessActivity_ViewBinding(final SilkAndBusinessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another type. The quoted text names
    // the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.viewPagerScrollButton = Utils.findRequiredViewAsType(source, R.id.vpsb_button_container, "field 'viewPagerScrollButton'", ViewPagerScrollButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'viewPager'", ViewPager.class);
    ivLeftView = Utils.findRequiredView(source, R.id.iv_left, "method 'backButton'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls backButton only
    // once.
    ivLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButton(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SilkAndBusinessActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.viewPagerScrollButton = null;
    target.viewPager = null;

    // Removes the listener so the view no longer holds the activity through the listener.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
