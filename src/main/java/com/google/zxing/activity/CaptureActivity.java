package com.google.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.brivoza.abroads.ui.qiaoyouquan.QiaoYouQuanActivity;
import com.brivoza.abroads.utils.TitleUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.Collections;

/**
 * 扫一扫 without a camera: the QR code is read from a picture of the album, or its text is typed
 * or pasted. The text goes back to the caller as the extra "result". Started for the meeting
 * circles ("isMeeting", with the manager's circles as JSON in "meetingList"), a circle code
 * "wallId:&lt;siteId&gt;" of one of them opens that circle.
 */
public class CaptureActivity extends BaseActivity {
    private static final int PICK_IMAGE = 1;

    public static void startActivity(Fragment fragment, boolean isMeeting, String meetingList, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), CaptureActivity.class);
        intent.putExtra("isMeeting", isMeeting);
        intent.putExtra("meetingList", meetingList);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_capture);
        TitleUtil.initTitle(this, getIntent().getBooleanExtra("isMeeting", false) ? "扫描会议圈二维码" : "扫一扫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final EditText text = findViewById(R.id.et_qr_text);
        findViewById(R.id.btn_qr_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = text.getText().toString().trim();
                if (s.isEmpty()) {
                    ToastUtil.showToast(CaptureActivity.this, "请输入二维码内容");
                } else {
                    deliver(s);
                }
            }
        });
        findViewById(R.id.btn_qr_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = null;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            text = decode(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            // not a picture or no code in it
        }
        if (text == null) {
            ToastUtil.showToast(this, "未识别到二维码");
        } else {
            deliver(text);
        }
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }

    private void deliver(String text) {
        String meetings = getIntent().getStringExtra("meetingList");
        if (getIntent().getBooleanExtra("isMeeting", false) && text.startsWith("wallId:") && !TextUtils.isEmpty(meetings)) {
            JSONArray list = JSON.parseArray(meetings);
            for (int i = 0; i < list.size(); i++) {
                if (text.substring(7).equals(list.getJSONObject(i).getString("siteId"))) {
                    QiaoYouQuanActivity.start(this, list.getJSONObject(i).getString("conferenceName"), text.substring(7));
                    finish();
                    return;
                }
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("result", text));
        finish();
    }
}
