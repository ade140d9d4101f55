package com.bribevan.qiaob.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brivoza.abroads.utils.TakePhotoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures for upload: read with the longer side cut to about 1280 px, and written as a compressed
 * JPEG into a temporary file, which the uploader deletes.
 */
public class CompressImgUtils {
    private static final int MAX_SIDE = 1280;

    public static Bitmap changeToBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static File compressImage(String path) {
        Bitmap bitmap = changeToBitmap(path);
        return bitmap == null ? null : compressImage(bitmap);
    }

    public static File compressImage(Bitmap bitmap) {
        if (bitmap == null) return null;
        try {
            File file = File.createTempFile("upload", ".jpg", FileUtil.getParentFile());
            try (FileOutputStream out = new FileOutputStream(file)) {
                TakePhotoUtil.compressImage(bitmap, file.getName()).writeTo(out);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
