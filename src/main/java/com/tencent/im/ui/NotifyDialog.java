package com.tencent.im.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 提示对话框：确定时回调调用方，取消只关闭
 */
public class NotifyDialog extends DialogFragment {

    private String tag = "NotifyDialog";
    private String title;
    private DialogInterface.OnClickListener okListener;

    public void show(String title, FragmentManager fragmentManager, DialogInterface.OnClickListener okListener) {
        this.title = title;
        this.okListener = okListener;
        show(fragmentManager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(title)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", null)
                .create();
    }
}
