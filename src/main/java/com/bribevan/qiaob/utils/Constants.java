/*
 * App-wide constant keys, request and result codes, and mutable static state read and written by
 * several screens. The non-final statics hold their values only for the life of the process.
 */
package com.bribevan.qiaob.utils;

import android.graphics.Bitmap;

import com.bribevan.qiaob.entity.HistoryAndHotBean;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    public static final String XQ_ACCOUNT = "service.account@mail.example";

    public static final String CUSTOM_UID = "custom_uid";

    public static final String CUSTOM_NICK_NAME = "custom_nick_name";

    /**
     * A shared mutable list, so any screen that changes it affects every other reader.
     */
    public static List<HistoryAndHotBean> staticHistroyBean = new ArrayList<>();

    public static final int MSG_SELECTED_PHOTO = 0x0003;
    public static final int MSG_TAKE_PHOTO = 0x0004;
    public static final String AUTH_FRAGMENT_KEY = "auth_fragment_key";
    public static final String VERIFY_FRAGMENT_KEY = "verify_fragment_key";

    public static int indexPosition = -1;
    public static String searchResult = " ";
    public static boolean isCustomerCancle = false;

    public static int refreshNum = -1;
    public static boolean cancleCollection = false;

    public static String FILE_PROVIDE = "com.bribevan.qiaob.fileprovider";

    public static String isShare = "isShare";
    public static final int RESULT_SEND_OK = 20;
    public static final int RESULT_REQUEST_OK = 21;
    public static boolean isVideoPlaying = false;
    /**
     * These bitmaps stay referenced, and so stay in memory, until something replaces them or sets
     * them to null.
     */
    public static Bitmap detailBitmap;
    public static Bitmap videoBitmap;
    public static String notifyDialogID;

    public static boolean isReUpdate;
    public static String UP_LOADING = "正在提交...";
    public static boolean isCommit = false;
    public static boolean isAudit = false;
    public static boolean hasSubscribeCenter = false;
    public static String LIST_INTENT_KEY = "list_intent_key";

}
