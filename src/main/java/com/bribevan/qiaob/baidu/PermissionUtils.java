/*
 * Checks whether the device can supply a location and, when it cannot, can show a dialog that
 * sends the user to the matching system settings screen. allowLocation first requires the GPS or
 * network provider to be on, then requires coarse or fine location permission. Each failure passes
 * a settingType to showPermissionDialog: 0 for location services and 1 for this app's details
 * page. The dialog turns that type into a settings Intent. Only when shown from MainActivity does
 * it also offer a button that stores hide_location_tip as true in shared preferences.
 */
package com.bribevan.qiaob.baidu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.PermissionChecker;

import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.MainActivity;
import com.bribevan.qiaob.utils.Utils;

public class PermissionUtils {

    /**
     * @return true:允许 false:不允许
     */
    public static boolean allowLocation(Activity context, boolean needHint) {
        //定位服务是否可用
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider being enabled is enough; only when both are off does the check fail
        // here, before any permission is looked at, and the dialog is given type 0.
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            if (needHint) {
                showPermissionDialog(context, 0);
            }
            return false;
        }

        // Either permission is enough; failing both gives type 1, so the dialog opens this app's
        // details screen where the user can grant it.
        if (PermissionChecker.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PermissionChecker.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PermissionChecker.PERMISSION_GRANTED) {
            if (needHint) {
                showPermissionDialog(context, 1);
            }
            return false;
        }
        return true;
    }

    /**
     * 提示开启位置服务
     */
    private static void showPermissionDialog(final Activity activity, final int settingType) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_location_hint_view, null);
        dialog.setView(dialogView);
        // The dialog is dismissed before the settings screen is launched; a settingType other than
        // 0 or 1 only closes the dialog.
        dialogView.findViewById(R.id.tv_go_to_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if(settingType == 0) {
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivity(intent);
                } else if (settingType == 1){
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The details screen is chosen by a package URI built from
                    // App.APP_PACKAGE_NAME.
                    Uri uri = Uri.parse("package:" + App.APP_PACKAGE_NAME);
                    intent.setData(uri);
                    activity.startActivity(intent);
                }

            }
        });
        dialogView.findViewById(R.id.tv_next_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The divider and the no-tip button are shown only for MainActivity; other hosts get just
        // the settings and tv_next_tip buttons.
        if(activity instanceof MainActivity) {
            dialogView.findViewById(R.id.v_divider).setVisibility(View.VISIBLE);
            TextView tv_no_tip = (TextView) dialogView.findViewById(R.id.tv_no_tip);
            tv_no_tip.setVisibility(View.VISIBLE);
            tv_no_tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // apply() writes the flag asynchronously, and nothing in this class reads it,
                    // so honouring it is left to callers.
                    SharedPreferencesUtils.getInstance().saveData("hide_location_tip", true).apply();
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
        // Runs after show(); fixes the width at 350 dp converted to pixels by Utils.dip2px and
        // lets the height wrap the content.
        dialog.getWindow().setLayout(Utils.dip2px(activity, 350f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
