package com.bribevan.qiaob.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache folders (internal and external), for the settings screen.
 * Under 1 KB the size reads "0K".
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        double kb = (getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir())) / 1024.0;
        if (kb < 1) return "0K";
        if (kb < 1024) return format(kb) + "KB";
        if (kb < 1024 * 1024) return format(kb / 1024) + "MB";
        return format(kb / 1024 / 1024) + "GB";
    }

    public static void clearAllCache(Context context) {
        deleteContent(context.getCacheDir());
        deleteContent(context.getExternalCacheDir());
    }

    private static String format(double size) {
        return BigDecimal.valueOf(size).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static long getFolderSize(File file) {
        if (file == null) return 0;
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += getFolderSize(child);
        return size;
    }

    private static void deleteContent(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteContent(child);
            child.delete();
        }
    }
}
