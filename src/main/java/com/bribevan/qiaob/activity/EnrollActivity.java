/*
 * Runs a four-step enrollment checklist for one site: invitation code, reading the enrollment
 * notice, basic info and other info. Each time the screen resumes it posts a status request, and
 * updateView parses the reply into a SignUpBean. From that bean it shows the audit status, ticks
 * the checkboxes from server flags, colours the step markers and re-gates which steps can be
 * tapped. Each step opens its own activity under a request code, and a RESULT_OK reply ticks the
 * matching checkbox. The shared callback's request type must be set before each request, because
 * updateView treats GET_ENROLL_STATUS replies apart from any other successful reply, which is
 * taken as the final submission.
 */
package com.bribevan.qiaob.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.AppActivity;
import com.bribevan.qiaob.entity.SignUpBean;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.MeetingConstants;

public class EnrollActivity extends AppActivity {
	/**
	 * Read from the launching intent; forwarded to every step activity and sent with both server
	 * requests.
	 */
	private String siteId;
	private CheckBox mCheckReadEnroll,mCheckInvite,mCheckBasicMessage,mCheckOtherMessage;
	private TextView mEnrollStatus;
	private RelativeLayout mTextBasicMessage,mTextReadEnroll,mTextInvite,mTextOtherMessage;
	/**
	 * Taken from the latest status reply and handed to InvitationCodeActivity; null until a reply
	 * arrives.
	 */
	private String mInvitationCode;
	private LinearLayout mEnrollStatusLayout;
	/**
	 * Request-type tags set on the shared callback; updateView compares flag with
	 * GET_ENROLL_STATUS only, so any other successful flag falls into the submission branch.
	 */
	private final int GET_ENROLL_STATUS = 1;
	private final int COMMIT_ALL_INFO = 2;
	private static final String TITLE = "报名流程";//title名字
	private TextView mCommit,commit_all;
	/**
	 * Latest parsed status reply; null until the first successful GET_ENROLL_STATUS reply and
	 * replaced by each later one.
	 */
	SignUpBean bean;
	
	/**
	 * mEnrollStatustype holds the auth status and mEnrollStatusR the retreat or reject opinion;
	 * the opinion is written only for status "-1" or "2", so otherwise it keeps any earlier value.
	 * Both are forwarded to OtherInfoActivity.
	 */
	private String mEnrollStatustype,mEnrollStatusR;
	@Override
	protected void initVariables() {
		super.initVariables();
		siteId = getIntent().getStringExtra("siteId");
	}
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_enroll);
		super.initView(savedInstanceState);
		setCustomTitle(TITLE);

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
		
		// The dialog stays up until updateView dismisses it on the first reply, success or
		// failure.
		mProgressDialog = ProgressDialog.show(this, "", "正在加载...");
        mProgressDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The type is set before posting so the reply is handled as a status refresh. Because this
		// runs on every resume, including the return from a step activity, server flags later
		// override ticks set locally in onActivityResult.
		callback.setRequestType(GET_ENROLL_STATUS);
		HttpUtils.postMeetingInfo(MeetingConstants.GET_ENROLL_STATUS_URL, siteId, qbUserId, callback);
		
		// Gating uses whatever the checkboxes hold now; it runs again in updateView once the
		// status reply has set them. Listeners are attached afresh on each resume.
		setViewEnabled();
		setViewClick();
	}

	private void setViewClick(){
		mCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All four steps must be ticked; otherwise a toast is shown and nothing is
				// launched.
				if(!mCheckReadEnroll.isChecked()
						|| !mCheckInvite.isChecked()
						|| !mCheckBasicMessage.isChecked()
						|| !mCheckOtherMessage.isChecked()){
					Toast.makeText(EnrollActivity.this, "请依次完成以上步骤", Toast.LENGTH_SHORT).show();
					return;
				}
				
				Intent intent = new Intent(EnrollActivity.this, AllInfoActivity.class);
				intent.putExtra("siteId", siteId);
				startActivity(intent);
			}
		});

		mTextInvite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Once the invitation step is ticked it is locked; otherwise
				// InvitationCodeActivity opens under request code 1.
				if(mCheckInvite.isChecked()){
					Toast.makeText(EnrollActivity.this, "邀约码已填写，无法重新输入", Toast.LENGTH_SHORT).show();
				}else{
					Intent intent = new Intent(EnrollActivity.this, InvitationCodeActivity.class);
					intent.putExtra("siteId", siteId);
					intent.putExtra("invitationCode", mInvitationCode);
					startActivityForResult(intent, 1);
				}
			}
		});
		
		mTextReadEnroll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(EnrollActivity.this, ReadEnrollActivity.class);
				intent.putExtra("siteId", siteId);
				// Tells ReadEnrollActivity whether the notice was already read, as "1" or "0";
				// result comes back under request code 0.
				intent.putExtra("readed", mCheckReadEnroll.isChecked() ? "1" : "0");
				startActivityForResult(intent, 0);
			}
		});
		
		mTextBasicMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(EnrollActivity.this, CommonInfoActivity.class);
				intent.putExtra("siteId", siteId);
				// bean is set only when a status reply succeeds. Before that reply arrives no
				// basic-info status is passed.
				intent.putExtra("jiben", bean != null ? bean.getContentStatus().getsJiBenXinXi() : null);
				startActivityForResult(intent, 3);
			}
		});
		
		mTextOtherMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(EnrollActivity.this, OtherInfoActivity.class);
				// Each content-status flag is sent as an int; a null or non-numeric value from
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
				// Result comes back under request code 4; mEnrollStatustype and mEnrollStatusR are
				// null if no status reply has arrived.
				startActivityForResult(intent, 4);
			}
		});
		
		commit_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Same all-four check as the commit button; only then is the submission posted
				// with type COMMIT_ALL_INFO.
				if(!mCheckReadEnroll.isChecked()
						|| !mCheckInvite.isChecked()
						|| !mCheckBasicMessage.isChecked()
						|| !mCheckOtherMessage.isChecked()){
					Toast.makeText(EnrollActivity.this, "请依次完成以上步骤", Toast.LENGTH_SHORT).show();
					return;
				}
				
				callback.setRequestType(COMMIT_ALL_INFO);
				// siteId and qbUserId are appended as query parameters without encoding.
				HttpUtils.submitMeetingEnrollInfo(MeetingConstants.CUSCONTENT_SUBMIT_ALL_URL+"?siteId="+siteId+"&qbUserId="+qbUserId, callback);
			}
		});
	}

	/**
	 * Gates each step on the one before it: read needs invite, basic needs read, other needs
	 * basic. Later checks override earlier ones for the same view; with invite ticked, read
	 * unticked and basic ticked, other is disabled at the read check and then enabled again at the
	 * basic check. The invitation step itself is never disabled here.
	 */
	private void setViewEnabled(){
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
		
		// The commit button looks active only when all four boxes are ticked; it stays clickable
		// either way and checks again on click.
		if(mCheckReadEnroll.isChecked() 
				&& mCheckInvite.isChecked()
				&& mCheckBasicMessage.isChecked()
				&& mCheckOtherMessage.isChecked()){
			mCommit.setBackgroundResource(R.drawable.galbetor_solid);
		}else{
			mCommit.setBackgroundResource(R.drawable.galbetor_solid_dark_gray);
		}
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException for null, "" or non-numeric text, so "2" sets
	 * the extra to 2 while "" leaves it absent; the failure is only logged.
	 */
	private static void putIntExtra(Intent intent, String name, String value) {
		try {
			intent.putExtra(name, Integer.parseInt(value));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updateView(boolean isSuccess, JSONObject jsonObject, String tip, int flag) {
		// Dismissed on every reply, so a failed request also clears the loading dialog and changes
		// nothing else.
		if(mProgressDialog != null
				&& mProgressDialog.isShowing()){
			mProgressDialog.dismiss();
		}
		if(isSuccess){
			if(flag == GET_ENROLL_STATUS){
				// The "data" field is read as a JSON string and parsed into SignUpBean.
				String data = jsonObject.getString("data");
				bean = JSON.parseObject(data, SignUpBean.class);
				mEnrollStatustype = bean.getAuthStatus();
				// Auth status "-1" shows the retreat opinion, "1" shows pending, "2" shows the
				// reject opinion, and any other value, including null, hides the status row.
				if("-1".equals(bean.getAuthStatus())){
					mEnrollStatusLayout.setVisibility(View.VISIBLE);
					mEnrollStatus.setText("被退回，原因：" + bean.getRetreatOpinion());
					mEnrollStatusR = bean.getRetreatOpinion();
				}else if("1".equals(bean.getAuthStatus())){
					mEnrollStatusLayout.setVisibility(View.VISIBLE);
					mEnrollStatus.setText("未审批");
				}else if("2".equals(bean.getAuthStatus())){
					mEnrollStatusLayout.setVisibility(View.VISIBLE);
					mEnrollStatus.setText("拒绝，原因：" + bean.getRejectOpinion());
					mEnrollStatusR = bean.getRejectOpinion();
				}else{
					mEnrollStatusLayout.setVisibility(View.GONE);
				}
				
				mInvitationCode = bean.getInviteCode();
				
				
				// A step counts as done only when its server flag equals "1", so null or other
				// values untick it.
				mCheckReadEnroll.setChecked("1".equals(bean.getReadStatus()));
				mCheckInvite.setChecked("1".equals(bean.getContentStatus().getsYaoYueMa()));
				mCheckBasicMessage.setChecked("1".equals(bean.getContentStatus().getsJiBenXinXi()));
				mCheckOtherMessage.setChecked("1".equals(bean.getContentStatus().getsQiTaXinXi()));
				
				// Each step's round marker uses the filled drawable when its checkbox is ticked
				// and the outline drawable when not.
				findViewById(R.id.index1).setBackground(getResources().getDrawable(mCheckInvite.isChecked() ? R.drawable.galbetor_round_bg : R.drawable.galbetor_round_bg_o));
				findViewById(R.id.index2).setBackground(getResources().getDrawable(mCheckReadEnroll.isChecked()? R.drawable.galbetor_round_bg : R.drawable.galbetor_round_bg_o));
				findViewById(R.id.index4).setBackground(getResources().getDrawable(mCheckBasicMessage.isChecked() ? R.drawable.galbetor_round_bg : R.drawable.galbetor_round_bg_o));
				findViewById(R.id.index5).setBackground(getResources().getDrawable(mCheckOtherMessage.isChecked() ? R.drawable.galbetor_round_bg : R.drawable.galbetor_round_bg_o));
				
				setViewEnabled();
			}else{
				// Any successful reply other than a status reply is taken as a completed
				// submission: the audit screen opens and this activity finishes.
				Intent intent= new Intent(this,AuditConditionActivity.class);
				intent.putExtra("siteId", siteId);
				startActivity(intent);
				finish();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK replies tick a step; request code 2 is never used, and super is called
		// only on RESULT_OK.
		if(resultCode == RESULT_OK){
			if(requestCode == 0){
				mCheckReadEnroll.setChecked(true);
			}else if(requestCode == 1){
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
