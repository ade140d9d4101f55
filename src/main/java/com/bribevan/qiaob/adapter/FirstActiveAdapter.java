/*
 * Binds a list of MeetBean meetings to list rows, each showing a cover image, a status caption and
 * a badge image that can be tapped. getView reuses recycled rows through a ViewHolder kept as the
 * row's tag. It then picks the caption, the badge drawable, the badge visibility and the click
 * handler from three string fields of the bean: canApply, meetingStatus and applyStatus. A badge
 * tap either opens a meeting or sign-up screen with the bean's siteId, or, when App.currentUser is
 * null, shows a toast and opens the login screen.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevan.qiaob.activity.OtherInfoDetailsActivity;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.BeforeSignUpActivity;
import com.bribevan.qiaob.activity.MeetingInfoDetailActivity;
import com.bribevan.qiaob.entity.MeetBean;
import com.bribevan.qiaob.utils.BitmapHelper;
import com.bribevan.qiaob.utils.UrlConstants;

import java.util.List;

public class FirstActiveAdapter extends BaseAdapter{
	Context context;
	/**
	 * Stored as given, not copied, so the count and items come straight from the caller's list.
	 */
	List<MeetBean> bean;
	public FirstActiveAdapter(Context context, List<MeetBean> bean) {
		this.context = context;
		this.bean = bean;
	}
	
	@Override
	public int getCount() {
		return bean.size();
	}

	@Override
	public Object getItem(int position) {
		return bean.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids do not stay with a meeting if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only new rows are inflated and get a holder; recycled rows already carry their holder as
		// the tag, which the next line reads back either way.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.first_huodong_item,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder = (ViewHolder) convertView.getTag();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.image_meeting.getLayoutParams();
		// The cover view is filled from the bean's getCoverImgOne value through the shared
		// BitmapHelper instance.
		BitmapHelper.getUtils().display(holder.image_meeting, bean.get(position).getCoverImgOne());

		// First case: canApply equal to "no" hides the badge and sets only the caption from
		// meetingStatus; an unlisted status leaves the caption unchanged. getCanApply,
		// getMeetingStatus and later getApplyStatus must be non-null, because equals is called on
		// each.
		if(bean.get(position).getCanApply().equals("no")){
			holder.imageView2.setVisibility(View.GONE);
			if(bean.get(position).getMeetingStatus().equals("finish")){
				holder.title.setText("会议已结束");
			}
			if(bean.get(position).getMeetingStatus().equals("ing")){
				holder.title.setText("会议进行中");
			}
			if(bean.get(position).getMeetingStatus().equals("canApplyAndMeetingWait")){
				holder.title.setText("会议报名中");
			}
			if(bean.get(position).getMeetingStatus().equals("wait")){
				holder.title.setText("报名未开始");
			}
			if(bean.get(position).getMeetingStatus().equals("noApplyAndMeetingWait")){
				holder.title.setText("报名已结束");
			}

		}else if(!bean.get(position).getMeetingStatus().equals("canApplyAndMeetingWait")&&!bean.get(position).getMeetingStatus().equals("noApplyAndMeetingWait")){
			// Second case, reached when canApply is not "no" and meetingStatus is neither of the
			// two ...ApplyAndMeetingWait values: finish and wait hide the badge, ing picks it from
			// applyStatus, and any other status changes neither the caption nor the badge.
			if(bean.get(position).getMeetingStatus().equals("finish")){
				holder.imageView2.setVisibility(View.GONE);
				holder.title.setText("会议已结束");
			}else if(bean.get(position).getMeetingStatus().equals("ing")){
				holder.title.setText("会议进行中");
				// While the meeting is running, noSubmit hides the badge, and each of arrived,
				// accept, checking, retreat and reject shows its own drawable with its own tap
				// action.
				if(bean.get(position).getApplyStatus().equals("noSubmit")){
					holder.imageView2.setVisibility(View.GONE);
				}
				if(bean.get(position).getApplyStatus().equals("arrived")){
					holder.imageView2.setVisibility(View.VISIBLE);
					holder.imageView2.setImageResource(R.drawable.qiaobaoyibaodaoicon);
				}
				if(bean.get(position).getApplyStatus().equals("arrived")){
					// An arrived badge opens the meeting detail screen for this siteId, with no
					// login check.
					holder.imageView2.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent=new Intent();
							intent.putExtra("siteId", bean.get(position).getSiteId());
							intent.setClass(context, MeetingInfoDetailActivity.class);
							context.startActivity(intent);
						}
					});
				}
				// For accept or checking the same tap handler is used; only the drawable differs.
				if(bean.get(position).getApplyStatus().equals("accept")||bean.get(position).getApplyStatus().equals("checking")){
					holder.imageView2.setVisibility(View.VISIBLE);
					if(bean.get(position).getApplyStatus().equals("checking")){
						holder.imageView2.setImageResource(R.drawable.checking);
					}
					if(bean.get(position).getApplyStatus().equals("accept")){
						holder.imageView2.setVisibility(View.VISIBLE);
						holder.imageView2.setImageResource(R.drawable.accept);
					}
					holder.imageView2.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// App.currentUser is read at tap time, not at bind time, so logging in
							// after the row is drawn still changes the result.
							if (App.currentUser== null) {
								Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent();
								intent.setClass(context, LoginActivity.class);
								context.startActivity(intent);
							} else {
								Intent intent=new Intent(context,OtherInfoDetailsActivity.class);
								// The list position goes in as "arg0" beside the siteId.
								intent.putExtra("arg0", position);
								intent.putExtra("siteId", bean.get(position).getSiteId());
								context.startActivity(intent);
							}

						}
					});
				}
				if(bean.get(position).getApplyStatus().equals("retreat")){
					if(bean.get(position).getApplyStatus().equals("retreat")){
						holder.imageView2.setVisibility(View.VISIBLE);
						holder.imageView2.setImageResource(R.drawable.retreat);
					}
					holder.imageView2.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (App.currentUser== null) {
								Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
								// When no user is logged in, this path starts login with request
								// code 10 and records the meeting only in shared static fields:
								// loginFromGuide, App.bType = 1 and UrlConstants.meetingID, with
								// no siteId in an intent.
								LoginActivity.start(context,10);
								UrlConstants.loginFromGuide=true;
								App.bType = 1;
								UrlConstants.meetingID=bean.get(position).getSiteId();
							} else {
								Intent intent=new Intent(context,BeforeSignUpActivity.class);
								App.bType = 1;
								intent.putExtra("siteId", bean.get(position).getSiteId());
								context.startActivity(intent);
							}

						}
					});
				}
				if(bean.get(position).getApplyStatus().equals("reject")){
					holder.imageView2.setVisibility(View.VISIBLE);
					holder.imageView2.setImageResource(R.drawable.reject);
					// The empty listener makes a reject badge do nothing on tap and replaces any
					// listener the recycled badge still had.
					holder.imageView2.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					});
				}

			}else if(bean.get(position).getMeetingStatus().equals("wait")){
				holder.title.setText("报名未开始");
				holder.imageView2.setVisibility(View.GONE);
			}
		}else{
			// Third case: canApply is not "no" and meetingStatus is canApplyAndMeetingWait or
			// noApplyAndMeetingWait, so the badge is first made visible and the caption set, and
			// the checks below may refine that.
			if(bean.get(position).getMeetingStatus().equals("canApplyAndMeetingWait")){
				holder.imageView2.setVisibility(View.VISIBLE);
				holder.title.setText("会议报名中");
			}
			if(bean.get(position).getMeetingStatus().equals("noApplyAndMeetingWait")){
				holder.imageView2.setVisibility(View.VISIBLE);
				holder.title.setText("报名已结束");
			}
			// Example: meetingStatus canApplyAndMeetingWait with applyStatus noSubmit gives the
			// "signing up" caption, the red_bac badge and a tap that leads to sign-up, or to login
			// first when no user is logged in.
			if(bean.get(position).getMeetingStatus().equals("canApplyAndMeetingWait")&&bean.get(position).getApplyStatus().equals("noSubmit")){
				holder.imageView2.setVisibility(View.VISIBLE);
				holder.imageView2.setImageResource(R.drawable.red_bac);
				holder.imageView2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(App.currentUser== null){
							Toast.makeText(context,"请登录后再进行操作!", Toast.LENGTH_SHORT).show();

							LoginActivity.start(context,10);

							App.bType=1;
							UrlConstants.loginFromGuide=true;
							UrlConstants.meetingID=bean.get(position).getSiteId();

						}else {
							Intent intent = new Intent(context, BeforeSignUpActivity.class);
							App.bType = 1;
							intent.putExtra("siteId", bean.get(position).getSiteId());
							context.startActivity(intent);
						}

					}
				});
			}
			// This must follow the block above, because it overrides the VISIBLE set there:
			// noApplyAndMeetingWait with noSubmit ends with the badge hidden.
			if(bean.get(position).getMeetingStatus().equals("noApplyAndMeetingWait")&&bean.get(position).getApplyStatus().equals("noSubmit")){
				holder.imageView2.setVisibility(View.GONE);
			}
			// Unlike the second case, this is an else-if chain, so at most one of arrived,
			// accept/checking, retreat and reject sets the drawable and listener, for either
			// waiting status.
			if(bean.get(position).getApplyStatus().equals("arrived")){
				holder.imageView2.setVisibility(View.VISIBLE);
				holder.imageView2.setImageResource(R.drawable.qiaobaoyibaodaoicon);
				holder.imageView2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
						intent.putExtra("siteId", bean.get(position).getSiteId());
						intent.setClass(context, MeetingInfoDetailActivity.class);
						context.startActivity(intent);
					}
				});
			}else if(bean.get(position).getApplyStatus().equals("accept")||bean.get(position).getApplyStatus().equals("checking")){
				if(bean.get(position).getApplyStatus().equals("accept")){
					holder.imageView2.setVisibility(View.VISIBLE);
					holder.imageView2.setImageResource(R.drawable.accept);
				}
				if(bean.get(position).getApplyStatus().equals("checking")){
					holder.imageView2.setVisibility(View.VISIBLE);
					holder.imageView2.setImageResource(R.drawable.checking);
				}
				holder.imageView2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Same behaviour as the accept/checking tap in the running-meeting case: a
						// plain login screen with no request code or static flags.
						if (App.currentUser== null) {
							Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
							Intent intent = new Intent();
							intent.setClass(context, LoginActivity.class);
							context.startActivity(intent);
						} else {
							Intent intent=new Intent(context,OtherInfoDetailsActivity.class);
							intent.putExtra("arg0", position);
							intent.putExtra("siteId", bean.get(position).getSiteId());
							context.startActivity(intent);
						}

					}
				});
			}else if(bean.get(position).getApplyStatus().equals("retreat")){
				if(bean.get(position).getApplyStatus().equals("retreat")){
					holder.imageView2.setVisibility(View.VISIBLE);
					holder.imageView2.setImageResource(R.drawable.retreat);
				}
				holder.imageView2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Same behaviour as the retreat tap in the running-meeting case, including
						// App.bType = 1 on both the logged-in and logged-out paths.
						if (App.currentUser== null) {
							Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
							LoginActivity.start(context,10);
							App.bType = 1;
							UrlConstants.loginFromGuide=true;
							UrlConstants.meetingID=bean.get(position).getSiteId();
						} else {
							Intent intent=new Intent(context,BeforeSignUpActivity.class);
							App.bType = 1;
							intent.putExtra("siteId", bean.get(position).getSiteId());
							context.startActivity(intent);
						}

					}
				});
			}else if(bean.get(position).getApplyStatus().equals("reject")){
				holder.imageView2.setVisibility(View.VISIBLE);
				holder.imageView2.setImageResource(R.drawable.reject);
				holder.imageView2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
			}
		}





		// The returned row is the one passed in for reuse whenever one was given.
		return convertView;
	}
	/**
	 * Caches the three child views of a first_huodong_item row so recycled rows skip the
	 * findViewById lookups.
	 */
	class ViewHolder {
		TextView title;
		ImageView imageView2,image_meeting;

		public ViewHolder(View view) {
			title = (TextView) view.findViewById(R.id.state);
			// imageView2 is the badge that every status branch shows, hides or makes tappable.
			imageView2 = (ImageView) view.findViewById(R.id.baoming_state);
			image_meeting = (ImageView) view.findViewById(R.id.coverimage);
		}


	}
}
