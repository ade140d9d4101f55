package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the news list and the back button of an AmericaActivity; unbind may run only once.
 */
public class AmericaActivity_ViewBinding implements Unbinder {
  private AmericaActivity target;

  private View ivBackView;

  @UiThread
  public AmericaActivity_ViewBinding(AmericaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmericaActivity_ViewBinding(final AmericaActivity target, View source) {
    this.target = target;

    target.americaListView = Utils.findRequiredViewAsType(source, R.id.america_listview, "field 'americaListView'", PullToRefreshListView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AmericaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.americaListView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
