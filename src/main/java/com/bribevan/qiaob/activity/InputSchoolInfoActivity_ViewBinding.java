/*
 * ButterKnife binding for InputSchoolInfoActivity. The constructor looks up each bound view by id
 * under the source view and assigns it to the activity's fields, and gives the cancel and confirm
 * views debounced click listeners that forward to clickCancel and clickConfirm. unbind reverses
 * this by nulling the fields and removing the listeners; a second call throws.
 */
package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class InputSchoolInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to detect a repeated call.
     */
    private InputSchoolInfoActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View cancelButtonView;
    private View confirmButtonView;

    @UiThread
    public InputSchoolInfoActivity_ViewBinding(InputSchoolInfoActivity target) {
        // The decor view as root means ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public InputSchoolInfoActivity_ViewBinding(InputSchoolInfoActivity target, View source) {
        this.target = target;

        // The required-view lookups throw if the id is missing or the view is of another type; the
        // string names the field in that error.
        target.toplayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'toplayout'", LinearLayout.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'backButton'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_left, "field 'cancelButton' and method 'clickCancel'");
        target.cancelButton = Utils.castView(view, R.id.tv_left, "field 'cancelButton'", TextView.class);
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'confirmButton' and method 'clickConfirm'");
        target.confirmButton = Utils.castView(view, R.id.tv_right, "field 'confirmButton'", TextView.class);
        confirmButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConfirm(p0);
            }
        });
        target.inputText = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'inputText'", EditText.class);
        target.textCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'textCount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InputSchoolInfoActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toplayout = null;
        target.backButton = null;
        target.title = null;
        target.cancelButton = null;
        target.confirmButton = null;
        target.inputText = null;
        target.textCount = null;

        // Removing the listeners drops the references to the activity held by the anonymous
        // listeners.
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
    }
}
