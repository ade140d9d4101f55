/*
 * Shows an event ticket for the site id passed in the intent: event name, time, address, phone,
 * logo and a QR code image. loadData shows a loading dialog, then starts two requests: an
 * enrollment lookup handled by the inherited callback, and a ticket request whose success and
 * error callbacks both dismiss the dialog. On success, each optional field is shown only when the
 * server sent a value. The QR code arrives as Base64 text and is decoded to a bitmap on the spot.
 */
package com.bribevan.qiaob.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.base.AppActivity;
import com.bribevan.qiaob.entity.TicketBean;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

// 电子票专享
public class ElectronTicketActivity extends AppActivity {
    private TitleBar mTitleBar;
    private TextView mActivityName;
    private TextView mActivityTime;
    private TextView mActivityAddress;
    private TextView mActivityPhone;
    private ImageView mActivityImage;
    private ImageView mQRCode;

    /**
     * Read from the "siteId" intent extra in initVariables; null when the extra is absent.
     */
    private String siteId;

    @Override
    protected void initVariables() {
        super.initVariables();
        siteId = getIntent().getStringExtra("siteId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.galbetor_activity_electron_ticket);
        mTitleBar = findViewById(R.id.title_bar);
        ImmersionBar.with(this).transparentStatusBar().titleBar(mTitleBar).statusBarDarkFont(true).init();
        mActivityName = findViewById(R.id.tv_title);
        mActivityTime = findViewById(R.id.tv_time);
        mActivityAddress = findViewById(R.id.tv_address);
        mActivityPhone = findViewById(R.id.tv_phone_num);
        mActivityImage = findViewById(R.id.iv_content);
        mQRCode = findViewById(R.id.iv_qr_code);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        showLoadingDialog("正在加载");
        // siteId and the inherited qbUserId are concatenated as they stand, so a missing siteId
        // puts the text "null" into the query.
        String getEnrollUrl = "http://api.portal.example/meeting/api/conference/getEnroll?siteId=" + siteId + "&qbUserId=" + qbUserId;
        // Runs independently of the ticket request below; its result goes to the inherited
        // callback, not to this screen's views.
        HttpUtils.getMeetingInfo(getEnrollUrl, callback);
        RetrofitFactory.getInstance().getTicketInfo(siteId, new RequestCallback<TicketBean>() {
            @Override
            public void onSuccess(TicketBean data) {
                dismissLoadingDialog();
                mActivityName.setText(data.getConferenceName());
                // Either part is enough to show the row; the text joins the start time and the
                // week in parentheses.
                if (!TextUtils.isEmpty(data.getStartTime()) || !TextUtils.isEmpty(data.getWeek())) {
                    mActivityTime.setVisibility(View.VISIBLE);
                    mActivityTime.setText(data.getStartTime() + "(" + data.getWeek() + ")");
                } else {
                    mActivityTime.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(data.getAddress())) {
                    mActivityAddress.setVisibility(View.GONE);
                } else {
                    mActivityAddress.setVisibility(View.VISIBLE);
                    mActivityAddress.setText(data.getAddress());
                }
                if (TextUtils.isEmpty(data.getMobile())) {
                    mActivityPhone.setVisibility(View.GONE);
                } else {
                    mActivityPhone.setVisibility(View.VISIBLE);
                    mActivityPhone.setText(data.getMobile());
                }
                // The logo is loaded as a bitmap; the bundled logo drawable is shown while loading
                // and again if the load fails.
                Glide.with(ElectronTicketActivity.this)
                        .asBitmap()
                        .load(data.getLogoImg())
                        .placeholder(R.drawable.logo)
                        .error(R.drawable.logo)
                        .into(mActivityImage);
                // When no QR code is sent, the image view keeps whatever the layout gave it.
                if (!TextUtils.isEmpty(data.getQrCode())) {
                    // If the decoded bytes are not a readable image, decodeByteArray returns null
                    // and the image view is cleared.
                    byte[] bytes = Base64.decode(data.getQrCode(), Base64.DEFAULT);
                    // 从byte数组中获取图片
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    mQRCode.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onError(String errMsg) {
                // The dialog is dismissed on failure too, so it never stays on screen; the
                // server's message is shown in a short toast.
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
