package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.widget.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * Picks pictures from the album (PictureSelector) and returns the paths picked this time as the
 * ArrayList extra "this_select". One picture when single; otherwise up to MAX together with the
 * pictures the caller already has ("selected").
 */
public class ChoosePicActivity extends FragmentActivity {
    private static final int MAX = 9;
    private static final int REQUEST_CODE = 3;

    public static void startActivity(Fragment fragment, boolean isSingle, ArrayList<String> selected, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getActivity(), isSingle, selected, false), requestCode);
    }

    public static void startActivity(Activity activity, boolean isSingle, ArrayList<String> selected, int requestCode) {
        activity.startActivityForResult(intent(activity, isSingle, selected, false), requestCode);
    }

    public static void startActivity(Activity activity, boolean isSingle, ArrayList<String> selected, boolean showCamera) {
        activity.startActivityForResult(intent(activity, isSingle, selected, showCamera), REQUEST_CODE);
    }

    private static Intent intent(Context context, boolean isSingle, ArrayList<String> selected, boolean showCamera) {
        return new Intent(context, ChoosePicActivity.class)
                .putExtra("isSingle", isSingle)
                .putExtra("count", selected == null ? 0 : selected.size())
                .putExtra("showCamera", showCamera);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isSingle = getIntent().getBooleanExtra("isSingle", true);
        int left = isSingle ? 1 : MAX - getIntent().getIntExtra("count", 0);
        if (left <= 0) {
            ToastUtil.showToast(this, "最多选择" + MAX + "张图片");
            finish();
            return;
        }
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(isSingle ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(left)
                .isDisplayCamera(getIntent().getBooleanExtra("showCamera", false))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        ArrayList<String> paths = new ArrayList<>();
                        for (LocalMedia media : result) {
                            paths.add(media.getRealPath());
                        }
                        setResult(RESULT_OK, new Intent().putExtra("this_select", paths));
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
    }
}
