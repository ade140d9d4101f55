/*
 * Shows a screen with a back button and an entry that starts AskWebActivity, and marks the my_ask
 * icon with a dot when the server reports it. Each time the screen resumes for a logged-in user,
 * it sends a request tagged with flag 888, and onSuccess updates the icon only for that flag.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivoza.abroads.App;
import com.brivoza.abroads.request.ARequest;
import com.brivoza.abroads.request.all.ContactRequest;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseActivity;
import com.bribevan.qiaob.entity.NewZcwd;
import com.bribevan.qiaob.utils.InternetUtils;

public class Mess_NotifyActivity extends BaseActivity implements
		View.OnClickListener  ,ARequest.ARequestCallback{

	private ImageView return_my;
 
	private RelativeLayout  jieda;
	 
	private ImageView my_ask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mess__notify);
		// Missing network only shows a toast; the screen is still built.
		if (!InternetUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(this, "没有连接网络!");
		}
		init();
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(App.isLogin()){
			ContactRequest.requestIsShowZcwd(888,this,NewZcwd.class);
		}
	}
	void init() {
		return_my = (ImageView) findViewById(R.id.return_my);
		jieda = (RelativeLayout) findViewById(R.id.jieda);
		my_ask= (ImageView) findViewById(R.id.my_ask);
		return_my.setOnClickListener(this);
		// my_ask gets no click listener; it only shows the badge state.
		jieda.setOnClickListener(this);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.return_my: // 返回
			finish();
			break;
		case R.id.jieda:
			AskWebActivity.start(Mess_NotifyActivity.this);
			break;
		default:
			break;
		}

	}


	@Override
	public void onSuccess(int flag, Object result) {
		if(flag ==888){
			NewZcwd object = (NewZcwd)result;
			// Any value other than the string "true" shows the plain icon; failures and errors
			// leave the icon as it was last set.
			if("true".equals(object.object.bbsShowRed)){
				my_ask.setBackgroundResource(R.drawable.help_answer_dot);
			}else{
				my_ask.setBackgroundResource(R.drawable.help_answer);
			}
		}

	}

	@Override
	public void onFail(int flag, String message) {

	}

	@Override
	public void onError(int flag, String code) {

	}
}
