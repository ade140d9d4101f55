/*
 * Lets the user write a help question for the item given by the hzId extra and lists earlier
 * questions for it. onCreate sizes the header image and input box from the screen width and
 * requests the list. The confirm button posts the text, keeping itself disabled and a loading
 * dialog up until the reply. On success a full-screen dialog is shown, and a background thread
 * waits three seconds before asking mHandler to close it and finish the activity.
 */
package com.bribevan.qiaob.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.ui.view.LoadingDialog;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.MyListView2;
import com.bribevan.qiaob.adapter.OneKeyListAdapter;
import com.bribevan.qiaob.base.BaseActivity;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.utils.AddParams;
import com.bribevan.qiaob.utils.Httputils;
import com.bribevan.qiaob.utils.InternetUtils;
import com.bribevan.qiaob.widget.ScrollEditText;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 一键求助
@SuppressWarnings("deprecation")
public class OneKeyActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private MyListView2 more_question;
	private TextView make_sure;
	private TextView more_text;
	private ImageView return_onekey;
	private ScrollEditText edit_text;

	private String hzId;

	private OneKeyListAdapter lAdapter;
	private String commitUrl = "http://portal.example/api/hz/help";
	private String url = "http://portal.example/api/hz/gethzhelp";

	private List<Detail> list2 = new ArrayList<Detail>();

	private int page = 1;
	private List<Detail> list1 = new ArrayList<Detail>();
	private RequestParams params;
	ImageView head_img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_one_key);
		if (!InternetUtils.isNetworkAvailable(this)) {
            // Only warns; init and the list request still run without a network.
            ToastUtil.showToast(this, "没有连接网络!");
		}
		init();
		//加载
		function();
	}

	Dialog dialog;
	private LoadingDialog loadingDialog;
	LinearLayout layout;
	private void makesure() {
		
		// The dialog and its layout are rebuilt on every tap, even for an empty question, and
		// function2's success branch shows this latest pair.
		layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_xml, null);
		//对话框的样式
		dialog = new Dialog(this, R.style.Dialog_Fullscreen);
		// The blank check trims, but the text sent keeps its surrounding spaces.
		if("".equals(edit_text.getText().toString().trim())){
			Toast.makeText(this, "问题不能为空", Toast.LENGTH_SHORT).show();
		}else{
			//设置请求参数
			RequestParams params =  AddParams.addParams4("hzId", hzId, "userId",SharedPreferencesUtils.getInstance().getQbNumber(),"action","commit","content", edit_text.getText().toString());
			
			//求助按钮
			make_sure.setEnabled(false);
			// The button was disabled just above; every callback in function2 dismisses this
			// loading dialog and enables the button again.
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
			function2(params);
		}

		
	}
	
	void init() {
		head_img = (ImageView) findViewById(R.id.head_img);
		edit_text = (ScrollEditText) findViewById(R.id.edit_text);
		// 按屏幕宽度设置头图和输入框的高度
		DisplayMetrics dm = getResources().getDisplayMetrics();  
		int width = dm.widthPixels;
		LinearLayout.LayoutParams params  = (LinearLayout.LayoutParams) head_img.getLayoutParams();
		// Integer division comes first: a 1080-pixel-wide screen gives 1080/36 = 30, so 300 pixels
		// for the image and 600 for the input box; 1000 pixels gives 27, so 270 and 540.
		params.height = width/36*10;
		head_img.setLayoutParams(params);

		LinearLayout.LayoutParams edit_text_params  = (LinearLayout.LayoutParams) edit_text.getLayoutParams();
		edit_text_params.height= width/36*20;
		edit_text.setLayoutParams(edit_text_params);

		hzId = getIntent().getStringExtra("hzId");
		return_onekey = (ImageView) findViewById(R.id.return_onekey);
		make_sure = (TextView) findViewById(R.id.make_sure);
		more_question = (MyListView2) findViewById(R.id.more_question);
		more_text = (TextView) findViewById(R.id.more_text);

		make_sure.setOnClickListener(this);
		more_text.setOnClickListener(this);
		return_onekey.setOnClickListener(this);
		more_question.setSelector(R.drawable.hide_listview_yellow_selector);
		more_question.setOnItemClickListener(this);
		
		//对消息的字数进行限定
		edit_text.setFilters(new InputFilter[] { new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {

				// dest is the text already present; once it is longer than 500 characters each new
				// insertion is replaced by an empty string and a toast is shown, otherwise input
				// passes unchanged.
				if (dest.length() > 500) {
					Toast.makeText(OneKeyActivity.this, "超过最大限制字符", Toast.LENGTH_SHORT).show();
					source = "";
				}
				return source;
			}
		} });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.return_onekey:
			// 取消键盘
			View view = getWindow().peekDecorView();
			if (view != null) {
				InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger
						.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			finish();
			break;
		case R.id.make_sure:
			//点击按钮
			makesure();
			
			break;
		case R.id.more_text:
			Intent intent = new Intent();
			intent.putExtra("hzId", hzId);
			intent.setClass(this, QuestionActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void function() {
		new HttpUtils();
		  // Requests the first page with a page size of 3.
		  RequestParams params2 =  AddParams.addParams4("action", "action1", "hzId", hzId, "page", "1", "pagesize", "3");
		Httputils.HttpPost(params2, url, new Httputils.CallBack() {
			@Override
			public void onSuccess(JSONObject object) {
				Log.e("-=-=-=-=",object.toJSONString());
				freshListViewDate(object);
			}
			@Override
			public void onFailure(String content) {
			}
		});
	}

	/**
	 * Built during construction on the main thread, so handleMessage runs there and may touch the
	 * dialog. Any message finishes the activity; only what == 1 dismisses the dialog first.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				dialog.dismiss();
			}
			finish();
		}
	};

	private void function2(RequestParams params) {
		Httputils.HttpPost(params, commitUrl,
				new Httputils.CallBack() {
					@Override
					public void onSuccess(JSONObject object) {
						// Any status other than "success", including a missing one, shows the
						// reply's "msg" text instead.
						String status = object.getString("status");
						loadingDialog.dismiss();
						if ("success".equals(status)) {

							make_sure.setEnabled(true);
							dialog.show();
							dialog.getWindow().setContentView(layout);
							
							// Sleeps 3000 ms off the main thread, then hands over to mHandler,
							// which closes the dialog and the activity.
							new Thread(){
								@Override
								public void run() {
									super.run();
									try {
										Thread.sleep(3000);
										Message msg = mHandler.obtainMessage();
										msg.what = 1;
										mHandler.sendMessage(msg);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}.start();
						} else {
							make_sure.setEnabled(true);
							// Duration 1 is Toast.LENGTH_LONG.
							Toast.makeText(OneKeyActivity.this,
									object.getString("msg"), 1).show();
						}
					}
					
					@Override
					public void onFailure(String content) {
						loadingDialog.dismiss();
						make_sure.setEnabled(true);
						Toast.makeText(OneKeyActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void freshListViewDate(JSONObject object) {
		String contentlist = object.getString("contentList");
		// Each reply replaces the whole list and builds a new adapter.
		list1 = JSON.parseArray(contentlist, Detail.class);
		lAdapter = new OneKeyListAdapter(this, list1);
		more_question.setAdapter(lAdapter);
		lAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position is not used; every row opens the same screen as the "more" text.
		Intent intent = new Intent();
		intent.putExtra("hzId", hzId);
		intent.setClass(this, QuestionActivity.class);
		startActivity(intent);
	}

	public static String stringFilter(String str) {
		String regEx = "[^a-zA-Z0-9一-龥`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& ;*（）——+|{}【】‘；：”“’。，、？|-]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}
}
