package com.bribevan.qiaob.utils;

import android.content.Context;
import android.net.Uri;

import com.brivoza.abroads.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Folders of the app: in the cache (cleared with the app's cache) or in the app's folder on
 * external storage (MeetingConstants.SD_MALL_PATH). Each is made on first use; paths end with a
 * separator.
 */
public class FileUtil {

    public static String getFilePath(boolean inCache, String dir) {
        App app = App.getInstance();
        File root = !inCache ? new File(MeetingConstants.SD_MALL_PATH)
                : app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        File folder = new File(root, dir);
        folder.mkdirs();
        return folder.getAbsolutePath() + File.separator;
    }

    public static String getFilePath(String dir) {
        return getFilePath(false, dir);
    }

    //拍照等临时图片的目录
    public static File getParentFile() {
        return new File(getFilePath(true, "images"));
    }

    public static void copy(String fileName, byte[] data) {
        File file = new File(fileName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    public static Uri pathToUri(Context context, String path) {
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }
}
