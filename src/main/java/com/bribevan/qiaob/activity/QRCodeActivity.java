/*
 * Shows the signed-in user's QR code by placing a QrcodeImgFragment into the fl_qr_fragment
 * container. The user's qb number, nickname and avatar are passed as the fragment's arguments.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.QrcodeImgFragment;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;

/**
 * 我的二维码
 */
public class QRCodeActivity extends BaseFragmentActivity {
    public static int layout_id = R.id.fl_qr_fragment;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qrcode);
    }

    @Override
    public void loadData() {
        // When no user is logged in, nothing is added and the container stays empty.
        if (App.isLogin()) {
            Fragment fragment = new QrcodeImgFragment();
            Bundle bundle = new Bundle();
            bundle.putString("sessionId", App.currentUser.qbNumber);
            bundle.putString("name", App.currentUser.nickName);
            bundle.putString("img", App.currentUser.headImg);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(layout_id, fragment).commit();
        }
    }

    @Override
    public void initVariables() {

    }
}
