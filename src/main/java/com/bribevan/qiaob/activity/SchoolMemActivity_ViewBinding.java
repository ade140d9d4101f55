/*
 * Connects SchoolMemActivity to its layout for ButterKnife. The constructor looks up each bound
 * view by id, stores it in the matching activity field, and attaches debounced click listeners
 * that call cancelSearch and backButton. unbind reverses this: it nulls the fields and detaches
 * both listeners.
 */
package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.widget.ButtonInChildLC;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class SchoolMemActivity_ViewBinding implements Unbinder {
  private SchoolMemActivity target;

  private View cancelSearchView;

  private View backButtonView;

  @UiThread
  public SchoolMemActivity_ViewBinding(SchoolMemActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolMemActivity_ViewBinding(final SchoolMemActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the id is missing from the layout or
    // holds a view of a different type.
    target.memberGV = Utils.findRequiredViewAsType(source, R.id.prg_mem_grid, "field 'memberGV'", PullToRefreshGridView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.searchMem = Utils.findRequiredViewAsType(source, R.id.et_search_mem, "field 'searchMem'", EditText.class);
    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.bcl_button_container, "field 'buttonContainer'", ButtonInChildLC.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'viewPager'", ViewPager.class);
    target.topDefaultPic = Utils.findRequiredViewAsType(source, R.id.iv_top_default_pic, "field 'topDefaultPic'", ImageView.class);
    target.bottomDefaultPic = Utils.findRequiredViewAsType(source, R.id.iv_bottom_default_pic, "field 'bottomDefaultPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle_search, "method 'cancelSearch'");
    cancelSearchView = view;
    // The debouncing listener drops clicks that follow too closely on one already being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'backButton'");
    backButtonView = view;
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
    SchoolMemActivity target = this.target;
    // A second call to unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberGV = null;
    target.title = null;
    target.searchMem = null;
    target.buttonContainer = null;
    target.viewPager = null;
    target.topDefaultPic = null;
    target.bottomDefaultPic = null;

    // Detaching the listeners drops their references to the activity held through target.
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
