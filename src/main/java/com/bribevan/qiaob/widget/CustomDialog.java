package com.bribevan.qiaob.widget;

import android.app.Dialog;
import android.content.Context;

import com.bribevan.qiaob.R;

/**
 * Dialog without a title bar, for content views set by the caller.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.add_dialog);
    }
}
