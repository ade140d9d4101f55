package com.brivoza.abroads.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/**
 * Photos for upload: a PNG for a .png name, else a JPEG whose quality is lowered step by step
 * until it is under 200 KB.
 */
public class TakePhotoUtil {
    private static final int MAX_SIZE = 200 * 1024;

    public static ByteArrayOutputStream compressImage(Bitmap bitmap, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (fileName != null && fileName.toLowerCase(Locale.ROOT).endsWith(".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return out;
        }
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_SIZE && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out;
    }
}
