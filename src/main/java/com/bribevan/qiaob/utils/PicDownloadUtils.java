/*
 * Saves a picture from a URL to a local path. If the target file already exists it only shows a
 * toast. Otherwise Glide fetches the data as a byte array in the background, FileUtil.copy writes
 * it, SnapShotUtils announces the file, and a toast reports success or failure.
 */
package com.bribevan.qiaob.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class PicDownloadUtils {

    public static void download(final Context context, String url, final String fileName) {
        final File file = new File(fileName);
        if (file.exists()) {
            Toast.makeText(context, "图片已存在", Toast.LENGTH_SHORT).show();
        } else {
            // The callbacks below run after download has returned, so the caller cannot tell from
            // the return whether the save worked.
            Glide.with(context).as(byte[].class).load(url).into(new SimpleTarget<byte[]>() {
                @Override
                public void onResourceReady(byte[] resource, Transition<? super byte[]> transition) {
                    FileUtil.copy(fileName, resource);
                    // The broadcast follows the copy so that it points at a file that has already
                    // been written.
                    SnapShotUtils.sendBroadcastToGally(context, file);
                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }
}
