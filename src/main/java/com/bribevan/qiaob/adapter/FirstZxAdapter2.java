/*
 * Lists meeting entries from a MeetBean list, one meet_big2 row per entry. Each entry's canApply,
 * meetingStatus and applyStatus strings become a status caption and an optional badge image, and a
 * click on the badge can lead to login, enrollment, sign-up or detail screens. getView sizes the
 * cover image from App.screenWidth and loads it through BitmapHelper. It then follows one of three
 * branches: entries whose canApply is "no", entries in any status other than the two waiting
 * variants, and the two waiting variants. Badge handlers that need a user check App.currentUser
 * first, and some of them set App.bType, UrlConstants.loginFromGuide and UrlConstants.meetingID
 * before starting the login screen.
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
import com.bribevan.qiaob.utils.Utils;

import java.util.List;

public class FirstZxAdapter2 extends BaseAdapter {
    Context context;
    List<MeetBean> bean;
    private int screenWidth;
    /**
     * A value of 1 hides the meeting title in every row, and any other value shows it.
     */
    int type;

    /**
     * The list is kept by reference, so getCount and getView always read its current contents.
     */
    public FirstZxAdapter2(Context context, List<MeetBean> bean,int type) {
        this.context = context;
        this.bean = bean;
        this.type=type;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A holder is built only when a new row is inflated. A recycled row keeps the caption,
        // badge visibility, badge image and click listener from the entry it showed before, so any
        // of these that a branch below does not set keeps its earlier value.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.meet_big2, parent, false);
            convertView.setTag(new ViewHolder(convertView));

        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        // The cast assumes image_meeting sits in a LinearLayout in meet_big2, and any other parent
        // throws ClassCastException here.
        android.widget.LinearLayout.LayoutParams param = (android.widget.LinearLayout.LayoutParams) holder.image_meeting.getLayoutParams();

        screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        // The loading and the failure placeholder are both set to the same drawable before the
        // display call below.
        BitmapHelper.getUtils().configDefaultLoadingImage(R.drawable.qbhdjiazai);
        BitmapHelper.getUtils().configDefaultLoadFailedImage(R.drawable.qbhdjiazai);
        // The height is (screen width minus two 12dp margins) / 2.95, and the trailing "* 1" has
        // no effect. For example, with App.screenWidth 1080 and dip2px returning 36, the height is
        // 1008 / 2.95 = 341 pixels after truncation.
        param.height = (int) ((App.screenWidth - Utils.dip2px(context, 12f) * 2) / 2.95 * 1);
        holder.image_meeting.setLayoutParams(param);
        // The cover image is loaded asynchronously from the entry's first cover image address.
        BitmapHelper.getUtils().display(holder.image_meeting, bean.get(position).getCoverImgOne());//显示图片

        if ("".equals(bean.get(position).getHostOrganizer())) {
        }
        holder.meet_organizers.setText(bean.get(position).getHostOrganizer());// 会议主办单位
        holder.meeting_phone.setText(bean.get(position).getHotLine());// 会议服务热线

        // Only type 1 hides the title, and every other type shows and fills it.
        if(type==1){
            holder.meeting_title.setVisibility(View.GONE);
        }else{
            holder.meeting_title.setVisibility(View.VISIBLE);
            holder.meeting_title.setText(bean.get(position).getConferenceName());// 会议标题
        }
        // First branch, used when canApply is "no". The badge is always hidden, and only the
        // caption follows meetingStatus. The five status strings are checked one by one, so a
        // status that matches none of them leaves the caption from the row's earlier entry.
        if ("no".equals(bean.get(position).getCanApply())) {
            holder.imageView2.setVisibility(View.INVISIBLE);
            if ("finish".equals(bean.get(position).getMeetingStatus())) {
                holder.title.setText("会议已结束");
            }
            if ("ing".equals(bean.get(position).getMeetingStatus())) {
                holder.title.setText("会议进行中");
            }
            if ("canApplyAndMeetingWait".equals(bean.get(position).getMeetingStatus())) {
                holder.title.setText("会议报名中");
            }
            if ("wait".equals(bean.get(position).getMeetingStatus())) {
                holder.title.setText("报名未开始");
            }
            if ("noApplyAndMeetingWait".equals(bean.get(position).getMeetingStatus())) {
                holder.title.setText("报名已结束");
            }
        } else if (!"canApplyAndMeetingWait".equals(bean.get(position).getMeetingStatus())
                && !"noApplyAndMeetingWait".equals(bean.get(position).getMeetingStatus())) {
            // Reached when canApply is not "no" and meetingStatus is neither waiting variant.
            // "finish" hides the badge, "ing" picks the badge from applyStatus, "wait" hides it,
            // and any other status changes neither the caption nor the badge.
            if ("finish".equals(bean.get(position).getMeetingStatus())) {
                holder.imageView2.setVisibility(View.INVISIBLE);
                holder.title.setText("会议已结束");
            } else if ("ing".equals(bean.get(position).getMeetingStatus())) {
                holder.title.setText("会议进行中");
                // An entry with no application submitted gets no badge while the meeting runs.
                if ("noSubmit".equals(bean.get(position).getApplyStatus())) {
                    holder.imageView2.setVisibility(View.INVISIBLE);
                }
                // An "arrived" entry shows the check-in icon. Its click opens
                // MeetingInfoDetailActivity with the siteId and needs no logged-in user.
                if ("arrived".equals(bean.get(position).getApplyStatus())) {
                    holder.imageView2.setVisibility(View.VISIBLE);
                    holder.imageView2.setImageResource(R.drawable.qiaobaoyibaodaoicon);
                    holder.imageView2.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("siteId", bean.get(position).getSiteId());
                            intent.setClass(context, MeetingInfoDetailActivity.class);
                            context.startActivity(intent);

                        }
                    });
                }
                // "accept" and "checking" share one click handler and differ only in the badge
                // image.
                if ("accept".equals(bean.get(position).getApplyStatus()) || "checking".equals(bean.get(position).getApplyStatus())) {
                    holder.imageView2.setVisibility(View.VISIBLE);

                    if ("checking".equals(bean.get(position).getApplyStatus())) {
                        holder.imageView2.setImageResource(R.drawable.checking);
                    }
                    if ("accept".equals(bean.get(position).getApplyStatus())) {
                        holder.imageView2.setVisibility(View.VISIBLE);
                        holder.imageView2.setImageResource(R.drawable.accept);
                    }
                    holder.imageView2.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Without a logged-in user, the handler shows a toast and starts
                            // LoginActivity with a plain intent and no meeting context.
                            if (App.currentUser ==null) {
                                Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                                Intent mintent = new Intent();
                                mintent.setClass(context, LoginActivity.class);
                                context.startActivity(mintent);
                            }else {
                                Intent intent = new Intent(context, OtherInfoDetailsActivity.class);
                                // arg0 carries the row's list position, not a meeting id.
                                intent.putExtra("arg0", position);
                                intent.putExtra("siteId", bean.get(position).getSiteId());
                                context.startActivity(intent);
                            }
                        }
                    });
                }
                // A "retreat" entry shows the retreat badge, and its click leads to enrollment.
                if ("retreat".equals(bean.get(position).getApplyStatus())) {
                    if ("retreat".equals(bean.get(position).getApplyStatus())) {
                        holder.imageView2.setVisibility(View.VISIBLE);
                        holder.imageView2.setImageResource(R.drawable.retreat);
                    }
                    holder.imageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (App.currentUser ==null) {
                                Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                                // The login screen is started through its static helper with the
                                // value 10. The shared fields set next record bType 1, the guide
                                // login flag and this row's siteId.
                                LoginActivity.start(context,10);
                                UrlConstants.loginFromGuide = true;
                                App.bType = 1;
                                UrlConstants.meetingID = bean.get(position).getSiteId();
                            } else {
                                // With a user logged in, EnrollActivity opens for this siteId with
                                // arg0 fixed at 0, not at the row position.
                                App.bType = 1;
                                Intent intent = new Intent(context, EnrollActivity.class);
                                intent.putExtra("siteId", bean.get(position).getSiteId());
                                intent.putExtra("arg0", 0);
                                context.startActivity(intent);

                            }
                        }
                    });

                }
                // A "reject" entry shows its badge with a listener that does nothing, which also
                // replaces any listener left from a recycled row.
                if ("reject".equals(bean.get(position).getApplyStatus())) {
                    holder.imageView2.setVisibility(View.VISIBLE);
                    holder.imageView2.setImageResource(R.drawable.reject);
                    holder.imageView2.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {


                        }
                    });

                }
            } else if ("wait".equals(bean.get(position).getMeetingStatus())) {
                // While registration has not begun, the caption says so and the badge is hidden.
                holder.title.setText("报名未开始");
                holder.imageView2.setVisibility(View.INVISIBLE);
            }
        } else {
            // Third branch, used when meetingStatus is "canApplyAndMeetingWait" or
            // "noApplyAndMeetingWait". The caption is set and the badge made visible first, and
            // the applyStatus checks below may then change the badge's image, visibility and
            // click.
            if ("canApplyAndMeetingWait".equals(bean.get(position).getMeetingStatus())) {
                holder.imageView2.setVisibility(View.VISIBLE);
                holder.title.setText("会议报名中");
            }
            if ("noApplyAndMeetingWait".equals(bean.get(position).getMeetingStatus()) ) {
                holder.imageView2.setVisibility(View.VISIBLE);
                holder.title.setText("报名已结束");
            }
            // Registration is open and nothing has been submitted, so the red badge becomes a
            // sign-up button.
            if ("canApplyAndMeetingWait".equals(bean.get(position).getMeetingStatus())&&"noSubmit".equals(bean.get(position).getApplyStatus())) {
                holder.imageView2.setVisibility(View.VISIBLE);
                holder.imageView2.setImageResource(R.drawable.red_bac);
                holder.imageView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (App.currentUser ==null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            LoginActivity.start(context,10);
                            App.bType = 1;
                            UrlConstants.loginFromGuide = true;
                            UrlConstants.meetingID = bean.get(position).getSiteId();
                        } else {
                            Intent intent = new Intent(context, BeforeSignUpActivity.class);
                            App.bType = 1;
                            // Only the exact string "1" sends isYaoYue 1, and null or any other
                            // value sends 0.
                            if("1".equals(bean.get(position).getIsYaoYue())){
                                intent.putExtra("isYaoYue", 1);
                            }else{
                                intent.putExtra("isYaoYue", 0);
                            }
                            intent.putExtra("siteId", bean.get(position).getSiteId());
                            context.startActivity(intent);
                        }
                    }
                });
            }


            // Registration is closed and nothing was submitted, so this hides the badge made
            // visible above.
            if ("noApplyAndMeetingWait".equals(bean.get(position).getMeetingStatus()) && "noSubmit".equals(bean.get(position).getApplyStatus())) {
                holder.imageView2.setVisibility(View.INVISIBLE);
            }
            // Same check-in badge and detail screen as in the running-meeting branch, with no
            // login check.
            if ("arrived".equals(bean.get(position).getApplyStatus())) {
                holder.imageView2.setVisibility(View.VISIBLE);
                holder.imageView2.setImageResource(R.drawable.qiaobaoyibaodaoicon);
                holder.imageView2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("siteId", bean.get(position).getSiteId());
                        intent.setClass(context, MeetingInfoDetailActivity.class);
                        context.startActivity(intent);

                    }
                });
            } else if (!"accept".equals(bean.get(position).getApplyStatus()) && !"checking".equals(bean.get(position).getApplyStatus())) {
                // Here applyStatus is not "arrived", "accept" or "checking". Only "retreat" and
                // "reject" change the badge, and values such as "noSubmit" keep what the checks
                // above set.
                if ("retreat".equals(bean.get(position).getApplyStatus())) {
                    if ("retreat".equals(bean.get(position).getApplyStatus())) {
                        holder.imageView2.setVisibility(View.VISIBLE);
                        holder.imageView2.setImageResource(R.drawable.retreat);
                    }
                    holder.imageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (App.currentUser ==null) {
                                Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                                LoginActivity.start(context,10);
                                App.bType = 1;
                                UrlConstants.loginFromGuide = true;
                                UrlConstants.meetingID = bean.get(position).getSiteId();
                            } else {
                                // In this waiting branch a "retreat" click opens
                                // BeforeSignUpActivity without an isYaoYue extra, unlike the
                                // EnrollActivity used while the meeting runs.
                                Intent intent = new Intent(context, BeforeSignUpActivity.class);
                                App.bType = 1;
                                intent.putExtra("siteId", bean.get(position).getSiteId());
                                context.startActivity(intent);
                            }
                        }
                    });
                } else if ("reject".equals(bean.get(position).getApplyStatus())) {
                    holder.imageView2.setVisibility(View.VISIBLE);
                    holder.imageView2.setImageResource(R.drawable.reject);
                    holder.imageView2.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {


                        }
                    });
                }
            } else {
                // applyStatus is "accept" or "checking" here. Each check sets its own image, and
                // the click handler below is shared.
                if ("accept".equals(bean.get(position).getApplyStatus())) {
                    holder.imageView2.setVisibility(View.VISIBLE);
                    holder.imageView2.setImageResource(R.drawable.accept);
                }
                if ("checking".equals(bean.get(position).getApplyStatus())) {
                    holder.imageView2.setVisibility(View.VISIBLE);
                    holder.imageView2.setImageResource(R.drawable.checking);
                }
                holder.imageView2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // This handler matches the one for "accept" and "checking" while a meeting
                        // runs: with no user it goes to plain login, and otherwise it opens
                        // OtherInfoDetailsActivity with the row position.
                        if (App.currentUser ==null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent mintent = new Intent();
                            mintent.setClass(context, LoginActivity.class);
                            context.startActivity(mintent);
                        }else {
                            Intent intent = new Intent(context, OtherInfoDetailsActivity.class);
                            intent.putExtra("arg0", position);
                            intent.putExtra("siteId", bean.get(position).getSiteId());
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }


        return convertView;
    }

    /**
     * Looks up the row's views once per inflated row so that recycled rows skip findViewById.
     * title44 holds the status caption and baoming44 holds the badge.
     */
    class ViewHolder {
        ImageView imageView2, image_meeting, overImageView;
        TextView meet_organizers, meeting_phone, title, content,meeting_title;
        LinearLayout linear;

        public ViewHolder(View convertView) {
            meet_organizers = (TextView) convertView.findViewById(R.id.meet_organizers);
            meeting_phone = (TextView) convertView.findViewById(R.id.meeting_phone);
            title = (TextView) convertView.findViewById(R.id.title44);
            meeting_title = (TextView) convertView.findViewById(R.id.meeting_title);
            imageView2 = (ImageView) convertView.findViewById(R.id.baoming44);
            image_meeting = (ImageView) convertView.findViewById(R.id.image_meeting);
            overImageView = (ImageView) convertView.findViewById(R.id.over355);
        }
    }
}
