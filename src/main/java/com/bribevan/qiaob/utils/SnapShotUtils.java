package com.bribevan.qiaob.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures for sharing and marking up: views drawn into bitmaps, the play button laid over a video
 * cover, cover and article joined, scaled to fit a view, and the result saved.
 */
public class SnapShotUtils {

    //视图当前的样子；还没有大小时为null
    public static Bitmap getViewBp(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    //front画在background的正中
    public static Bitmap overlyingBitmap(Bitmap background, Bitmap front) {
        Bitmap bitmap = background.copy(Bitmap.Config.ARGB_8888, true);
        if (front != null) {
            new Canvas(bitmap).drawBitmap(front, (bitmap.getWidth() - front.getWidth()) / 2f,
                    (bitmap.getHeight() - front.getHeight()) / 2f, null);
        }
        return bitmap;
    }

    //top在上，bottom缩放到同宽接在下面
    public static Bitmap newBitmap(Bitmap top, Bitmap bottom) {
        int width = top.getWidth();
        int bottomHeight = bottom.getHeight() * width / bottom.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(width, top.getHeight() + bottomHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, null, new Rect(0, top.getHeight(), width, top.getHeight() + bottomHeight), null);
        return bitmap;
    }

    //高于maxHeight时按比例缩小到maxHeight
    public static Bitmap getCompressedBitmap(Bitmap bitmap, int maxHeight) {
        if (bitmap == null || maxHeight <= 0 || bitmap.getHeight() <= maxHeight) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxHeight / bitmap.getHeight(), maxHeight, true);
    }

    //读文件时先按屏宽和maxHeight取样，省内存
    public static Bitmap getCompressedBitmap(Activity activity, String path, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return getCompressedBitmap(BitmapFactory.decodeFile(path, options), maxHeight);
    }

    /**
     * Saves what the view shows as a JPEG and returns its path (null on failure): for sharing into
     * the cache, else into the download folder, added to the gallery with a toast.
     */
    public static String savePic(boolean forShare, String path, View imageView, Activity activity) {
        Bitmap bitmap = getViewBp(imageView);
        String name = TextUtils.isEmpty(path) ? "snapshot" + System.currentTimeMillis() + ".jpg" : "edit_" + new File(path).getName();
        File file = new File(FileUtil.getFilePath(forShare, forShare ? "share" : "download"), name);
        boolean saved = false;
        if (bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!forShare) {
            if (saved) sendBroadcastToGally(activity, file);
            Toast.makeText(activity, saved ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
        }
        return saved ? file.getAbsolutePath() : null;
    }

    //通知图库扫描新图片
    public static void sendBroadcastToGally(Context context, File file) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
    }
}
