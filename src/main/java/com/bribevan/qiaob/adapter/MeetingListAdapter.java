/*
 * Binds a list of MeetBean meetings into rows of the meet_big2 layout, reusing inflated rows
 * through a ViewHolder kept in each row's tag. Every bind sizes the cover image from the screen
 * width, loads it with Glide and fills in the organizer, hotline and meeting name. The status
 * label and the action icon imageView2 are chosen by canApply first, then meetingStatus, then
 * applyStatus. Taps on the icon go to login, the pre-signup, enroll, application-detail or
 * meeting-detail screens, and a tap on the row opens meeting detail. Before starting login, the
 * icon listeners write the shared statics App.bType, UrlConstants.loginFromGuide and
 * UrlConstants.meetingID.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.bumptech.glide.Glide;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.BeforeSignUpActivity;
import com.bribevan.qiaob.activity.EnrollActivity;
import com.bribevan.qiaob.activity.MeetingInfoDetailActivity;
import com.bribevan.qiaob.activity.MeetingListActivity;
import com.bribevan.qiaob.activity.OtherInfoDetailsActivity;
import com.bribevan.qiaob.entity.MeetBean;
import com.bribevan.qiaob.utils.UrlConstants;
import com.bribevan.qiaob.utils.Utils;

import java.util.List;

public class MeetingListAdapter extends BaseAdapter {
	/**
	 * Used both to inflate rows and to start every activity; its runtime type also decides whether
	 * the address and phone views are shown.
	 */
	private Context context;
	/**
	 * Held by reference, not copied, so getCount and getItem always read the caller's current
	 * list; notifyDataSetChanged is needed after the caller changes it.
	 */
	private List<MeetBean> meetingList;
	

	public MeetingListAdapter(Context context, List<MeetBean> bean) {
		this.context = context;
		this.meetingList = bean;
	}

	@Override
	public int getCount() {
		return meetingList.size();
	}

	@Override
	public Object getItem(int position) {
		return meetingList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not stay with a meeting when the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		// First use inflates the row and stores its holder in the tag, and a recycled row gets its
		// holder back from the tag, so findViewById runs once per row view.
		ViewHolder holder = null;
		if (convertView == null) {
			// Passing the parent with attach=false gives the row layout params from the parent
			// without adding it to the parent, which the ListView does itself.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.meet_big2, viewGroup, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Address and phone stay visible only when the adapter lives in MeetingListActivity; in
		// any other host both are removed from layout with GONE.
		if(!(context instanceof MeetingListActivity)){
			holder.ll_meeting_address.setVisibility(View.GONE);
			holder.meeting_phone.setVisibility(View.GONE);
		}
		// The cast requires image_meeting to sit directly in a LinearLayout; another parent type
		// would throw ClassCastException here.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.image_meeting.getLayoutParams();

		// Height is the screen width minus twice the value of Utils.dip2px(context, 12), divided
		// by 2.95; for example, a width of 1080 and a dip2px result of 36 give (1080 - 72) / 2.95
		// = 341.69, cast to 341.
		params.height = (int) (((App.screenWidth - Utils.dip2px(context, 12) * 2) / 2.95) * 1);
		holder.image_meeting.setLayoutParams(params);

		// If the cover fails to load, Glide shows the qbhdjiazai drawable instead.
		Glide.with(context).load(meetingList.get(position).getCoverImgOne()).error(R.drawable.qbhdjiazai).into(holder.image_meeting);
		//主办单位
		holder.meet_organizers.setText(meetingList.get(position).getHostOrganizer());
		holder.meeting_phone.setText(meetingList.get(position).getHotLine());
		holder.meeting_title.setText(meetingList.get(position).getConferenceName());
		//非报名会议
		if("no".equals(meetingList.get(position).getCanApply())){
			holder.imageView2.setVisibility(View.INVISIBLE);
			if("finish".equals(meetingList.get(position).getMeetingStatus())) {
				holder.title.setText("会议已结束");
			}
			if("ing".equals(meetingList.get(position).getMeetingStatus())) {
				holder.title.setText("会议进行中");
			}
			if("canApplyAndMeetingWait".equals(meetingList.get(position).getMeetingStatus())) {
				holder.title.setText("会议报名中");
			}
			if("wait".equals(meetingList.get(position).getMeetingStatus())) {
				holder.title.setText("报名未开始");
			}
			if("noApplyAndMeetingWait".equals(meetingList.get(position).getMeetingStatus())) {
				holder.title.setText("报名已结束");
			}
		}else{
			// Any canApply other than "no", including null, comes here; this first branch covers
			// meetings that have not started, whether signup is open or closed.
			if("canApplyAndMeetingWait".equals(meetingList.get(position).getMeetingStatus()) ||
					"noApplyAndMeetingWait".equals(meetingList.get(position).getMeetingStatus())){
				//显示会议报名中
				if("canApplyAndMeetingWait".equals(meetingList.get(position).getMeetingStatus())) {
					holder.imageView2.setVisibility(View.VISIBLE);
					holder.title.setText("会议报名中");
				}
				//显示报名已结束
				if("noApplyAndMeetingWait".equals(meetingList.get(position).getMeetingStatus())) {
					holder.imageView2.setVisibility(View.VISIBLE);
					holder.title.setText("报名已结束");
				}
				
				//当[会议状态]为canApply,[报名状态]为noSubmit时，显示红色按钮
				if(("canApplyAndMeetingWait").equals(meetingList.get(position).getMeetingStatus()) && "noSubmit".equals(meetingList.get(position).getApplyStatus())){
					holder.imageView2.setVisibility(View.VISIBLE);
					holder.imageView2.setImageResource(R.drawable.red_bac);
					holder.imageView2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							//选中会议，并启动登录界面
							if(App.currentUser==null){
								Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
								LoginActivity.start(context);
								App.bType = 1;
								UrlConstants.loginFromGuide = true;
								UrlConstants.meetingID = meetingList.get(position).getSiteId();
							}else{
								Intent intent = new Intent(context,BeforeSignUpActivity.class);
								App.bType = 1;
								// Only "1" marks an invitation signup and sends 1; any other
								// value, null included, sends 0.
								if("1".equals(meetingList.get(position).getIsYaoYue())){//是否是邀约报名的
									intent.putExtra("isYaoYue", 1);
								}else{
									intent.putExtra("isYaoYue", 0);
								}
								intent.putExtra("siteId", meetingList.get(position).getSiteId());

								context.startActivity(intent);
							}
						}
					});
				}
				//当[会议状态]为noApply,[报名状态]为noSubmit时，隐藏按钮
				if(("noApplyAndMeetingWait").equals(meetingList.get(position).getMeetingStatus()) && "noSubmit".equals(meetingList.get(position).getApplyStatus())) {
					holder.imageView2.setVisibility(View.INVISIBLE);
				}
				//报名已通过，到会
				if("arrived".equals(meetingList.get(position).getApplyStatus())){
					holder.imageView2.setVisibility(View.VISIBLE);
					holder.imageView2.setImageResource(R.drawable.qiaobaoyibaodaoicon);
					holder.imageView2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//创建详情的界面的intent
							Intent intent = new Intent();
							//封装
							intent.putExtra("siteId", meetingList.get(position).getSiteId());
							//跳转到 会议详情的界面
							intent.setClass(context, MeetingInfoDetailActivity.class);
							context.startActivity(intent);
						}
					});
					
				}else if(!"accept".equals(meetingList.get(position).getApplyStatus()) && !"checking".equals(meetingList.get(position).getApplyStatus())) {
					if("retreat".equals(meetingList.get(position).getApplyStatus())) {
						//会议审核信息中，审核状态(退回:retreat，审核通过:accept，审核中:checking，未提交:noSubmit(前段无需判断)，审核拒绝:reject)
						if("retreat".equals(meetingList.get(position).getApplyStatus())) {
							holder.imageView2.setVisibility(View.VISIBLE);
							holder.imageView2.setImageResource(R.drawable.retreat);
						}
						//退回，跳转到“报名之前”
						holder.imageView2.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								if(App.currentUser==null){
									Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
									LoginActivity.start(context);
									App.bType = 1;
									UrlConstants.loginFromGuide = true;
									UrlConstants.meetingID = meetingList.get(position).getSiteId();
								}else{
									Intent intent = new Intent(context,BeforeSignUpActivity.class);
									App.bType = 1;
									intent.putExtra("siteId", meetingList.get(position).getSiteId());
									context.startActivity(intent);
								}
							}
						});
					}else if("reject".equals(meetingList.get(position).getApplyStatus())) {
						holder.imageView2.setVisibility(View.VISIBLE);
						holder.imageView2.setImageResource(R.drawable.reject);
						// A null listener removes any listener set on this recycled icon by an
						// earlier bind, so tapping a rejected entry does nothing.
						holder.imageView2.setOnClickListener(null);
					}
				}else{
					//当[报名状态]为accept或者checking时，显示绿色按钮,并点击进入报名信息界面
					if("accept".equals(meetingList.get(position).getApplyStatus())) {
						holder.imageView2.setVisibility(View.VISIBLE);
						holder.imageView2.setImageResource(R.drawable.accept);
					}
					if("checking".equals(meetingList.get(position).getApplyStatus())) {
						holder.imageView2.setVisibility(View.VISIBLE);
						holder.imageView2.setImageResource(R.drawable.checking);
					}
					// For accept and checking the tap opens the application details, or a plain
					// login Intent when logged out; this route leaves the guide-login statics
					// unchanged.
					holder.imageView2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (App.currentUser == null) {
								Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
								Intent intent =new Intent();
								intent.setClass(context, LoginActivity.class);
								context.startActivity(intent);
							} else {
								//报名详情界面
								Intent intent = new Intent(context, OtherInfoDetailsActivity.class);
								// arg0 carries the row position in the list, not a status code.
								intent.putExtra("arg0", position);
								intent.putExtra("siteId", meetingList.get(position).getSiteId());
								context.startActivity(intent);
							}
						}
					});
				}
			}else{
				// Meetings that are finished, in progress or waiting for signup to open are
				// handled here.
				if("finish".equals(meetingList.get(position).getMeetingStatus())) {
					holder.imageView2.setVisibility(View.INVISIBLE);
					holder.title.setText("会议已结束");
				}
				// In-progress meetings repeat the applyStatus checks of the branch above, but a
				// retreat entry goes to EnrollActivity instead of BeforeSignUpActivity.
				if("ing".equals(meetingList.get(position).getMeetingStatus())) {
					holder.title.setText("会议进行中");
					//报名状态
					//当[报名状态]为noSubmit时，隐藏
					if("noSubmit".equals(meetingList.get(position).getApplyStatus())) {
						holder.imageView2.setVisibility(View.INVISIBLE);
					}
					//当[报名状态]为arrived时，点击进入会议详情界面
					if("arrived".equals(meetingList.get(position).getApplyStatus())){
						holder.imageView2.setVisibility(View.VISIBLE);
						holder.imageView2.setImageResource(R.drawable.qiaobaoyibaodaoicon);
						holder.imageView2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								//创建详情的界面的intent
								Intent intent = new Intent();
								//封装
								intent.putExtra("siteId", meetingList.get(position).getSiteId());
								//跳转到 会议详情的界面
								intent.setClass(context, MeetingInfoDetailActivity.class);
								context.startActivity(intent);
							}
						});
					}
					if("accept".equals(meetingList.get(position).getApplyStatus()) || "checking".equals(meetingList.get(position).getApplyStatus())) {
						//显示绿色按钮
						holder.imageView2.setVisibility(View.VISIBLE);
						//当 报名状态是 审核中
						if("checking".equals(meetingList.get(position).getApplyStatus())) {
							holder.imageView2.setImageResource(R.drawable.checking);
						}
						//当 报名状态是 审核通过
						if("accept".equals(meetingList.get(position).getApplyStatus())) {
							holder.imageView2.setVisibility(View.VISIBLE);
							holder.imageView2.setImageResource(R.drawable.accept);
						}
						
						//点击进入报名信息界面
						holder.imageView2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (App.currentUser == null) {
									Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
									Intent intent =new Intent();
									intent.setClass(context, LoginActivity.class);
									context.startActivity(intent);
								} else {
									Intent intent = new Intent(context, OtherInfoDetailsActivity.class);
									intent.putExtra("arg0", position);
									intent.putExtra("siteId", meetingList.get(position).getSiteId());
									context.startActivity(intent);
								}
							}
						});
					}
					
					// A returned application shows the retreat icon; tapping it reopens enrollment
					// with arg0 0 and the siteId, or starts login when no user is signed in.
					if("retreat".equals(meetingList.get(position).getApplyStatus())) {
						//会议审核信息中，审核状态(退回:retreat，审核通过:accept，审核中:checking，未提交:noSubmit，审核拒绝:reject)
						if("retreat".equals(meetingList.get(position).getApplyStatus())) {
							//显示红色按钮
							holder.imageView2.setVisibility(View.VISIBLE);
							//当 报名状态是 退回
							holder.imageView2.setImageResource(R.drawable.retreat);
						}
						
						//退回，跳转到报名界面
						holder.imageView2.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								if(App.currentUser==null){
									Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
									LoginActivity.start(context);
									UrlConstants.loginFromGuide = true;
									App.bType = 1;
									UrlConstants.meetingID = meetingList.get(position).getSiteId();
								}else{
									App.bType = 1;
									Intent intent = new Intent(context,EnrollActivity.class);
									intent.putExtra("siteId",meetingList.get(position).getSiteId());
									intent.putExtra("arg0", 0);
									context.startActivity(intent);
								}
							}
						});
					}
					if("reject".equals(meetingList.get(position).getApplyStatus())) {
						//显示红色按钮
						holder.imageView2.setVisibility(View.VISIBLE);
						//当 报名状态是 拒绝
						holder.imageView2.setImageResource(R.drawable.reject);
						//没有点击事件
						holder.imageView2.setOnClickListener(null);
					}
				}else if("wait".equals(meetingList.get(position).getMeetingStatus())) {
					holder.title.setText("报名未开始");
	
					//隐藏按钮
					holder.imageView2.setVisibility(View.INVISIBLE);
				}
			}
		}
		// Set on every bind so the captured position matches the meeting now shown in this
		// recycled row; the row tap always opens meeting detail.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						MeetingInfoDetailActivity.class);
				intent.putExtra("siteId", meetingList.get(position).getSiteId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	/**
	 * Caches the row's views once per inflated row; title and imageView2 come from the title44 and
	 * baoming44 ids.
	 */
	class ViewHolder {
		TextView meet_organizers;//主办单位
		LinearLayout ll_meeting_address;
		TextView meeting_phone;
		TextView title;//显示的状态  会议进行中 报名中
		TextView meeting_title;//会议标题
		ImageView image_meeting,overImageView;
		TextView content;
		ImageView imageView2;
		
		public ViewHolder(View convertView) {
			meet_organizers=(TextView)convertView.findViewById(R.id.meet_organizers);
			ll_meeting_address=(LinearLayout) convertView.findViewById(R.id.ll_meeting_address);
			meeting_phone=(TextView)convertView.findViewById(R.id.meeting_phone);
			title=(TextView)convertView.findViewById(R.id.title44);
			meeting_title=(TextView)convertView.findViewById(R.id.meeting_title);
			imageView2=(ImageView)convertView.findViewById(R.id.baoming44);
			image_meeting=(ImageView)convertView.findViewById(R.id.image_meeting);
			overImageView = (ImageView)convertView.findViewById(R.id.over355);
		}
	}
}
