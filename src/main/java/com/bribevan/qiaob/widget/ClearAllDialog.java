package com.bribevan.qiaob.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Asks before the whole draft is cleared; the confirm button goes to OnClearAllButtonClickImpl.
 */
public class ClearAllDialog extends AlertDialog {
    private OnClearAllButtonClickImpl onClearAllButtonClickImpl;

    public ClearAllDialog(Activity activity) {
        super(activity);
        setMessage("确定清空全部内容吗？");
        setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
        setButton(DialogInterface.BUTTON_POSITIVE, "清空", (dialog, which) -> {
            if (onClearAllButtonClickImpl != null) onClearAllButtonClickImpl.onClearAllButtonClick(this);
        });
    }

    public void setOnClearAllButtonClickImpl(OnClearAllButtonClickImpl onClearAllButtonClickImpl) {
        this.onClearAllButtonClickImpl = onClearAllButtonClickImpl;
    }

    public interface OnClearAllButtonClickImpl {
        void onClearAllButtonClick(Dialog dialog);
    }
}
