/*
 * Runs a share-with-comment screen for a news item. The item id, share text, image and share URLs,
 * type, live type and category come in as Intent extras in initVariables, which must run before
 * initView uses url and temp. The send button passes them with the typed comment to
 * HttpUtils.sendShareNews. updateView then handles the reply through the callback set by
 * initCodeCallback.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.utils.StringUtils;
import com.bribevan.qiaob.widget.ShowScoreToast;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SendNewsActivity extends BaseFragmentActivity implements View.OnClickListener {

	private String newsId;
	private String temp;
	private String type;
	private String zbType;
	private String url, shareUrl;
	private EditText newsDesc;
	private TextView iqsLength2;
	private FrameLayout frameShare;
	private String category;

	@Override
	public void initVariables() {
		initCodeCallback(1);
		Intent intent = getIntent();
		newsId = intent.getStringExtra("newsId");
		temp = intent.getStringExtra("shareInfo");
		url = intent.getStringExtra("url");
		shareUrl = intent.getStringExtra("shareUrl");
		type = intent.getStringExtra("type");
		zbType = intent.getStringExtra("zbType");
		category = intent.getStringExtra("category");
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.customshare);

		frameShare = (FrameLayout) findViewById(R.id.frame_share);
		iqsLength2 = (TextView) findViewById(R.id.iqs_length2);
		ImageView back = (ImageView) findViewById(R.id.shareBack);
		back.setOnClickListener(this);
		TextView shareSend = (TextView) findViewById(R.id.shareSend);
		shareSend.setOnClickListener(this);

		newsDesc = (EditText) findViewById(R.id.shareDesc);
		ImageView imageView = (ImageView) findViewById(R.id.shareImage);
		// Falls back to the app logo when no image URL was passed or it is empty.
		if (url != null && !"".equals(url)) {
			ImageLoader.getInstance().displayImage(url, imageView);
		}else{
			imageView.setImageResource(R.drawable.logo);
		}
		TextView text = (TextView) findViewById(R.id.shareText);
		text.setText(temp);
		// EditText textListener
		newsDesc.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the characters left out of 120: for example, 30 typed characters display
				// "90字符".
				iqsLength2.setText(120 - s.length() + "字符");
			}
		});
	}

	@Override
	public void loadData() {


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shareSend:
			initSendMessage();
			break;
		case R.id.shareBack:
			finish();
			break;
		default:
			break;
		}

	}

	private void initSendMessage() {
		// Made visible while the share request runs; updateView hides it again when the reply
		// comes.
		frameShare.setVisibility(View.VISIBLE);
		String reason = newsDesc.getText().toString();
		HttpUtils.sendShareNews(temp,shareUrl, url, reason, newsId, type, zbType, category, callback);

	}

	@Override
	public void updateView(boolean success, JSONObject response, String info, int Method) {
		frameShare.setVisibility(View.GONE);
		if (success) {
			// The server's "message" is shown as-is unless it is "ok". In that case the toast text
			// becomes "分享成功" and the activity finishes.
			String message = response.getString("message");
			if ("ok".equals(message)) {
				String point = response.getString("point");
				if (StringUtils.isNotEmpty(point)) {
					// A points toast appears only for a non-empty point value other than "0".
					if (!"0".equals(point)) {
						new ShowScoreToast(this).showBigToast(point);
					}
				}
				finish();
				message = "分享成功";
			} 
			ToastUtil.showToast(this, message);

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the soft keyboard, which may still be open over newsDesc.
		KeyBoardUtils.closeSoftKeyInput(this);
	}

}
