package com.bribevan.qiaob.utils;

import android.content.Context;
import android.net.Uri;

import com.brivoza.abroads.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Folders and files of the app: public ones under the app's external files folder, private ones
 * under its internal files folder.
 */
public class FileUtil {

    /** Folder dir (created if needed) under the internal (isPrivate) or external files folder, ending in "/". */
    public static String getFilePath(boolean isPrivate, String dir) {
        Context c = App.getContext();
        File root = isPrivate ? null : c.getExternalFilesDir(null);
        File folder = new File(root != null ? root : c.getFilesDir(), dir);
        folder.mkdirs();
        return folder.getAbsolutePath() + File.separator;
    }

    public static String getFilePath(String dir) {
        return getFilePath(false, dir);
    }

    /** Folder for photos taken with the camera. */
    public static File getParentFile() {
        return new File(getFilePath("photo"));
    }

    public static void copy(String fileName, byte[] data) {
        File file = new File(fileName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Uri pathToUri(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
