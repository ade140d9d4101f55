/*
 * Helps with runtime permissions: it requests a fixed set or a single group of permissions, checks
 * them again after the system prompt or the settings screen, and then either runs a stored
 * callback or shows a dialog listing the refused permissions by Chinese labels. State is kept in
 * statics: agreeDo holds the latest callback and requestedPermissions holds the list to check
 * again. The host Activity must pass permission results to onRequestPermissionResult and its
 * return from settings to onSettingResult to finish the flow. Starting a new request replaces the
 * callback of any pending one.
 */
package com.bribevan.qiaob.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class PermissionUtils {
    /**
     * Runs when every checked permission is granted, or when the user taps 忽略; the checkPermission
     * dialogs set it to null.
     */
    private static Runnable agreeDo;
    /**
     * Results carrying any other request code are ignored by onRequestPermissionResult.
     */
    private static final int REQUEST_CODE = 500;//权限请求码

    /**
     * Granted entries are removed from this list in place, so it only shrinks for the life of the
     * process.
     */
    private static ArrayList<String> permissionList = new ArrayList<String>(){
        {
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE);//存储
            add(Manifest.permission.READ_PHONE_STATE);//手机状态
            add(Manifest.permission.CAMERA);//相机
            add(Manifest.permission.ACCESS_FINE_LOCATION);//gps 定位
            add(Manifest.permission.ACCESS_COARSE_LOCATION);//网络定位
            add(Manifest.permission.RECORD_AUDIO);//录音
            add(Manifest.permission.READ_CONTACTS);//通讯录
        }
    };

    /**
     * Starts as the same list object as permissionList, not a copy.
     */
    private static ArrayList<String> requestedPermissions = permissionList;//最近一次申请的权限

    /**
     * 动态申请权限
     */
    public static void requestPermission(Activity activity, Runnable agree) {
        // The callback is stored so that it can run later from the permission result.
        agreeDo = agree;
        requestedPermissions = permissionList;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Iterator<String> iterator = permissionList.iterator();
            //只申请 没有的权限
            while (iterator.hasNext()) {
                String per = iterator.next();
                // Removing through the iterator edits the static permissionList itself, so granted
                // permissions are never checked again by later calls.
                if (PermissionChecker.checkSelfPermission(activity, per) == PackageManager.PERMISSION_GRANTED) {
                    iterator.remove();
                }
            }

            //未找到任何未赋权的权限，直接执行操作
            if (permissionList.isEmpty()) {
                if (agree != null) {
                    agree.run();
                }
                return;
            }

            //部分权限未被授予，去申请
            String[] permissionArray = permissionList.toArray(new String[permissionList.size()]);
            // The callback is deferred: it runs from onRequestPermissionResult once the Activity
            // forwards request code 500.
            ActivityCompat.requestPermissions(activity, permissionArray, REQUEST_CODE);
        } else {
            // Before Android M, permissions are granted at install time, so the callback runs
            // immediately.
            if (agree != null) {
                agree.run();
            }
        }
    }

    /**
     * 处理请求回调结果
     */
    public static void onRequestPermissionResult(final Activity activity, int requestCode) {

        // Checks the real current state of each requested permission instead of reading the grant
        // results the system returns.
        if (REQUEST_CODE == requestCode) {
            final ArrayList<String> refusePermissions = new ArrayList<>();
            Iterator<String> iterator = requestedPermissions.iterator();
            while (iterator.hasNext()) {
                String permission = iterator.next();
                if (PermissionChecker.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    // After requestPermission this removes the entry from permissionList itself;
                    // after requestOnePermission it removes it from a private copy.
                    iterator.remove();
                } else {
                    refusePermissions.add(getPermissionShowString(permission));
                }
            }

            // For example, if CAMERA was refused the dialog lists its camera label; if nothing was
            // refused, agreeDo runs.
            if (refusePermissions.size() != 0) {
                //未被授予的权限，集中显示给用户(只检测此前申请的)
                showDialog(activity, refusePermissions);
            } else {
                if (agreeDo != null) {
                    agreeDo.run();
                }
            }
        }
    }

    private static void showDialog(final Activity activity, ArrayList<String> refusePermissions) {
        // The dialog cannot be dismissed with the back button; its items are display-only because
        // the item listener is null.
        new AlertDialog.Builder(activity).setTitle("您拒绝了某些权限, 这将导致应用异常, 建议开启: ")
                .setItems(refusePermissions.toArray(new String[refusePermissions.size()]), null)
                .setCancelable(false).setPositiveButton("前往开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent = new Intent();
                // Opens this app's system settings page with request code 100; the Activity should
                // call onSettingResult when it returns.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivityForResult(intent, 100);
            }
        }).setNegativeButton("忽略", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 忽略 runs the stored callback even though permissions are still missing.
                dialog.cancel();
                if (agreeDo != null) {
                    agreeDo.run();
                }
            }
        }).show();
    }

    /**
     * 由权限管理设置返回后处理
     *
     * @param activity
     */
    public static void onSettingResult(final Activity activity) {
        // Checks requestedPermissions again as if a permission result had arrived, which may show
        // the dialog again.
        onRequestPermissionResult(activity, REQUEST_CODE);
    }

    /**
     * 将系统申请的权限字符串转换为中文 show
     *
     * @param sysString
     * @return
     */
    private static String getPermissionShowString(String sysString) {

        // replaceAll treats the names as regular expressions; each dot matches any character, so
        // every full name still matches itself. A permission without a mapping here, such as
        // SEND_SMS, is returned unchanged.
        return sysString.replaceAll("android.permission.WRITE_EXTERNAL_STORAGE", "存储(用于数据缓存)")
                .replaceAll("android.permission.READ_PHONE_STATE", "读取手机状态(用于数据处理)")
                .replaceAll("android.permission.CAMERA", "使用摄像头或选择图片(用于上传图片等)")
                .replaceAll("android.permission.ACCESS_FINE_LOCATION", "GPS定位(附近功能)")
                .replaceAll("android.permission.ACCESS_COARSE_LOCATION", "网络定位(附近功能)")
                .replaceAll("android.permission.RECORD_AUDIO", "录音(发送语音消息)")
                .replaceAll("android.permission.READ_CONTACTS", "读取联系人(添加通讯录好友)");
    }

    /**
     * 非强制请求权限
     * 可外部随时调用检测
     *
     * @param activity
     * @param permissionEnums
     */
    public static boolean checkPermission(Activity activity, PermissionEnum... permissionEnums) {
        // Checks every permission in each group without requesting any, and shows the dialog if
        // any is refused. It returns false if even one permission is missing.
        ArrayList<String> refusePermission = new ArrayList<>(); //被拒绝的权限
        boolean allow = true;

        for (PermissionEnum permissionEnum : permissionEnums) {
            String describe = permissionEnum.describe;

            String[] split = describe.split(PermissionEnum.DIVIDER);//有的功能需要多种权限， DIVIDER 切分
            for (String permission : split) {
                if (PermissionChecker.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    refusePermission.add(getPermissionShowString(permission));
                    allow = false;
                }
            }
        }

        if (refusePermission.size() != 0) {
            // Cleared first so that the dialog buttons do not run the callback from an earlier
            // request.
            agreeDo = null;
            showDialog(activity, refusePermission);
        }

        return allow;
    }

    /**
     * 检测
     *
     * @param context
     * @param permissionEnums
     * @return
     */
    public static boolean checkPermission(Context context, boolean visible, PermissionEnum... permissionEnums) {
        // Only reports the result; it never shows a dialog, so it can be called with a
        // non-Activity Context.
        ArrayList<String> refusePermission = new ArrayList<>(); //被拒绝的权限
        boolean allow = true;

        for (PermissionEnum permissionEnum : permissionEnums) {
            String describe = permissionEnum.describe;

            String[] split = describe.split(PermissionEnum.DIVIDER);
            for (String permission : split) {
                if (PermissionChecker.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    refusePermission.add(getPermissionShowString(permission));
                    allow = false;
                }
            }
        }

        return allow;
    }

    /**
     * 检测
     *
     * @param activity visible 是否显示拒绝提示
     * @param permissionEnums
     * @return
     */
    public static boolean checkPermission(Activity activity, boolean visible, PermissionEnum... permissionEnums) {
        ArrayList<String> refusePermission = new ArrayList<>(); //被拒绝的权限
        boolean allow = true;

        for (PermissionEnum permissionEnum : permissionEnums) {
            String describe = permissionEnum.describe;

            String[] split = describe.split(PermissionEnum.DIVIDER);
            for (String permission : split) {
                if (PermissionChecker.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    refusePermission.add(getPermissionShowString(permission));
                    allow = false;
                }
            }
        }

        // The dialog appears only when visible is true; the return value is the same either way.
        if (refusePermission.size() != 0 && visible) {
            agreeDo = null;
            showDialog(activity, refusePermission);
        }

        return allow;
    }


    /**
     * 单个权限申请
     *
     * @param activity
     * @param permissionEnum
     * @param agree
     */
    public static void requestOnePermission(Activity activity, PermissionEnum permissionEnum, Runnable agree) {
        // Requests every permission of the group as soon as one of them is missing, including
        // those already granted.
        agreeDo = agree;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String describe = permissionEnum.describe;

            String[] split = describe.split(PermissionEnum.DIVIDER);

            for (String permission : split) {
                if (PermissionChecker.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    // A fresh copy, so that removals during the result check leave permissionList
                    // untouched. For 位置 this holds both location permissions.
                    requestedPermissions = new ArrayList<>(Arrays.asList(split));
                    ActivityCompat.requestPermissions(activity, split, REQUEST_CODE);
                    return;
                }
            }
        }

        // Reached before Android M, or when every permission in the group is already granted.
        if (agree != null) {
            agree.run();
        }
    }

    /**
     * --------------------------------------------- 权限枚举 -------------------------------------
     */

    public enum PermissionEnum {
        /**
         * Each constant's describe holds one or more permission names; 位置 joins two of them with
         * the DIVIDER text.
         */
        存储(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        , 手机状态(Manifest.permission.READ_PHONE_STATE)
        , 相机(Manifest.permission.CAMERA)
        , 位置(Manifest.permission.ACCESS_FINE_LOCATION + "&%&" + Manifest.permission.ACCESS_COARSE_LOCATION)
        , 麦克风(Manifest.permission.RECORD_AUDIO)
        , 通讯录(Manifest.permission.READ_CONTACTS)
        , 短信(Manifest.permission.SEND_SMS);

        /**
         * Used with String.split, which takes a regular expression; "&%&" contains no special
         * regex characters, so it splits literally.
         */
        static final String DIVIDER = "&%&";

        PermissionEnum(String str) {
            describe = str;
        }

        /**
         * Set once by the constructor and read by the checkPermission and requestOnePermission
         * methods.
         */
        public String describe = "";

    }
}
