package com.bribevan.qiaob.widget.tdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bribevan.qiaob.widget.tdialog.base.BindViewHolder;
import com.bribevan.qiaob.widget.tdialog.listener.OnBindViewListener;
import com.bribevan.qiaob.widget.tdialog.listener.OnViewClickListener;

/**
 * Dialog fragment built from a layout by {@link Builder}: it takes a share of the screen, reports
 * clicks on the registered view ids to OnViewClickListener and lets OnBindViewListener fill its
 * views. Sizes of 0 mean wrap content.
 */
public class TDialog extends DialogFragment {
    protected FragmentManager fragmentManager;
    protected int layoutRes, width, height, gravity = Gravity.CENTER;
    protected float dimAmount = 0.2f;
    protected String tag = "TDialog";
    protected boolean cancelableOutside = true;
    protected int[] ids;
    protected OnBindViewListener onBindViewListener;
    protected OnViewClickListener onViewClickListener;
    protected DialogInterface.OnDismissListener onDismissListener;
    protected DialogInterface.OnKeyListener onKeyListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layoutRes == 0) {
            // re-created by the system (e.g. after a configuration change) without its builder settings
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(layoutRes, container, false);
        bindView(view);
        return view;
    }

    protected void bindView(View view) {
        final BindViewHolder holder = new BindViewHolder(view);
        if (ids != null) {
            for (int id : ids) {
                View child = view.findViewById(id);
                if (child != null) {
                    child.setOnClickListener(v -> {
                        if (onViewClickListener != null) onViewClickListener.onViewClick(holder, v, this);
                    });
                }
            }
        }
        if (onBindViewListener != null) onBindViewListener.bindView(holder);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(cancelableOutside);
        if (onKeyListener != null) dialog.setOnKeyListener(onKeyListener);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        params.dimAmount = dimAmount;
        window.setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }

    public TDialog show() {
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        return this;
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    protected static int screenShare(Context context, float aspect, boolean width) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) ((width ? dm.widthPixels : dm.heightPixels) * aspect);
    }

    public static class Builder {
        private final TDialog dialog = new TDialog();

        public Builder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            dialog.layoutRes = layoutRes;
            return this;
        }

        public Builder setScreenWidthAspect(Context context, float aspect) {
            dialog.width = screenShare(context, aspect, true);
            return this;
        }

        public Builder setScreenHeightAspect(Context context, float aspect) {
            dialog.height = screenShare(context, aspect, false);
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public Builder setTag(String tag) {
            dialog.tag = tag;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            dialog.dimAmount = dimAmount;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            dialog.cancelableOutside = cancelableOutside;
            return this;
        }

        public Builder addOnClickListener(int... ids) {
            dialog.ids = ids;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            dialog.onViewClickListener = listener;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            dialog.onBindViewListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            dialog.onKeyListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.onDismissListener = listener;
            return this;
        }

        public TDialog create() {
            return dialog;
        }
    }
}
