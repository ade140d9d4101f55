/*
 * ButterKnife binding for MainActivity. It finds the foot_group layout and five footer image views
 * by id, stores them in the activity's fields, and wires a debounced click on each image to its
 * click method. Each clickable view is also kept here so unbind can remove its listener; unbind
 * clears the fields and listeners and throws if called twice.
 */
package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to detect a repeated call.
     */
    private MainActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View footIMView;
    private View footMyView;
    private View footSyView;
    private View footPanView;
    private View footSubView;


    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view as root means ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        
        // Each required lookup throws, naming the field in its message, if the id is absent or the
        // view has another type.
        target.footGroup = Utils.findRequiredViewAsType(source, R.id.foot_group, "field 'footGroup'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.foot_im, "field 'footIM' and method 'clickFootIM'");
        target.footIM = Utils.castView(view, R.id.foot_im, "field 'footIM'", ImageView.class);
        footIMView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFootIM(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_my, "field 'footMy' and method 'clickFootMy'");
        target.footMy = Utils.castView(view, R.id.foot_my, "field 'footMy'", ImageView.class);
        footMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFootMy(p0);
            }
        });
        // Field and method names here do not follow the ids (foot_main binds footSy and
        // clickFootMain; foot_add binds footPan and clickFootAdd), so match by id when changing
        // the layout.
        view = Utils.findRequiredView(source, R.id.foot_main, "field 'footSy' and method 'clickFootMain'");
        target.footSy = Utils.castView(view, R.id.foot_main, "field 'footSy'", ImageView.class);
        footSyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFootMain(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_add, "field 'footPan' and method 'clickFootAdd'");
        target.footPan = Utils.castView(view, R.id.foot_add, "field 'footPan'", ImageView.class);
        footPanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFootAdd(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_sub, "field 'footSub' and method 'clickFootSub'");
        target.footSub = Utils.castView(view, R.id.foot_sub, "field 'footSub'", ImageView.class);
        footSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFootSub(p0);
            }


        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.footGroup = null;
        target.footIM = null;
        target.footMy = null;
        target.footSy = null;
        target.footPan = null;
        target.footSub = null;

        // Removing the listeners drops the references to the activity held by the anonymous
        // listeners.
        footIMView.setOnClickListener(null);
        footIMView = null;
        footMyView.setOnClickListener(null);
        footMyView = null;
        footSyView.setOnClickListener(null);
        footSyView = null;
        footPanView.setOnClickListener(null);
        footPanView = null;
        footSubView.setOnClickListener(null);
        footSubView = null;
    }
}
