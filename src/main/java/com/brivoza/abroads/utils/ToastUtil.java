package com.brivoza.abroads.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; the three-argument form takes a duration in milliseconds (above 2000 shows long).
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        showToast(context, msg, 0);
    }

    public static void showToast(Context context, String msg, int duration) {
        if (context == null) return;
        Toast.makeText(context.getApplicationContext(), msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
