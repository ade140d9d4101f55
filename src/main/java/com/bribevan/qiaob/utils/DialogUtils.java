/*
 * Shows a fixed upgrade notice through the project's TDialog builder, and declares four int codes
 * for input kinds plus a nested Builder holding a context and a title.
 */
package com.bribevan.qiaob.utils;

import android.content.Context;
import android.view.Gravity;

import androidx.fragment.app.FragmentManager;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.widget.tdialog.TDialog;

public class DialogUtils {

    public static final int INPUT_TYPE_TEXT = 0;

    public static final int INPUT_TYPE_NUMBER = 1;

    public static final int INPUT_TYPE_NUMBER_PASSWORD = 2;

    public static final int INPUT_TYPE_TEXT_PASSWORD = 3;

    //升级功能用的 dialog
    public static void showFunctionUpgradeDialog(FragmentManager fm) {
        // The width fraction is measured against the application instance rather than an Activity,
        // so callers pass only a FragmentManager. Each call creates and shows a fresh dialog under
        // the same tag.
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.layout_dialog_upgrade_function)
                .setScreenWidthAspect(App.getInstance(), 0.8f)
                .setGravity(Gravity.CENTER)
                .setTag("DialogTest")
                .setDimAmount(0.5f)
                .setCancelableOutside(true)
                .create()
                .show();
    }

    public static class Builder {

        private Context mContext;
        private String mTitle;

    }

}
