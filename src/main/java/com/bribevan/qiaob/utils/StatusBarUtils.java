/*
 * Applies status-bar styling through ImmersionBar and tints a back view with either the holiday
 * colour or the app's main colour.
 */
package com.bribevan.qiaob.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.MainActivity;
import com.bribevan.qiaob.entity.Holiday;
import com.gyf.immersionbar.ImmersionBar;

public class StatusBarUtils {

    //设置透明状态栏
    public static void initStatusBar(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().init();
    }

    //设置节假日状态栏背景色
    public static void initHolidayStatusBar(Activity activity, String color) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarColor(color).init();
    }

    public static void chooseStatusBar(Activity activity, Holiday holidayConfig) {
    }

    public static void setBackColor(Context context, View backView, Holiday holidayConfig) {
        // The holiday colour is used only when the global MainActivity.isHoliday flag is set and a
        // config was given. A colour string that fails to parse is caught and logged, and the
        // background is left as it was.
        if (MainActivity.isHoliday && holidayConfig != null) {
            try {
                backView.setBackgroundColor(Color.parseColor(holidayConfig.getMainTintColor()));
            } catch (Exception e) {
                Log.e("TAG", "StatusBarUtils 颜色解析错误");
            }
        } else {
            backView.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        }
    }
}
