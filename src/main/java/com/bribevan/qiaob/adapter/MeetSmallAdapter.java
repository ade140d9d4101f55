/*
 * Binds each MeetBean row to a title, a cover image, time and place texts, and a status image,
 * imageView2, whose picture, visibility and click action come from getCanApply(),
 * getMeetingStatus() and getApplyStatus(). Tapping the status image leads either to login, when
 * App.currentUser is null, or to a sign-up, enrol, detail or other-info screen, each passed the
 * row's siteId. Some login paths first store App.bType, UrlConstants.loginFromGuide and
 * UrlConstants.meetingID in static fields. A tap anywhere else on the row always opens
 * MeetingInfoDetailActivity.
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

public class MeetSmallAdapter extends BaseAdapter {

	List<MeetBean> list;
	Context context;

	public MeetSmallAdapter(List<MeetBean> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.meet_small_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// The holder comes from the tag on both paths, whether the row was just inflated or
		// recycled.
		holder = (ViewHolder) convertView.getTag();
		holder.title.setText(list.get(position).getConferenceName());
		
		// The loading and failure images on BitmapHelper.getUtils() are both set to three_image
		// before each display call loads getCoverImgTwo() into the cover view.
		BitmapHelper.getUtils().configDefaultLoadingImage(R.drawable.three_image);
		BitmapHelper.getUtils().configDefaultLoadFailedImage(R.drawable.three_image);
		BitmapHelper.getUtils().display(holder.imageView, list.get(position).getCoverImgTwo());
		
		holder.date.setText("时间: " + list.get(position).getStartTime());
		holder.country.setText("地点: "+list.get(position).getCity());
		
		// The cast requires the cover image's parent in meet_small_item to be a LinearLayout. With
		// App.screenWidth 1080, the width is 1080 / 3.3 = 327.27, which truncates to 327, and the
		// height is 1080 / 5.3 = 203.77, which truncates to 203.
		LinearLayout.LayoutParams params  = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
		params.width =(int)( App.screenWidth / 3.3);
		params.height = (int) ( App.screenWidth / 5.3 );
		holder.imageView.setLayoutParams(params);
	
		// Only the exact string "no" hides the status image outright; a null getCanApply() fails
		// equals and falls into the else branch like any other value.
		if ("no".equals(list.get(position).getCanApply())) {
			//不可报名 
			holder.imageView2.setVisibility(View.INVISIBLE);
		}else {
			// 可报名 
			if ("canApplyAndMeetingWait".equals(list.get(position).getMeetingStatus())||"noApplyAndMeetingWait".equals(list.get(position).getMeetingStatus())) {
				//未开始
				if("canApplyAndMeetingWait".equals(list.get(position).getMeetingStatus()))
				{
					// Both combined wait statuses first make the image visible; the checks further
					// down this block may hide it again or set its picture and listener.
					holder.imageView2.setVisibility(View.VISIBLE);
				}
				if ("noApplyAndMeetingWait".equals(list.get(position).getMeetingStatus())) {
					holder.imageView2.setVisibility(View.VISIBLE);
				}
			
				
				// Example: canApply "yes", meetingStatus "canApplyAndMeetingWait" and applyStatus
				// "noSubmit" end here with red_bac and this listener. The later arrived test
				// fails, and the else-if at 242 matches neither retreat nor reject, so nothing
				// overrides them.
				if ("canApplyAndMeetingWait".equals(list.get(position).getMeetingStatus()) && "noSubmit".equals(list.get(position).getApplyStatus())) {
					//未报名未开始
					holder.imageView2.setVisibility(View.VISIBLE);
					holder.imageView2.setImageResource(R.drawable.red_bac);
					
					// Each listener captures the final position and reads list.get(position) when
					// tapped, so it uses whatever item sits at that index at click time.
					holder.imageView2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Without a logged-in user, a toast is shown, LoginActivity is started
							// with 10, and the row's siteId is stored in UrlConstants.meetingID
							// alongside bType 1 and loginFromGuide.
							if(App.currentUser == null)
							{
								Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
								LoginActivity.start(context, 10);
								App.bType = 1;
								UrlConstants.loginFromGuide = true;
								UrlConstants.meetingID= list.get(position).getSiteId();
							}else {
								Intent intent = new Intent(context, BeforeSignUpActivity.class);
								App.bType = 1;
								// Only the string "1" sends isYaoYue 1; any other value, null
								// included, sends 0.
								if ("1".equals(list.get(position).getIsYaoYue())) {
									intent.putExtra("isYaoYue", 1);
								}else {
									intent.putExtra("isYaoYue", 0);
								}
								
								intent.putExtra("siteId", list.get(position).getSiteId());
								context.startActivity(intent);
							}
							
						}
					});
					
				}
	                    
				
				// Example: "noApplyAndMeetingWait" with "noSubmit" was made visible at 182 and is
				// hidden again here, so the row ends with no status image.
				if ("noApplyAndMeetingWait".equals(list.get(position).getMeetingStatus()) && "noSubmit".equals(list.get(position).getApplyStatus())) {
					//不可报名未报名未开始
					holder.imageView2.setVisibility(View.INVISIBLE);
				}

				// In a wait phase, an arrived row shows the check-in icon and opens
				// MeetingInfoDetailActivity without any login check.
				if ("arrived".equals(list.get(position).getApplyStatus())) {
					//已报到
					holder.imageView2.setVisibility(View.VISIBLE);
					holder.imageView2.setImageResource(R.drawable.qiaobaoyibaodaoicon);
					holder.imageView2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.putExtra("siteId", list.get(position).getSiteId());
							intent.setClass(context, MeetingInfoDetailActivity.class);
							context.startActivity(intent);
							
						}
					});
				} else if (!"accept".equals(list.get(position).getApplyStatus()) && !"checking".equals(list.get(position).getApplyStatus())) {
					// This branch covers application statuses other than arrived, accept and
					// checking, noSubmit and null included; only retreat and reject change the
					// image here, and other values keep what the earlier checks set.
					if ("retreat".equals(list.get(position).getApplyStatus())) {
						//被退回
						if ("retreat".equals(list.get(position).getApplyStatus())) {
							holder.imageView2.setVisibility(View.VISIBLE);
							holder.imageView2.setImageResource(R.drawable.retreat);
						}
						holder.imageView2.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if (App.currentUser == null) {
									Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
									LoginActivity.start(context, 10);
									App.bType = 1;
									UrlConstants.loginFromGuide = true;
									UrlConstants.meetingID= list.get(position).getSiteId();
								} else {
									// In the wait phase, a returned application goes back to
									// BeforeSignUpActivity, with a null siteId sent as the empty
									// string.
									Intent intent = new Intent(context, BeforeSignUpActivity.class);
									App.bType = 1;
									intent.putExtra("siteId", list.get(position).getSiteId() == null ? "" : list.get(position).getSiteId());
									context.startActivity(intent);
								}
							}
						});
					} else if ("reject".equals(list.get(position).getApplyStatus())) {
						//被拒绝
						holder.imageView2.setVisibility(View.VISIBLE);
						holder.imageView2.setImageResource(R.drawable.reject);
						// The empty listener replaces any listener left on a recycled view and
						// keeps the image clickable, so a tap on it does nothing and is not passed
						// on to the row.
						holder.imageView2.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
							}
						});
					}
				} else {
					// This branch is reached only for accept or checking. Both share one listener,
					// which sends the row position as arg0 together with the siteId; logged-out
					// users get a plain LoginActivity intent and no static fields are set.
					if ("accept".equals(list.get(position).getApplyStatus())) {
						//通过
						holder.imageView2.setVisibility(View.VISIBLE);
						holder.imageView2.setImageResource(R.drawable.accept);
					}
					if ("checking".equals(list.get(position).getApplyStatus())) {
						//审核中
						holder.imageView2.setVisibility(View.VISIBLE);
						holder.imageView2.setImageResource(R.drawable.checking);
					}
					holder.imageView2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (App.currentUser == null) {
								Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent();
								intent.setClass(context,
										LoginActivity.class);
								context.startActivity(intent);
							} else {
								Intent intent = new Intent(context,
										OtherInfoDetailsActivity.class);
								intent.putExtra("arg0", position);
								intent.putExtra("siteId", list.get(position).getSiteId());
								context.startActivity(intent);
							}
						}
					});
				}
				
			}
			// getMeetingStatus() is compared with distinct literals, so at most one of the wait
			// block, finish, ing and wait branches acts on a given row.
			if ("finish".equals(list.get(position).getMeetingStatus())) {
				//已结束
				holder.imageView2.setVisibility(View.INVISIBLE);
			}
			// During ing, noSubmit hides the image, while arrived, accept, checking, retreat and
			// reject mirror the wait-phase handling with the differences noted below.
			if ("ing".equals(list.get(position).getMeetingStatus())) {
				//进行中
				if ("noSubmit".equals(list.get(position).getApplyStatus())) {
					//进行中未报名
					holder.imageView2.setVisibility(View.INVISIBLE);
				}
				if ("arrived".equals(list.get(position).getApplyStatus())) {
					//进行中,已报到
					holder.imageView2.setVisibility(View.VISIBLE);
					holder.imageView2.setImageResource(R.drawable.qiaobaoyibaodaoicon);
					holder.imageView2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.putExtra("siteId", list.get(position).getSiteId());
							intent.setClass(context, MeetingInfoDetailActivity.class);
							context.startActivity(intent);
							
						}
					});
				}
				if ("accept".equals(list.get(position).getApplyStatus())|| "checking".equals(list.get(position).getApplyStatus())) {
					//进行中,报名成功或审核中
					holder.imageView2.setVisibility(View.VISIBLE);
					if ("checking".equals(list.get(position).getApplyStatus())) {
						//审核中
						holder.imageView2.setImageResource(R.drawable.checking);
					}
					if ("accept".equals(list.get(position).getApplyStatus())) {
						//通过
						holder.imageView2.setVisibility(View.VISIBLE);
						holder.imageView2.setImageResource(R.drawable.accept);
					}
					holder.imageView2.setOnClickListener(new View.OnClickListener() {
						

						@Override
						public void onClick(View v) {
							
								if (App.currentUser == null) {
									Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
									Intent intent = new Intent();
									intent.setClass(context,
											LoginActivity.class);
									context.startActivity(intent);
								} else {
									Intent intent = new Intent(context,
											OtherInfoDetailsActivity.class);
									intent.putExtra("arg0", position);
									intent.putExtra("siteId", list.get(position).getSiteId());
									context.startActivity(intent);
								}
							}
						
					});
					
				}
				if ("retreat".equals(list.get(position).getApplyStatus())) {
					//被退回
					if ("retreat".equals(list.get(position).getApplyStatus())) {
						holder.imageView2.setVisibility(View.VISIBLE);
						holder.imageView2.setImageResource(R.drawable.retreat);
					}
					holder.imageView2.setOnClickListener(new View.OnClickListener() {
						

						@Override
						public void onClick(View v) {
							
							if (App.currentUser == null) {
								Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
								// In ing, a returned application with a logged-in user opens
								// EnrollActivity with arg0 0, where the wait phase used
								// BeforeSignUpActivity.
								LoginActivity.start(context, 10);
								App.bType = 1;
								UrlConstants.loginFromGuide = true;
								UrlConstants.meetingID= list.get(position).getSiteId();
							} else {
								App.bType = 1;
								Intent intent = new Intent(context,
										EnrollActivity.class);
								intent.putExtra("siteId", list.get(position).getSiteId());
								intent.putExtra("arg0", 0);
								context.startActivity(intent);
							}
					
						}
					});
				}
				if ("reject".equals(list.get(position).getApplyStatus())) {
					//被拒绝
					holder.imageView2.setVisibility(View.VISIBLE);
					holder.imageView2.setImageResource(R.drawable.reject);
					// As in the wait phase, an empty listener makes a rejected row's image swallow
					// taps.
					holder.imageView2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						}
					});
				}
			}
			// "wait" is a separate literal from the two combined wait statuses handled above, and
			// it always hides the image.
			if ("wait".equals(list.get(position).getMeetingStatus())) {
				//未开始
				holder.imageView2.setVisibility(View.INVISIBLE);
			}
		}
		// The row listener is set on every bind, so a recycled view opens the detail screen for
		// the position it now shows, whatever the status image shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MeetingInfoDetailActivity.class);
				intent.putExtra("siteId", list.get(position).getSiteId());
				context.startActivity(intent);
				
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView imageView, imageView2;
		TextView title, country, date;

		public ViewHolder(View convertView) {
			imageView = (ImageView) convertView
					.findViewById(R.id.meet_img_small);
			title = (TextView) convertView.findViewById(R.id.meet_tile_small);
			country = (TextView) convertView.findViewById(R.id.meet_country);
			date = (TextView) convertView.findViewById(R.id.meet_date);
			imageView2 = (ImageView) convertView.findViewById(R.id.baoming44);
		}
	}
}
