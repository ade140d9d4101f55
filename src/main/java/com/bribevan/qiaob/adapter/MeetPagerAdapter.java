/*
 * Builds one ViewPager page per MeetBean. Each page shows the cover image and a status label
 * picked from meetingStatus, plus a badge image picked from canApply and applyStatus. Tapping the
 * page opens MeetingInfoDetailActivity for the item's siteId. Tapping the badge leads, depending
 * on the state and on whether App.currentUser is set, to login, sign-up, applicant details or
 * re-enrollment. Pages are created and added in instantiateItem and removed in destroyItem, and
 * the page view itself is the key that isViewFromObject compares.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevan.qiaob.activity.EnrollActivity;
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

public class MeetPagerAdapter extends PagerAdapter {
	/**
	 * Both fields are public and are read on every call; list is indexed by position, so a change
	 * to it takes effect only on pages instantiated afterwards.
	 */
	public Context context;
	public List<MeetBean> list;

	public MeetPagerAdapter(Context context, List<MeetBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works by identity because instantiateItem returns the inflated page view as its key
		// object.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// canApply and meetingStatus are always compared with equals, and applyStatus is compared
		// whenever canApply is not "no" and the meeting status is "canApplyAndMeetingWait",
		// "noApplyAndMeetingWait" or "ing". These values must therefore be non-null in those
		// cases.
		String canApply = list.get(position).getCanApply();
		String meetingStatus = list.get(position).getMeetingStatus();
		String applyStatus = list.get(position).getApplyStatus();
		// Declared final so the click listeners below can capture it.
		final String siteId = list.get(position).getSiteId();
		View view = LayoutInflater.from(context).inflate(
				R.layout.first_fragmet_huodong, null);
		final ImageView meet_big_img = (ImageView) view
				.findViewById(R.id.meet_big_img);
		LinearLayout lin_meet = (LinearLayout) view
				.findViewById(R.id.lin_meet);
		lin_meet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null or empty siteId makes the page click do nothing.
				if (!TextUtils.isEmpty(siteId)) {
					Intent intent = new Intent();
					intent.setClass(context, MeetingInfoDetailActivity.class);
					intent.putExtra("siteId", siteId);
					context.startActivity(intent);
				}
			}
		});
		// The failure image is configured on each page before display is requested.
		BitmapHelper.getUtils().configDefaultLoadFailedImage(
                R.drawable.qbhdjiazai);
		BitmapHelper.getUtils().display(meet_big_img,
                list.get(position).getCoverImgOne());
		// 状态
		TextView first_state = (TextView) view.findViewById(R.id.first_state);
		// 报名状态
		final ImageView state_baoming = (ImageView) view
				.findViewById(R.id.state_baoming);

		/**
		 * 不能报名时不显示报名状态，只按会议状态显示文字
		 */
		if (canApply.equals("no")) {
			// 不能报名
			state_baoming.setVisibility(View.INVISIBLE);
			// These checks are independent and each sets the same label; a meetingStatus matching
			// none of them leaves the label text as inflated from the layout.
			if (meetingStatus.equals("finish")) {
				// 会议已经结束
				first_state.setText("会议已结束");
			}
			if (meetingStatus.equals("ing")) {
				// 会议进行中
				first_state.setText("会议进行中");

			}
			if (meetingStatus.equals("canApplyAndMeetingWait")) {
				// 会议尚未开始
				first_state.setText("会议报名中");
			}
			if (meetingStatus.equals("wait")) {
				// 会议还没有开始报名
				first_state.setText("报名未开始");
			}
			if (meetingStatus.equals("noApplyAndMeetingWait")) {
				// 报名已结束
				first_state.setText("报名已结束");
			}
		} else {
			// The if blocks below are not exclusive, so later ones override earlier ones. With
			// "canApplyAndMeetingWait" and "noSubmit", the badge is made visible here, then gets
			// the red_bac image and the sign-up listener. With "noApplyAndMeetingWait" and
			// "noSubmit", the badge is made visible, then hidden again further down.
			if (meetingStatus.equals("canApplyAndMeetingWait")
					|| meetingStatus.equals("noApplyAndMeetingWait")) {

				// 会议尚未开始
				if (meetingStatus.equals("canApplyAndMeetingWait")) {
					state_baoming.setVisibility(View.VISIBLE);
					first_state.setText("会议报名中");

				}

				if (meetingStatus.equals("noApplyAndMeetingWait")) {
					state_baoming.setVisibility(View.VISIBLE);
					first_state.setText("报名已结束");
				}
				if (meetingStatus.equals("canApplyAndMeetingWait")
						&& applyStatus.equals("noSubmit")) {
					state_baoming.setVisibility(View.VISIBLE);
					state_baoming.setImageResource(R.drawable.red_bac);
					state_baoming.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Without a logged-in user this shows a toast, starts login with code
							// 10, and stores bType 2, loginFromGuide and this meeting's id in
							// static fields. A logged-in user goes straight to
							// BeforeSignUpActivity with the siteId.
							if (App.currentUser == null) {
								Toast.makeText(context, "请登录后再进行操作!",
										Toast.LENGTH_SHORT).show();
								LoginActivity.start(context, 10);
								App.bType=2;
								UrlConstants.loginFromGuide=true;
								UrlConstants.meetingID=siteId;
							} else {
								Intent intent = new Intent(context,
										BeforeSignUpActivity.class);
								App.bType=2;
								intent.putExtra("siteId",siteId);
								context.startActivity(intent);
							}
						}
					});
				}
				if (meetingStatus.equals("noApplyAndMeetingWait")
						&& applyStatus.equals("noSubmit")) {
					state_baoming.setVisibility(View.INVISIBLE);
				}

				// 已报到
				if (applyStatus.equals("arrived")) {

					state_baoming.setVisibility(View.VISIBLE);
					state_baoming
							.setImageResource(R.drawable.qiaobaoyibaodaoicon);

					// For an arrived applicant the badge opens the meeting detail with no login
					// check.
					state_baoming.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.putExtra("siteId", siteId);
							intent.setClass(context,
									MeetingInfoDetailActivity.class);
							context.startActivity(intent);
						}
					});

				}
				// 已经被接受
				if (applyStatus.equals("accept")
						|| applyStatus.equals("checking")) {
					state_baoming.setVisibility(View.VISIBLE);
					if (applyStatus.equals("checking")) {
						state_baoming.setImageResource(R.drawable.checking);
					}
					if (applyStatus.equals("accept")) {
						state_baoming.setVisibility(View.VISIBLE);
						state_baoming.setImageResource(R.drawable.accept);
					}
					// 为审核状态添加小图标

					state_baoming.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Unlike the other branches, a logged-out user is sent to
							// LoginActivity with a plain intent rather than through
							// LoginActivity.start.
							if (App.currentUser == null) {
								Toast.makeText(context, "请登录后再进行操作!",
										Toast.LENGTH_SHORT).show();
								Intent intent = new Intent();
								intent.setClass(context, LoginActivity.class);
								context.startActivity(intent);
							} else {
								Intent intent = new Intent(context,
										OtherInfoDetailsActivity.class);
								intent.putExtra("arg0", 0);
								intent.putExtra("siteId", siteId);
								context.startActivity(intent);
							}

						}
					});

				}

				// 被退回
				if (applyStatus.equals("retreat")) {

					if (applyStatus.equals("retreat")) {
						state_baoming.setVisibility(View.VISIBLE);
						state_baoming.setImageResource(R.drawable.retreat);
					}
					state_baoming.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A logged-in user is taken to EnrollActivity with the siteId and arg0
							// 0; otherwise login starts with code 10, without setting the static
							// fields that the sign-up path stores.
							if (App.currentUser != null) {
								Intent intent = new Intent(context,
										EnrollActivity.class);
								intent.putExtra("siteId", siteId);// 会议id
								intent.putExtra("arg0", 0);
								context.startActivity(intent);
							} else {
								Toast.makeText(context, "请登录后再进行操作",
										Toast.LENGTH_SHORT).show();
								LoginActivity.start(context, 10);
							}
						}
					});
				}

				// 被拒绝
				if (applyStatus.equals("reject")) {

					state_baoming.setVisibility(View.VISIBLE);
					state_baoming.setImageResource(R.drawable.reject);

					state_baoming.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					});

				}

			} else if (meetingStatus.equals("ing")) {
				// 会议进行中
				first_state.setText("会议进行中");
				// While the meeting is ongoing, the same applicant states get the same badges as
				// above. The only difference is that "noSubmit" hides the badge and offers no
				// sign-up action.
				if (applyStatus.equals("noSubmit")) {
					state_baoming.setVisibility(View.INVISIBLE);
				}

				// 已报到
				if (applyStatus.equals("arrived")) {

					state_baoming.setVisibility(View.VISIBLE);
					state_baoming
							.setImageResource(R.drawable.qiaobaoyibaodaoicon);

					state_baoming.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.putExtra("siteId", siteId);
							intent.setClass(context,
									MeetingInfoDetailActivity.class);
							context.startActivity(intent);
						}
					});

				}
				// 已经被接受
				if (applyStatus.equals("accept")
						|| applyStatus.equals("checking")) {
					state_baoming.setVisibility(View.VISIBLE);
					if (applyStatus.equals("accept")) {
						state_baoming.setImageResource(R.drawable.accept);
					}
					if (applyStatus.equals("checking")) {
						state_baoming.setImageResource(R.drawable.checking);
					}
					// 为审核状态添加小图标

					state_baoming.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							if (App.currentUser == null) {
								Toast.makeText(context, "请登录后再进行操作!",
										Toast.LENGTH_SHORT).show();
								Intent intent = new Intent();
								intent.setClass(context, LoginActivity.class);
								context.startActivity(intent);
							} else {
								Intent intent = new Intent(context,
										OtherInfoDetailsActivity.class);
								intent.putExtra("arg0", 0);
								intent.putExtra("siteId", siteId);
								context.startActivity(intent);
							}

						}
					});

				}
				// 被退回
				if (applyStatus.equals("retreat")) {

					if (applyStatus.equals("retreat")) {
						state_baoming.setVisibility(View.VISIBLE);
						state_baoming.setImageResource(R.drawable.retreat);
					}
					state_baoming.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (App.currentUser != null) {
								Intent intent = new Intent(context,
										EnrollActivity.class);
								intent.putExtra("siteId", siteId);// 会议id
								intent.putExtra("arg0", 0);
								context.startActivity(intent);
							} else {
								Toast.makeText(context, "请登录后再进行操作",
										Toast.LENGTH_SHORT).show();
								LoginActivity.start(context, 10);

							}
						}
					});
				}

				// 被拒绝
				if (applyStatus.equals("reject")) {

					state_baoming.setVisibility(View.VISIBLE);
					state_baoming.setImageResource(R.drawable.reject);

					state_baoming.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					});

				}

			} else if (meetingStatus.equals("wait")) {
				// 会议还没有开始报名
				first_state.setText("报名未开始");
				// Before sign-up opens and after the meeting ends, the badge is hidden whatever
				// applyStatus says.
				state_baoming.setVisibility(View.INVISIBLE);
			} else if (meetingStatus.equals("finish")) {
				state_baoming.setVisibility(View.INVISIBLE);
				// 会议已经结束
				first_state.setText("会议已结束");

			}

		}

		// The page must be attached to the container here; destroyItem later removes this same
		// object.
		container.addView(view);

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast holds because instantiateItem returns the page View as its key.
		container.removeView((View) object);
	}
}
