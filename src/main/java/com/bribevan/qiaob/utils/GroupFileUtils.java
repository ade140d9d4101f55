package com.bribevan.qiaob.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.brivoza.abroads.utils.ToastUtil;

import java.io.File;
import java.util.Locale;

/**
 * Group and meeting files: downloaded under their save name into the download folder of external
 * storage (where OkGo's FileCallback puts them) and opened in an app that can show them.
 */
public class GroupFileUtils {

    private static File getFile(String saveName) {
        return new File(Environment.getExternalStorageDirectory() + File.separator + "download", saveName);
    }

    public static boolean isFileExist(Activity activity, String saveName) {
        return getFile(saveName).isFile();
    }

    public static void openFile(Activity activity, String saveName) {
        openFile(activity, getFile(saveName));
    }

    //按扩展名找类型，交给能打开的应用
    static Intent openFile(Context context, File file) {
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(context, Constants.FILE_PROVIDE, file), type == null ? "*/*" : type);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "没有可以打开此文件的应用");
        }
        return intent;
    }
}
