/*
 * Binds NewClassActivity's form views and its four click handlers. The logo and selector icons are
 * both stored in fields and given listeners, while the back and confirm controls get listeners
 * only. unbind clears every field and listener and may be called just once.
 */
package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class NewClassActivity_ViewBinding implements Unbinder {
    private NewClassActivity target;

    /**
     * Each clicked view is held so that unbind can remove its listener; the logo and selector
     * views are held here as well as in the activity's fields.
     */
    private View changeClassLogoView;
    private View chooseTeacherView;
    private View onBackButtonClickView;
    private View upLoadClassInfoView;

    @UiThread
    public NewClassActivity_ViewBinding(NewClassActivity target) {
        // Searches the window's decor view for the bound views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewClassActivity_ViewBinding(final NewClassActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and reused both for the classLogo field, after a checked cast
        // to ImageView, and for the changeClassLogo listener.
        view = Utils.findRequiredView(source, R.id.iv_class_logo, "field 'classLogo' and method 'changeClassLogo'");
        target.classLogo = Utils.castView(view, R.id.iv_class_logo, "field 'classLogo'", ImageView.class);
        changeClassLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeClassLogo(p0);
            }
        });
        target.className = Utils.findRequiredViewAsType(source, R.id.et_class_name, "field 'className'", EditText.class);
        target.classRange = Utils.findRequiredViewAsType(source, R.id.et_class_range, "field 'classRange'", EditText.class);
        target.headTeacher = Utils.findRequiredViewAsType(source, R.id.et_head_teacher, "field 'headTeacher'", EditText.class);
        // Same lookup pattern as the logo: one view serves both the showSelector field and the
        // chooseTeacher listener.
        view = Utils.findRequiredView(source, R.id.iv_choose_teacher, "field 'showSelector' and method 'chooseTeacher'");
        target.showSelector = Utils.castView(view, R.id.iv_choose_teacher, "field 'showSelector'", ImageView.class);
        chooseTeacherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseTeacher(p0);
            }
        });
        target.headTacherContainer = Utils.findRequiredViewAsType(source, R.id.ll_head_teacher, "field 'headTacherContainer'", LinearLayout.class);
        // The back control has no field; only its click is routed to onBackButtonClick.
        view = Utils.findRequiredView(source, R.id.iv_back_button, "method 'onBackButtonClick'");
        onBackButtonClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonClick(p0);
            }
        });
        // Confirm clicks go to upLoadClassInfo, which runs its own checks against double
        // submission. The debouncing listener only drops clicks that come immediately after
        // another.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'upLoadClassInfo'");
        upLoadClassInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upLoadClassInfo(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewClassActivity target = this.target;
        // Calling unbind twice throws because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classLogo = null;
        target.className = null;
        target.classRange = null;
        target.headTeacher = null;
        target.showSelector = null;
        target.headTacherContainer = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        changeClassLogoView.setOnClickListener(null);
        changeClassLogoView = null;
        chooseTeacherView.setOnClickListener(null);
        chooseTeacherView = null;
        onBackButtonClickView.setOnClickListener(null);
        onBackButtonClickView = null;
        upLoadClassInfoView.setOnClickListener(null);
        upLoadClassInfoView = null;
    }
}
