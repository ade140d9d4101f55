/*
 * Binds MyTeacherListActivity's title, list and placeholder views and routes clicks on the left
 * icon to clickBackButton. unbind reverses all of it and can be called only once.
 */
package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyTeacherListActivity_ViewBinding implements Unbinder {
    private MyTeacherListActivity target;

    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View clickBackButtonView;

    @UiThread
    public MyTeacherListActivity_ViewBinding(MyTeacherListActivity target) {
        // Uses the window's decor view as the root to search for the bound views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTeacherListActivity_ViewBinding(final MyTeacherListActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.plv = Utils.findRequiredViewAsType(source, R.id.plv_list_view, "field 'plv'", PullToRefreshListView.class);
        target.defaultPic = Utils.findRequiredViewAsType(source, R.id.iv_default_pic, "field 'defaultPic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'clickBackButton'");
        clickBackButtonView = view;
        // The debouncing listener ignores a click that arrives right after another, so a double
        // tap does not call clickBackButton twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBackButton(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTeacherListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.plv = null;
        target.defaultPic = null;

        clickBackButtonView.setOnClickListener(null);
        clickBackButtonView = null;
    }
}
