package com.bribevan.qiaob.utils;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * Opens a downloaded meeting document (a Word file or any other type) in another app.
 */
public class ToolsUtil {

    public static Intent getWordFileIntent(Context context, File file) {
        return GroupFileUtils.openFile(context, file);
    }
}
