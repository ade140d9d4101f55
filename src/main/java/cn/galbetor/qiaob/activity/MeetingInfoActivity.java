/*
 * Shows one meeting's details for the siteId passed in the launching Intent. onCreate binds the
 * views and wires a collection button that sends a GET with siteId and the user id, then toasts
 * the server's message. Every onResume fetches both the speaker list and the meeting details
 * again, so the screen refreshes after returning from enrollment screens. In the details response,
 * the status, join and isRegister flags of the parsed ActivityBean decide the enroll button's
 * label, colour and click target. The views exist before any callback fills them because initViews
 * runs in onCreate, which comes before onResume.
 */
package cn.galbetor.qiaob.activity;

import com.bribevan.qiaob.activity.OtherInfoDetailsActivity;

import com.bribevan.qiaob.widget.NoScrollListView;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galbetor.qiaob.adapter.SpeakerListAdapter;
import cn.galbetor.qiaob.bean.ActivityBean;
import cn.galbetor.qiaob.bean.SpeakerBean;
import cn.galbetor.qiaob.utils.Constants;
import cn.galbetor.qiaob.utils.HttpCallback;
import cn.galbetor.qiaob.utils.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.BitmapHelper;
import com.lidroid.xutils.http.ResponseInfo;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECGroupManager;

import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingInfoActivity extends AppActivity {
	
	/** 会议主题内容 */
	private ImageView mMeetingLogo;
	private TextView mEnroll;
	private TextView mMeetingName;
	private TextView mMeetingTime;
	private TextView mMeetingAddress;
	private TextView mMeetingScale;
	private TextView mMeetingPhone;
	private TextView mMeetingSponsor;
	private CollapsibleTextView mMeetingDescription;
	private CollapsibleTextView mMeetingSchedule;
	private NoScrollListView mMeetingSpeakerList;
	private List<SpeakerBean> mSpeakerList;
	private ImageView mBaoming;

	//会议详情
	private ActivityBean bean;
	
	//会议id
	private String siteId;
	//会议名称
	private String summary;
	
	private ECGroupManager groupManager;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_info);
		super.onCreate(savedInstanceState);
		
		//获取siteId
		siteId = getIntent().getStringExtra("siteId");
		groupManager = ECDevice.getECGroupManager();
		initViews();
		//收藏
		mCollection.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only null counts as logged out here; an empty id passes and is sent in the URL.
				if(AppActivity.getQbUserId()==null){
					Toast.makeText(MeetingInfoActivity.this, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
				}else{
					// Both values go in as query parameters, e.g. siteId 12 and user 7 give
					// ?siteId=12&qbUserId=7.
					String url = Constants.CONFERENCE_COLLECTION_URL
							+ "?siteId=" + siteId + "&qbUserId="
							+ AppActivity.getQbUserId();
					HttpUtil.httpGet(MeetingInfoActivity.this, url,
							new HttpCallback() {
	
								@Override
								public void doAuthSuccess(ResponseInfo<String> result,JSONObject obj) {
	
									try {
										// The server's "message" field is shown as the toast; if
										// it is absent, getString throws, the catch swallows it
										// and no toast appears.
										Toast.makeText(MeetingInfoActivity.this, obj.getString("message"),Toast.LENGTH_SHORT).show();
									} catch (Exception e) {
										e.printStackTrace();
									}
	
								}
							});
				}
			}
		});
	}
	
	/**
	 * Fetches the speakers for siteId, parses the "data" array into SpeakerBean objects and sets a
	 * fresh adapter on each call, so each resume replaces the previous list.
	 */
	private void setSpeaker(){
		String url = Constants.LIST_SPEAKER_URL+"?siteId="+siteId;
		HttpUtil.httpGet(MeetingInfoActivity.this, url, new HttpCallback() {
			
			@Override
			public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
				try {
					// A response without "data" throws JSONException, and the earlier adapter
					// stays on screen.
					String jsonObject = obj.getString("data");
					mSpeakerList = JSON.parseArray(jsonObject,SpeakerBean.class);
					SpeakerListAdapter adapter = new SpeakerListAdapter(MeetingInfoActivity.this, mSpeakerList);
					mMeetingSpeakerList.setAdapter(adapter);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// Only looks up widgets; mEnroll gets its click listener later, once the details response
		// shows which action applies.
		mEnroll = (TextView) findViewById(R.id.enroll);
		mMeetingName = (TextView) findViewById(R.id.meeting_name);
		mMeetingTime = (TextView) findViewById(R.id.meeting_time);
		mMeetingAddress = (TextView) findViewById(R.id.meeting_address);
		mMeetingScale = (TextView) findViewById(R.id.meeting_scale);
		mMeetingPhone = (TextView) findViewById(R.id.meeting_phone);
		mMeetingSponsor = (TextView) findViewById(R.id.meeting_sponsor);
		mMeetingDescription = (CollapsibleTextView) findViewById(R.id.meeting_description);
		mMeetingSchedule = (CollapsibleTextView) findViewById(R.id.meeting_schedule);
		mMeetingSpeakerList = (NoScrollListView) findViewById(R.id.meeting_speaker_list);
		mMeetingLogo = (ImageView) findViewById(R.id.meeting_logo);
		mBaoming = (ImageView) findViewById(R.id.baoming);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The speaker request runs alongside the details request, and either may finish first,
		// since they touch different views.
		setSpeaker();
		String url;
		// The user id is added only when it is neither empty nor null. The "".equals form cannot
		// throw on null, so the check order is harmless.
		if (!"".equals(getQbUserId()) && getQbUserId() != null) {
			url = Constants.GET_CONFERENCE_URL + "?id=" + siteId + "&qbUserId="
					+ getQbUserId();

		} else {
			url = Constants.GET_CONFERENCE_URL + "?id=" + siteId;
		}
		// Each resume opens a new dialog; all three callbacks below dismiss it.
		mProgressDialog = ProgressDialog.show(MeetingInfoActivity.this, "","正在加载...");
		HttpUtil.httpGet(MeetingInfoActivity.this, url, new HttpCallback() {
			@Override
			public void doAuthSuccess(ResponseInfo<String> result,JSONObject obj) {

				try {
					// The dialog closes before parsing, so it does not stay up if parsing throws.
					if(mProgressDialog!=null&&mProgressDialog.isShowing()){
						mProgressDialog.dismiss();
					}
					//会议详情
					String jsonObject = obj.getString("data");
					// bean is replaced on each load, and the click listeners read bean when
					// clicked, so they use the latest siteId.
					bean = JSON.parseObject(jsonObject, ActivityBean.class);
					
					BitmapHelper.getUtils().display(mMeetingLogo, bean.getLogoImg());
					summary = bean.getConferenceName();
					// Status "1" wins over the other flags: the button reads as ended, turns grey
					// and is made not clickable.
					if ("1".equals(bean.getStatus())) {
						mEnroll.setText("已结束");
						mEnroll.setBackgroundResource(R.drawable.galbetor_solid_dark_gray);
						mEnroll.setClickable(false);
					} else {
						// Join "1" shows the mBaoming badge and sends a logged-in user to
						// OtherInfoDetailsActivity with the meeting's siteId.
						if ("1".equals(bean.getJoin())) {
							mBaoming.setVisibility(View.VISIBLE);
							mEnroll.setText("查看报名信息");
							mEnroll.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									if(AppActivity.getQbUserId()==null){
										Toast.makeText(MeetingInfoActivity.this, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
									}else{
										Intent intent = new Intent(MeetingInfoActivity.this,
												OtherInfoDetailsActivity.class);
										intent.putExtra("siteId", bean.getSiteId());
										startActivity(intent);
									}
								}
								
							});
						} else {
							mEnroll.setText("我要报名");
							// With isRegister "0" the button is disabled and greyed, and its
							// listener only toasts that registration has ended.
							if ("0".equals(bean.getIsRegister())) {
								mEnroll.setEnabled(false);
								mEnroll.setBackgroundResource(R.drawable.galbetor_solid_dark_gray);
								mEnroll.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										Toast.makeText(MeetingInfoActivity.this, "报名已结束!", Toast.LENGTH_SHORT).show();
									}
								});
							} else {
								// Any other isRegister value leaves the button active, and it
								// opens EnrollActivity once a user id is present.
								mEnroll.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										if (AppActivity.getQbUserId() == null) {
											Toast.makeText(MeetingInfoActivity.this,
													"请登录后再进行操作!", Toast.LENGTH_SHORT)
													.show();
										} else {
											Intent intent = new Intent(MeetingInfoActivity.this,
													EnrollActivity.class);
											intent.putExtra("siteId", bean.getSiteId());
											startActivity(intent);
										}
									}
								});
							}
						}
					}

					// The start and end values are millisecond timestamps held as strings. They
					// are turned into Long values and formatted as year, month and day in the
					// device's default time zone. A non-numeric value throws
					// NumberFormatException, which the JSONException catch does not handle.
					SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日");
					String sTime = f.format(Long.valueOf(bean.getStartTimeDate()));
					String eTime = f.format(Long.valueOf(bean.getEndTimeDate()));
					// 活动名称
					mMeetingName.setText(bean.getConferenceName());
					// 会议时间
					mMeetingTime.setText(sTime + " - " + eTime);
					// 会议地点
					mMeetingAddress.setText(bean.getAddress());
					// 会议规模
					mMeetingScale.setText(bean.getExpectedNum());
					// 会务电话
					mMeetingPhone.setText(bean.getHotLine());
					// 主办方
					mMeetingSponsor.setText(bean.getHostOrganizer());
					// 会议简介
					mMeetingDescription.setText(bean.getDesp());
					// 会议日程
					mMeetingSchedule.setText(bean.getAgenda());

					
					// The title is set only once the details arrive.
					setCustomTitle(bean.getConferenceName());

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
				// On failure the dialog closes and the fields stay as they were.
				if(mProgressDialog!=null&&mProgressDialog.isShowing()){
					mProgressDialog.dismiss();
				}
			}

			@Override
			public void doRequestFailure(Exception exception, String msg) {
				// On a request failure the dialog is dismissed as well.
				if(mProgressDialog!=null&&mProgressDialog.isShowing()){
					mProgressDialog.dismiss();
				}
				// After the dialog closes, the base callback's default failure handling still
				// runs.
				super.doRequestFailure(exception, msg);
			}

		});

	}
}
