/*
 * Holds one shared xUtils BitmapUtils that init builds with RGB_565 as its default bitmap config;
 * getUtils returns null until init has been called.
 */
package com.bribevan.qiaob.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.lidroid.xutils.BitmapUtils;

public class BitmapHelper {
    private static BitmapUtils utils;
    public static void init(Context context) {
        utils = new BitmapUtils(context);
        utils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
    }
    public static BitmapUtils getUtils(){
        return utils;
    }
}
