/*
 * Runs a shake-to-enter lottery screen. When the launching intent marks the draw as open, a shake
 * listener plays a frame animation on each shake. When shaking completes, it stops listening,
 * plays a sound with vibration, and asks the server whether the draw is still running. If it is,
 * mHandler chains two network steps: a POST to the lottery endpoint, then the draw request. Every
 * outcome of that chain shows the same thank-you text and resumes listening. The back button and
 * the back key both finish with RESULT_OK.
 */
package com.brivoza.abroads.ui.shake;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galbetor.qiaob.utils.Constants;

import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.MeetId;
import com.brivoza.abroads.request.ARequest;
import com.brivoza.abroads.request.all.ShakeRequest;
import com.brivoza.abroads.ui.http.AsyncHttpCilentUtil;
import com.brivoza.abroads.ui.http.AsyncHttpClient;
import com.brivoza.abroads.ui.http.AsyncHttpResponseHandler;
import com.brivoza.abroads.ui.http.RequestParams;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LuckyDrawActivity extends Activity implements ShakeListener.OnCompleteListener, ShakeListener.OnShakeListener{

	/**
	 * Stays null unless the intent's isLuckDraw is "1", which is why onDestroy checks it before
	 * stopping.
	 */
	private ShakeListener mShakeListener = null;
	private Vibrator mVibrator;
	private ImageButton mt_back;
	private ImageView shake;
	private TextView mt_title, tvOnLucky, tvResult;
	private AnimationDrawable thirdAnim;// 摇一摇逐帧动画

	private String mId; //活动id
	private String isLuckDraw = "";
	/**
	 * Links the two listener callbacks: onShake sets it and shakeComplete clears it, so a
	 * completion with no shake before it starts no request.
	 */
	private boolean isShaked = false;
	/**
	 * Target of the POST sent by mHandler message 1, carrying siteId and qbUserId.
	 */
	private String url = Constants.BASE_API_URL + "cusModel/lottery";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake);
		initView();
	}

	private void initView(){
		mId = getIntent().getStringExtra("mId");
		isLuckDraw = getIntent().getStringExtra("isLuckDraw");
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		mt_back = (ImageButton)findViewById(R.id.mt_back);
		mt_title = (TextView)findViewById(R.id.mt_title);
		mt_title.setText("摇一摇");
		shake = (ImageView)findViewById(R.id.shake);
		shake.setBackgroundResource(R.drawable.shake_animate);
		// The AnimationDrawable has to be read back from the view after the resource is set,
		// because the view builds the drawable itself.
		thirdAnim = (AnimationDrawable) shake.getBackground();
		mt_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setResult(Activity.RESULT_OK);
				LuckyDrawActivity.this.finish();
			}
		});

		tvOnLucky = (TextView)findViewById(R.id.tvOnLucky);
		tvResult = (TextView)findViewById(R.id.tvResult);
		// Any value other than "0" or "1" creates no listener, so shaking the device then does
		// nothing on this screen.
		if(isLuckDraw.equals("0")){
			tvResult.setVisibility(View.VISIBLE);
			tvResult.setText("抱歉，抽奖活动已结束。");
		}else if(isLuckDraw.equals("1")){
			mShakeListener = new ShakeListener(this);
			mShakeListener.setOnShakeListener(this);
			mShakeListener.setCompleteListener(this);
		}
	}

	public  void startVibrato(){ //定义震动
		MediaPlayer m_shake = MediaPlayer.create(this, R.raw.shake);
		m_shake.setLooping(false); //一次性
		m_shake.start();
		// In an Android vibration pattern, the first value is a delay and the values then
		// alternate between on and off. Here that is wait 500 ms, buzz 200 ms, wait 500 ms, buzz
		// 200 ms, for 1400 ms in all.
		mVibrator.vibrate( new long[]{500,200,500,200}, -1);           //第一个｛｝里面是节奏数组， 第二个参数是重复起始下标，-1为不重复，0为一直震动
	}

	private void onRequest(){
		startVibrato();
		// The result is cast to MeetId, and its own isLuckDraw flag decides the branch. On "0",
		// nothing calls listenAgain, so the screen stays on the ended message.
		ShakeRequest.requestMeettingID(App.getInstance().currentUser.uid, App.getInstance().currentUser.qbNumber, new ARequest.ARequestCallback() {
			@Override
			public void onSuccess(int flag, Object result) {
				MeetId mID = new MeetId();
				mID = (MeetId)result;
				if(mID.getIsLuckDraw().equals("1")){ //抽奖活动进行中
					tvResult.setVisibility(View.GONE);
					// Message 1 sends the lottery POST; its success can in turn post message 0,
					// which sends the draw request.
					mHandler.sendEmptyMessage(1);
					tvOnLucky.setVisibility(View.VISIBLE);
				}else if(mID.getIsLuckDraw().equals("0")){
					tvResult.setVisibility(View.VISIBLE);
					tvResult.setText("抱歉，抽奖活动已结束。");
				}

			}

			@Override
			public void onFail(int flag, String message) {
				// A failed check resumes listening, so the user can shake again after the toast.
				listenAgain();
				tvResult.setVisibility(View.GONE);
				ToastUtil.showToast(LuckyDrawActivity.this, message);
			}

			@Override
			public void onError(int flag, String code) {
				listenAgain();
				tvResult.setVisibility(View.GONE);
				ToastUtil.showToast(LuckyDrawActivity.this, code);

			}
		});
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		if(mShakeListener != null){
			mShakeListener.stop();
		}
	}

	/** Listens for the next shake; a reply that comes after onDestroy leaves the listener stopped. */
	private void listenAgain() {
		if(!isDestroyed()) mShakeListener.start();
	}

	@Override
	public void shakeComplete() {
		if(isShaked){
			// Stopping before the request means further shakes cannot start a second request while
			// one is pending. The request callbacks restart the listener through listenAgain.
			mShakeListener.stop(); //摇动完毕，关闭监听器
			isShaked = false;
			onRequest();
		}
	}
	@Override
	public void onShake() { //还在监听
		// 播放逐帧动画
		thirdAnim.start();
		isShaked = true;
		// 根据动画的帧数设定动画的总时长
		int duration = 0;
		// The total is the sum of all frame durations; for example, four frames of 100 ms each
		// give a 400 ms delay before the reset below.
		for (int i = 0; i < thirdAnim.getNumberOfFrames(); i++) {
			duration += thirdAnim.getDuration(i);
		}
		// Created on the main thread, so it posts there. Each shake posts its own reset, so quick
		// repeated shakes queue several resets.
		Handler handler = new Handler();
		// 经过一个时长动画结束
		handler.postDelayed(new Runnable() {
			public void run() {
				// 抖动结束后回到第一帧
				thirdAnim.stop();
				// Setting the resource installs a fresh drawable, so thirdAnim is reassigned;
				// otherwise the next start() would act on a drawable that is no longer shown.
				shake.setBackgroundResource(R.drawable.shake_animate);
				thirdAnim = (AnimationDrawable) shake.getBackground();
			}
		}, duration);
	}
	/**
	 * Messages are handled on the main thread, so network callbacks started here can update the
	 * views. Message 1 is the lottery POST and message 0 is the draw request.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
				// Success, failure and error all show the same thank-you text and resume
				// listening, so the user sees no difference between them.
				case 0:
					// 抽奖请求
					ShakeRequest.requestLuckDraw(App.getInstance().currentUser.uid, App.getInstance().currentUser.qbNumber, new ARequest.ARequestCallback() {
						@Override
						public void onSuccess(int flag, Object result) {
							tvResult.setText("感谢参与本次抽奖，中奖信息请看大屏幕");
							tvOnLucky.setVisibility(View.INVISIBLE);
							listenAgain();
							tvResult.setVisibility(View.VISIBLE);
						}

						@Override
						public void onFail(int flag, String message) {
							tvResult.setVisibility(View.VISIBLE);
							tvResult.setText("感谢参与本次抽奖，中奖信息请看大屏幕");
							listenAgain();
							tvOnLucky.setVisibility(View.INVISIBLE);
						}

						@Override
						public void onError(int flag, String code) {
							tvResult.setVisibility(View.VISIBLE);
							tvResult.setText("感谢参与本次抽奖，中奖信息请看大屏幕");
							listenAgain();
							tvOnLucky.setVisibility(View.INVISIBLE);
						}
					});
					break;

				case 1:
					AsyncHttpClient client = AsyncHttpCilentUtil.getInstance(LuckyDrawActivity.this.getApplicationContext());
					RequestParams p = new RequestParams();

					p.put("siteId", mId);
					p.put("qbUserId", App.getInstance().currentUser.qbNumber);
					client.post(url, p, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String content) {
							super.onSuccess(content);
							try {
								JSONObject objs = new JSONObject(content);
								// Only status "1" goes on to the draw request; any other status
								// ends the round with the thank-you text.
								if(objs.getString("status").equals("1")){
									mHandler.sendEmptyMessage(0);
								}else{
									tvOnLucky.setVisibility(View.INVISIBLE);
									tvResult.setVisibility(View.VISIBLE);
									tvResult.setText("感谢参与本次抽奖，中奖信息请看大屏幕");
									listenAgain();
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						@Override
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							tvResult.setVisibility(View.VISIBLE);
							tvResult.setText("感谢参与本次抽奖，中奖信息请看大屏幕");
							listenAgain();
							tvOnLucky.setVisibility(View.INVISIBLE);
						}
					});
					break;
			}
		}
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Checking the repeat count keeps a held key from finishing more than once. The result
		// matches what the mt_back button sets.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			setResult(Activity.RESULT_OK);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}
}
