/*
 * Runs the multi-step enrollment screen for one site. Each time the activity resumes, it fetches
 * the user's enrollment status, shows any audit outcome, ticks a checkbox and paints a round
 * marker for each finished step, and then enables only the step rows whose earlier step is ticked.
 * Tapping a row opens that step's activity for a result, and a RESULT_OK reply ticks the matching
 * box until the next status fetch. Both buttons at the bottom act only when all four boxes are
 * ticked. One opens AllInfoActivity with the site id. The other calls the submit-all endpoint and,
 * on success, replaces this screen with AuditConditionActivity.
 */
package cn.galbetor.qiaob.activity;

import com.bribevan.qiaob.activity.OtherInfoActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galbetor.qiaob.bean.SignUpBean;
import cn.galbetor.qiaob.utils.Constants;
import cn.galbetor.qiaob.utils.HttpCallback;
import cn.galbetor.qiaob.utils.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.bribevan.qiaob.R;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class EnrollActivity extends AppActivity {

	private static final String TITLE = "报名流程";
	/**
	 * Invitation code from the last status response, passed to the invitation screen so it can
	 * prefill its input.
	 */
	private String mInvitationCode;
	/**
	 * Tick state of the four steps; these boxes gate the rows in setViewEnabled, and both bottom
	 * buttons require all four.
	 */
	private CheckBox mCheckReadEnroll, mCheckInvite, mCheckBasicMessage,
			mCheckOtherMessage;
	private TextView mEnrollStatus, mCommit, commit_all;
	private LinearLayout mEnrollStatusLayout;
	/**
	 * Site id from the launching intent, sent with every request and forwarded to every step
	 * screen.
	 */
	private String siteId;
	/**
	 * Last parsed status response; it stays null until the first fetch succeeds.
	 */
	SignUpBean bean;
	/**
	 * Audit status code and the matching return or reject reason, both forwarded to the other-info
	 * screen; the reason keeps its earlier value when the status has no reason branch.
	 */
	private String mEnrollStatustype,mEnrollStatusR;
	/**
	 * Clickable rows, one per step, each opening its step screen.
	 */
	private RelativeLayout mTextReadEnroll, mTextInvite, mTextBasicMessage,
			mTextOtherMessage;

	protected void onCreate(android.os.Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_enroll);
		super.onCreate(savedInstanceState);
		siteId = getIntent().getStringExtra("siteId");
		setCustomTitle(TITLE);
		// Views must be bound here because onResume, which always follows onCreate, uses them at
		// once.
		findViews();
	};

	protected void onResume() {
		super.onResume();
		// Status is fetched again on every resume, so coming back from a step screen reloads it,
		// and the server's answer then overrides any tick that onActivityResult set just before
		// the resume.
		mProgressDialog = ProgressDialog.show(EnrollActivity.this, "", "正在加载...");
		String url = Constants.GET_ENROLL_STATUS_URL + "?siteId=" + siteId
				+ "&qbUserId=" + getQbUserId();
		HttpUtil.httpGet(EnrollActivity.this, url, new HttpCallback() {
			@Override
			public void doAuthSuccess(ResponseInfo<String> result,
					JSONObject obj) {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				String jsonObject;
				try {
					// A missing "data" key throws JSONException, caught below, which leaves every
					// box and view as it was; the dialog is already closed by then.
					jsonObject = obj.getString("data");
					bean = JSON.parseObject(jsonObject,
							SignUpBean.class);
					// Status codes map as follows: "-1" shows the return reason, "1" shows pending
					// approval, "2" shows the reject reason, and any other value, null included,
					// hides the status layout.
					mEnrollStatustype=bean.getAuthStatus();
					if("-1".equals(bean.getAuthStatus())){
						mEnrollStatusLayout.setVisibility(View.VISIBLE);
						mEnrollStatus.setText("被退回，原因："+bean.getRetreatOpinion());
						mEnrollStatusR=bean.getRetreatOpinion();
					}else if("1".equals(bean.getAuthStatus())){
						mEnrollStatusLayout.setVisibility(View.VISIBLE);
						mEnrollStatus.setText("未审批");
					}else if("2".equals(bean.getAuthStatus())){
						mEnrollStatusLayout.setVisibility(View.VISIBLE);
						mEnrollStatus.setText("拒绝，原因："+bean.getRejectOpinion());
						mEnrollStatusR=bean.getRejectOpinion();
					}else{
						mEnrollStatusLayout.setVisibility(View.GONE);
					}
					mInvitationCode = bean.getInviteCode();
					// A step counts as done only when its flag equals the string "1"; "0", null or
					// any other value leaves the box unticked.
					mCheckReadEnroll.setChecked("1".equals(bean.getReadStatus()));
					mCheckInvite.setChecked("1".equals(bean.getContentStatus()
							.getsYaoYueMa()));
					mCheckBasicMessage.setChecked("1".equals(bean.getContentStatus()
							.getsJiBenXinXi()));
					mCheckOtherMessage.setChecked("1".equals(bean.getContentStatus()
							.getsQiTaXinXi()));
					// Each marker gets the first drawable when its step is ticked and the second
					// otherwise; index1 follows the invite box, while index2 follows the read box.
					findViewById(R.id.index1).setBackgroundDrawable(getResources().getDrawable(mCheckInvite.isChecked()?R.drawable.galbetor_round_bg:R.drawable.galbetor_round_bg_o));
					findViewById(R.id.index2).setBackgroundDrawable(getResources().getDrawable(mCheckReadEnroll.isChecked()?R.drawable.galbetor_round_bg:R.drawable.galbetor_round_bg_o));
					findViewById(R.id.index4).setBackgroundDrawable(getResources().getDrawable(mCheckBasicMessage.isChecked()?R.drawable.galbetor_round_bg:R.drawable.galbetor_round_bg_o));
					findViewById(R.id.index5).setBackgroundDrawable(getResources().getDrawable(mCheckOtherMessage.isChecked()?R.drawable.galbetor_round_bg:R.drawable.galbetor_round_bg_o));
					// Recomputes row enabling from the server's ticks; the call at the end of
					// onResume ran earlier with the local ticks.
					setViewEnabled();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			// A server-side rejection only closes the dialog, so the screen keeps its previous
			// state and shows no message.
			@Override
			public void doAuthFailure(ResponseInfo<String> result,
					JSONObject obj) {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
			}

			@Override
			public void doRequestFailure(Exception exception, String msg) {
				dismissProgressDialog();
				super.doRequestFailure(exception, msg);
			}
		});
		// Runs before the response arrives, so on the first resume every box is unticked and only
		// the invite row, which setViewEnabled never touches, stays usable.
		setViewEnabled();
		// Listeners are set again on each resume; setOnClickListener replaces the previous
		// listener, so they do not stack.
		setViewClick();
	};

	private void setViewClick() {
		mCommit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same all-four check as the submit-all button below.
				if (mCheckReadEnroll.isChecked() && mCheckInvite.isChecked()
						&& mCheckBasicMessage.isChecked()
						&& mCheckOtherMessage.isChecked()) {
					Intent intent = new Intent(EnrollActivity.this,
							AllInfoActivity.class);
					intent.putExtra("siteId", siteId);
					startActivity(intent);
				} else {
					Toast.makeText(EnrollActivity.this, "请依次完成以上步骤",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		mTextInvite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Once the invite step is ticked, the code cannot be entered again from here.
				if(mCheckInvite.isChecked()){
					Toast.makeText(EnrollActivity.this, "邀约码已填写，无法重新输入", Toast.LENGTH_SHORT).show();
				}else{
					Intent intent = new Intent(EnrollActivity.this,
							InvitationCodeActivity.class);
					intent.putExtra("siteId", siteId);
					intent.putExtra("invitationCode", mInvitationCode);
					// Request codes tie each step screen to its box in onActivityResult: 0 is
					// read, 1 is invite, 3 is basic info and 4 is other info.
					startActivityForResult(intent, 1);
				}
			}
		});
		mTextReadEnroll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(EnrollActivity.this,
						ReadEnrollActivity.class);
				intent.putExtra("siteId", siteId);
				// Passes the read state as the string "1" or "0".
				intent.putExtra("readed", mCheckReadEnroll.isChecked()?"1":"0");
				startActivityForResult(intent, 0);
			}
		});
		mTextBasicMessage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(EnrollActivity.this,
						CommonInfoActivity.class);
				intent.putExtra("siteId", siteId);
				// This reads the bean loaded from the status request; before that response has
				// arrived no basic-info status is passed.
				intent.putExtra("jiben",bean != null ? bean.getContentStatus().getsJiBenXinXi() : null);
				startActivityForResult(intent, 3);
			}
		});
		mTextOtherMessage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(EnrollActivity.this,
						OtherInfoActivity.class);
				// Every content flag is parsed as an integer; a null or non-numeric flag from
				// the server leaves that extra unset.
				putIntExtra(intent, "QiTa", bean.getContentStatus().getsQiTaXinXi());
				putIntExtra(intent, "ZhiWu", bean.getContentStatus().getsSheHuiZhiWu());
				putIntExtra(intent, "DiLi", bean.getContentStatus().getsDiLiXinXi());
				putIntExtra(intent, "GongZuo", bean.getContentStatus().getsGongZuoXinXi());
				putIntExtra(intent, "JiaoYu", bean.getContentStatus().getsJiaoYuXinXi());
				putIntExtra(intent, "LianXi", bean.getContentStatus().getsLianXiFangShi());
				putIntExtra(intent, "GongSi", bean.getContentStatus().getsGongSiXinXi());
				intent.putExtra("siteId", siteId);
				intent.putExtra("enrollStatus", mEnrollStatustype);
				intent.putExtra("enrollStatusR", mEnrollStatusR);
				startActivityForResult(intent, 4);
			}
		});
		commit_all.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mCheckReadEnroll.isChecked() 
						&& mCheckInvite.isChecked()
						&& mCheckBasicMessage.isChecked()
						&& mCheckOtherMessage.isChecked()) {
					// Only doAuthSuccess is overridden, so this screen adds no handling of its own
					// for any other outcome.
					HttpUtil.httpGet(EnrollActivity.this, Constants.CUSCONTENT_SUBMIT_ALL_URL
							+ "?siteId=" + siteId + "&qbUserId=" + getQbUserId(), new HttpCallback() {
								
								@Override
								public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
									Intent i=new Intent(EnrollActivity.this,AuditConditionActivity.class);
									i.putExtra("siteId", siteId);
									EnrollActivity.this.startActivity(i);
									// Finishing removes the enrollment screen, so pressing back on
									// the audit screen does not return here.
									EnrollActivity.this.finish();
								}
							});
				} else {
					Toast.makeText(EnrollActivity.this, "请依次完成以上步骤",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Enables each row from the tick of the step before it, in the order invite, read, basic info,
	 * other info. Each block checks only its own predecessor, and later blocks can override
	 * earlier ones. For example, with invite unticked, read ticked and basic unticked, block one
	 * disables read, basic and other, block two enables basic again, and block three keeps other
	 * off.
	 */
	private void setViewEnabled() {
		if(!mCheckInvite.isChecked()){
			mTextReadEnroll.setEnabled(false);
			mTextBasicMessage.setEnabled(false);
			mTextOtherMessage.setEnabled(false);
		}else{
			mTextReadEnroll.setEnabled(true);
		}
		if(!mCheckReadEnroll.isChecked()){
			mTextBasicMessage.setEnabled(false);
			mTextOtherMessage.setEnabled(false);
		}else{
			mTextBasicMessage.setEnabled(true);
		}
		if(!mCheckBasicMessage.isChecked()){
			mTextOtherMessage.setEnabled(false);
		}else{
			mTextOtherMessage.setEnabled(true);
		}
	}

	/**
	 * Stores the value as an int extra; on NumberFormatException the stack trace is printed and
	 * the intent is left without that extra.
	 */
	private static void putIntExtra(Intent intent, String name, String value) {
		try {
			intent.putExtra(name, Integer.parseInt(value));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	private void findViews() {
		mCheckReadEnroll = (CheckBox) findViewById(R.id.check_read_enroll);
		mCheckInvite = (CheckBox) findViewById(R.id.check_invite);
		mCheckBasicMessage = (CheckBox) findViewById(R.id.check_basic_message);
		mCheckOtherMessage = (CheckBox) findViewById(R.id.check_other_message);
		mEnrollStatusLayout = (LinearLayout) findViewById(R.id.enroll_status_layout);
		mEnrollStatus = (TextView) findViewById(R.id.enroll_status);
		mTextReadEnroll = (RelativeLayout) findViewById(R.id.enroll1);
		mTextInvite = (RelativeLayout) findViewById(R.id.enroll2);
		mTextBasicMessage = (RelativeLayout) findViewById(R.id.enroll4);
		mTextOtherMessage = (RelativeLayout) findViewById(R.id.enroll5);
		mCommit = (TextView) findViewById(R.id.commit);
		commit_all = (TextView) findViewById(R.id.commit_all);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, such as backing out of a step, leave every box untouched.
		// No enabling is recomputed here because onResume, which follows, does that.
		if (resultCode == RESULT_OK) {
			if (requestCode == 0) {
				mCheckReadEnroll.setChecked(true);	
			} else if(requestCode == 1){
				mCheckInvite.setChecked(true);
			}else if(requestCode == 3){
				mCheckBasicMessage.setChecked(true);
			}else if(requestCode == 4){
				mCheckOtherMessage.setChecked(true);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
