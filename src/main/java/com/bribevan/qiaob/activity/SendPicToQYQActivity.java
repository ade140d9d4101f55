/*
 * Opens the send-post screen with QiaoyouQuanSendFragment, prefilled with shared pictures. Each
 * startActivity helper sets at most one extra: "images" for an array, "img" for one URL, or none.
 * initView reads those extras into a QYCircleStartEntity and starts the fragment with it. With no
 * extra, the fragment starts with an empty entity.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivoza.abroads.ui.qiaoyouquan.QiaoyouQuanSendFragment;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.entity.QYCircleStartEntity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *    desc   : 分享图片到侨友圈
 */
public class SendPicToQYQActivity extends BaseFragmentActivity {

    private String[] images = null;
    private String img = null;

    @Override
    public void initVariables() {


    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_pic_to_qyq);

        Intent intent = getIntent();
        images = intent.getStringArrayExtra("images");

        QYCircleStartEntity entity = new QYCircleStartEntity();

        if (images != null) {
            // The array is copied into an ArrayList, and setSharePic marks the post as a picture
            // share.
            entity.setImgArray(new ArrayList<>(Arrays.asList(images)));
            entity.setSharePic(true);
            QiaoyouQuanSendFragment.start(getSupportFragmentManager(), entity);
        }

        img = intent.getStringExtra("img");
        // A single image is passed as an image URL and is not flagged as a picture share.
        if (img != null){
            entity.setImgUrl(img);
            QiaoyouQuanSendFragment.start(getSupportFragmentManager(), entity);
        }

        if (images == null && img == null) {
            QiaoyouQuanSendFragment.start(getSupportFragmentManager(), entity);
        }
    }

    public static void  startActivity(Context context , String[] images){
        Intent intent = new Intent(context, SendPicToQYQActivity.class);
        intent.putExtra("images", images);
        context.startActivity(intent);
    }

    public static void  startActivity(Context context , String image){
        Intent intent = new Intent(context, SendPicToQYQActivity.class);
        intent.putExtra("img", image);
        context.startActivity(intent);
    }

    public static void  startActivity(Context context){
        Intent intent = new Intent(context , SendPicToQYQActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void loadData() {

    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly instead of using the default back handling.
        finish();
    }
}
