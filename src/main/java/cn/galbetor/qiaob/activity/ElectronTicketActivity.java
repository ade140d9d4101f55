/*
 * Shows the electronic ticket for one site's conference. A single GET with siteId and the current
 * user id returns a TicketBean. Its name, start time with weekday, address, mobile and logo fill
 * the views, and its QR code arrives as a Base64 string that is decoded into a bitmap.
 */
package cn.galbetor.qiaob.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.entity.TicketBean;
import cn.galbetor.qiaob.utils.Constants;
import cn.galbetor.qiaob.utils.HttpCallback;
import cn.galbetor.qiaob.utils.HttpUtil;
import cn.galbetor.qiaob.utils.RoundAngleImage;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.BitmapHelper;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 报名信息 电子门票
 */
public class ElectronTicketActivity extends AppActivity {
	private TextView mActivityName,mActivityTime,mActivityAddress,mActivityPhone;
	private RoundAngleImage mActivityImage;
	private ImageView mQRCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_electron_ticket);
		// The layout is set before super.onCreate, so the base class's onCreate already finds
		// these views.
		super.onCreate(savedInstanceState);
		
		findViews();
		
		String siteId = getIntent().getStringExtra("siteId");
		
		String merollUrl=Constants.CONFERENCE_ENROLL_URL+"?siteId="+siteId+"&qbUserId="+getQbUserId();
		HttpUtil.httpGet(this, merollUrl, new HttpCallback() {
			@Override
			public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
				try {
					// Any progress dialog is closed first, so it goes away even if parsing below
					// throws.
					if (mProgressDialog != null && mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();
					}
					TicketBean bean=com.alibaba.fastjson.JSONObject.parseObject(obj.getString("data"), TicketBean.class);
					mActivityName.setText(bean.getConferenceName());
					// A startTime S and week W are shown together as S(W).
					mActivityTime.setText(bean.getStartTime()+"("+bean.getWeek()+")");
					mActivityAddress.setText(bean.getAddress());
					mActivityPhone.setText(bean.getMobile());
					BitmapHelper.getUtils().display(mActivityImage,bean.getLogoImg());
					// Without a QR string the barcode view keeps its layout content. Otherwise
					// Base64.DEFAULT decoding gives raw image bytes, and BitmapFactory turns the
					// whole array into a bitmap.
					if (bean.getQrCode() != null) {
						byte[] ba= Base64.decode(bean.getQrCode(), Base64.DEFAULT);
						Bitmap bitmap= BitmapFactory.decodeByteArray(ba,0,ba.length);
						mQRCode.setImageBitmap(bitmap);
					}

				} catch (JSONException e) {
					// Only org.json errors from reading "data" are caught here, so the views
					// filled before the error keep their values.
					e.printStackTrace();
				}
				
			}
			@Override
			public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				
			}
		});
		
		
	}

	private void findViews() {
		mActivityName=(TextView) findViewById(R.id.activity_name);
		mActivityTime=(TextView) findViewById(R.id.activity_time);
		mActivityAddress=(TextView) findViewById(R.id.activity_address);
		mActivityPhone=(TextView) findViewById(R.id.activity_phone);
		mActivityImage=(RoundAngleImage) findViewById(R.id.activity_image);
		mQRCode=(ImageView) findViewById(R.id.activity_barcode);
	}
}
