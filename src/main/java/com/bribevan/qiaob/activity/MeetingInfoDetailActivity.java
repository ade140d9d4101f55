/*
 * Shows one meeting's details and lets the user act on their sign-up for it. Each time the screen
 * resumes, it fetches the meeting by the "siteId" extra and the current user id, stores the result
 * in meetBean and isYaoYue, and setMeetingData fills the views and decides which buttons are
 * visible. The click handlers then act on that stored data: register, view a submission, dial a
 * hotline, share, open the Q&A page, or open attendee management. onActivityResult passes results
 * on to the Umeng share SDK so the share dialog's callbacks are delivered.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.brivoza.abroads.ui.qiaoyouquan.QiaoYouQuanActivity;
import com.brivoza.abroads.utils.DialogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.PhoneAdapter;
import com.bribevan.qiaob.base.AppActivity;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.db.HistoryDBUtils;
import com.bribevan.qiaob.entity.MeetingEntity;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.utils.UrlConstants;
import com.bribevan.qiaob.widget.UmengShareDialog;
import com.bribevan.qiaob.widget.tdialog.TDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class MeetingInfoDetailActivity extends AppActivity implements View.OnClickListener{

    private ImageView ivContent;
    private TextView tvTitle;
    private LinearLayout llRegistrationProgress;
    private TextView tvApplicationTips;
    private TextView tvType;
    private TextView tvTime;
    private TextView tvLocation;
    private ImageView ivPhone;
    private TextView tvPhone;
    private TextView tvStatus;
    private ImageView ivMeetingDynamic;
    private LinearLayout llMeetingDesc;
    private TextView tvMeetingDesc;
    private ImageView ivNoDesc;
    private ImageView ivBack;
    private TextView tvAuditManagement;
    private TextView tvRegistrationManagement;
    private TextView tvApplication;
    private TextView tvApplicationQAndA;
    /**
     * Null until the first successful load; the click handlers for the apply button, phone popup,
     * share and Q&A check it before use.
     */
    private MeetingEntity meetBean;
    /**
     * Read from the "siteId" extra; it keys the detail request, the share link, history records
     * and every screen started from here.
     */
    private String meetingId;
    private ImageView ivShare;
    /**
     * Fixed title passed to the share dialog as the shared item's heading.
     */
    private String liveTitle="中国侨网活动报名";
    String meetingTitle;
    private String share_url;

    /**
     * True when the meeting is invitation-only (server value "1"). The true default never matters,
     * because the apply handler returns until meetBean has loaded.
     */
    private Boolean isYaoYue = true;

    @Override
    public void initVariables() {
        super.initVariables();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        meetingId = getIntent().getStringExtra("siteId");
        // Built once from the intent id, e.g. id "12" gives the share base URL followed by
        // "?siteId=12".
        share_url = UrlConstants.meeting_share_urlString + "?siteId=" + meetingId;
        setContentView(R.layout.activity_meeting_detail);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .init();
        ivContent = findViewById(R.id.iv_content);
        tvTitle = findViewById(R.id.tv_title);
        llRegistrationProgress = findViewById(R.id.ll_registration_progress);
        tvApplicationTips = findViewById(R.id.tv_application_tips);
        tvType = findViewById(R.id.tv_type);
        tvTime = findViewById(R.id.tv_time);
        tvLocation = findViewById(R.id.tv_location);
        ivPhone = findViewById(R.id.iv_phone);
        tvPhone = findViewById(R.id.tv_phone);
        tvStatus = findViewById(R.id.tv_status);
        ivMeetingDynamic = findViewById(R.id.iv_meeting_dynamic);
        llMeetingDesc = findViewById(R.id.ll_meeting_desc);
        tvMeetingDesc = findViewById(R.id.tv_meeting_desc);
        ivNoDesc = findViewById(R.id.iv_no_desc);
        ivBack = findViewById(R.id.iv_back);
        tvAuditManagement = findViewById(R.id.tv_audit_management);
        tvRegistrationManagement = findViewById(R.id.tv_registration_management);
        tvApplication = findViewById(R.id.tv_application);
        tvApplicationQAndA = findViewById(R.id.tv_application_q_and_a);
        ivShare = findViewById(R.id.iv_share);
        tvApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button can be tapped before the request finishes; without data there is no
                // apply status to branch on.
                if (meetBean==null){
                    return;
                }
                // Not yet applied and returned applications go to the sign-up flow. Submitted,
                // accepted, rejected and signed-in applications open the read-only submission
                // screen. Any other status does nothing.
                switch (meetBean.getApplyStatus()){
                    case "noSubmit"://暂未报名
                    case "retreat"://已退回
                        // Invitation meetings first show a confirmation dialog; public meetings go
                        // straight to the login check.
                        if (isYaoYue){
                            showNormalDialog();
                        }else {
                            if (App.currentUser == null) {
                                Toast.makeText(MeetingInfoDetailActivity.this,"请登录后再进行操作!",Toast.LENGTH_SHORT).show();
                                LoginActivity.start(MeetingInfoDetailActivity.this);
                                UrlConstants.loginFromGuide = true;
                            } else {
                                // Set before starting registration so the registration screen can
                                // tell it was entered from a meeting.
                                App.bType = 3;//入口判断是否会议报名
                                Intent intent = new Intent(MeetingInfoDetailActivity.this, MeetingRegistrationActivity.class);
                                intent.putExtra("siteId", meetingId==null?"":meetingId);
                                startActivity(intent);
                            }
                        }
                        break;

                    case "checking"://已提交待审核
                    case "accept"://已审核通过
                    case "reject"://已拒绝
                    case "arrived"://已签到
                        // Unlike the sign-up branch, a logged-out user here only gets a toast and
                        // no login screen is opened.
                        if (App.currentUser == null) {
                                Toast.makeText(MeetingInfoDetailActivity.this,"请登录后再进行操作!",Toast.LENGTH_SHORT).show();
                            } else {
                            Intent intent = new Intent(MeetingInfoDetailActivity.this, OtherInfoDetailsActivity.class);
                            intent.putExtra("siteId", meetingId==null?"":meetingId);
                            startActivity(intent);
                        }
                        break;

                }
            }
        });
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCallPop(view);
            }
        });
        tvAuditManagement.setOnClickListener(this);
        tvRegistrationManagement.setOnClickListener(this);
        ivMeetingDynamic.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvApplicationQAndA.setOnClickListener(this);

    }

    /**
     * Copies meeting fields into the views and sets visibility from login state, meeting status,
     * manager rights and apply status. It reads the type and apply status from the meetBean field
     * instead of the parameter, so meetBean must already hold the same object, as onSuccess
     * arranges. It returns the apply status.
     */
    private String setMeetingData(MeetingEntity meetingBean) {
        // Disk caching is off, so the cover is fetched again on each load; the placeholder is
        // shown while loading and on error.
        Glide.with(MeetingInfoDetailActivity.this)
                .asBitmap()
                .load(meetingBean.getCoverImgOne())
                        .placeholder(R.drawable.qbhdjiazai)
                	    .error(R.drawable.qbhdjiazai)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivContent);

        //报名标题
        tvTitle.setText(meetingBean.getConferenceName());
        //会议类型
        tvType.setText("1".equals(meetBean.getIsYaoYue()) ? "邀约" : "公开");
        //会议时间
        String startTime = meetingBean.getStartTime();
        String endTime = meetingBean.getEndTime();
        // Dashes become dots and the two ends are joined by " - ", so "a-b" and "c-d" show as "a.b
        // - c.d". A missing start time leaves the field empty; a missing end time shows as empty.
        tvTime.setText(startTime == null ? "" : startTime.replace("-", ".") + " - " + (endTime == null ? "" : endTime.replace("-", ".")));

        //会议地点
        tvLocation.setText(meetingBean.getCity());

        //会议热线
        tvPhone.setText(meetingBean.getHotLine());

        // 会议动态
        if (App.isLogin()) {//登录
            // The meeting-feed icon appears only for a logged-in user whose status is "arrived" or
            // "accept"; in every other case it is hidden.
            if ("arrived".equals(meetBean.getApplyStatus()) || "accept".equals(meetBean.getApplyStatus())) {//会前审核通过和已签到才可以查看
                ivMeetingDynamic.setVisibility(View.VISIBLE);
            }else {
                ivMeetingDynamic.setVisibility(View.GONE);

            }
        }else {
            ivMeetingDynamic.setVisibility(View.GONE);
        }
        //会议状态
        String meetingStatus = meetingBean.getMeetingStatus();
        String applyStatus = meetingBean.getApplyStatus();
        //是否可以查看报名
        String isMeetingManager = meetingBean.getIsMeetingManager();

        // While sign-up is open, managers see the two management buttons and the apply button is
        // INVISIBLE, which keeps its layout space. Other users see only the apply button, labelled
        // "点击报名" for "noSubmit" and "查看报名" for any other status. In any other meeting state, all
        // three are hidden or invisible.
        if (meetingStatus.equals("canApplyAndMeetingWait")){//可以报名
            //判断角色 并 修改报名按钮的显示内容   报名和审核
            //是 只有审核  不是 只有报名

            if (!TextUtils.isEmpty(isMeetingManager) && isMeetingManager.equals("true")) {//有查看报名权限 只显示报名管理  审核管理
                tvRegistrationManagement.setVisibility(View.VISIBLE);
                tvAuditManagement.setVisibility(View.VISIBLE);
                tvApplication.setVisibility(View.INVISIBLE);
            }else { //没有查看报名权限，只显示报名报名或者查看报名
                tvRegistrationManagement.setVisibility(View.GONE);
                tvAuditManagement.setVisibility(View.GONE);
                tvApplication.setVisibility(View.VISIBLE);
                if ("noSubmit".equals(applyStatus)) {  //未报名
                    tvApplication.setText("点击报名");
                }else {
                    tvApplication.setText("查看报名");
                }
            }
        }else {
            tvRegistrationManagement.setVisibility(View.GONE);
            tvAuditManagement.setVisibility(View.GONE);
            tvApplication.setVisibility(View.INVISIBLE);
        }

        // A status outside these five cases leaves the status text as it was.
        switch (meetingStatus) {
            case "canApplyAndMeetingWait"://可以报名

                tvStatus.setText("报名进行中");
                break;
            case "noApplyAndMeetingWait"://会议未开始,但是当前不可以报名
                tvStatus.setText("报名已截止");
                break;
            case "wait"://会议未开始
                tvStatus.setText("报名未开始");
                break;
            case "ing"://会议进行中
                tvStatus.setText("活动进行中");
                break;
            case "finish"://会议结束
                tvStatus.setText("活动已结束");
                break;

        }

        //报名进度文字提示
        String opinion = meetingBean.getOpinion();//会议报名结果
        // Each known apply status shows the progress box with its own message. Any other status
        // hides the box.
        if ("accept".equals(applyStatus)) {//会前审核通过
            llRegistrationProgress.setVisibility(View.VISIBLE);
            tvApplicationTips.setText("您的资料审核通过，报名成功，请等待会议联络员与您联系。");
        } else if ("checking".equals(applyStatus)) {//已提交待审核
            llRegistrationProgress.setVisibility(View.VISIBLE);
            tvApplicationTips.setText("您的报名信息已提交，正在审核中，请耐心等待。");
        } else if ("arrived".equals(applyStatus)) {//已签到
            llRegistrationProgress.setVisibility(View.VISIBLE);
            tvApplicationTips.setText("您已在会议现场签到成功。");
        } else if ("reject".equals(applyStatus)) {//已拒绝
            // With an opinion such as "资料不全", the rejection message quotes it after "由于"; without
            // one, a generic rejection message is shown.
            if (!TextUtils.isEmpty(opinion)) {
                llRegistrationProgress.setVisibility(View.VISIBLE);
                tvApplicationTips.setText("您的报名资料被拒绝,由于" + opinion + ",很抱歉您不能参加本次会议。");
            } else {
                llRegistrationProgress.setVisibility(View.VISIBLE);
                tvApplicationTips.setText("您的报名资料被拒绝,很抱歉您不能参加本次会议。");
            }
        } else if ("retreat".equals(applyStatus)) {//已退回
            llRegistrationProgress.setVisibility(View.VISIBLE);
            tvApplicationTips.setText("您的报名资料被退回," + opinion + ",再次进行提交");
        }else {
            llRegistrationProgress.setVisibility(View.GONE);
        }



        //会议内容
        if (!TextUtils.isEmpty(meetingBean.getDesp())) {
            tvMeetingDesc.setText(meetingBean.getDesp());
            llMeetingDesc.setVisibility(View.VISIBLE);
            ivNoDesc.setVisibility(View.GONE);
        } else {
            llMeetingDesc.setVisibility(View.GONE);
            ivNoDesc.setVisibility(View.VISIBLE);
        }
        return applyStatus;
    }

    /**
     * Records this meeting in the browsing history under type "meeting", keyed by meetingId with
     * meetingTitle as its title.
     */
    private void initReadHistroy(){
        //记录最近浏览
        BaseChannelBean baseChannelBean = new BaseChannelBean();
        baseChannelBean.setId(meetingId);
        baseChannelBean.setType("meeting");
        baseChannelBean.setTitle(meetingTitle);
        HistoryDBUtils historyDBUtils = new HistoryDBUtils();
        historyDBUtils.insertData(baseChannelBean, meetingId, false);
    }

    //打电话
    private void showCallPop(View view) {
        // Inflated with a null root, so the full-screen size comes from the PopupWindow
        // constructor, not the layout.
        View callPopView = LayoutInflater.from(this).inflate(R.layout.take_phone, null);
        TextView tvCancel = callPopView.findViewById(R.id.cancel);
        ListView listNumber = callPopView.findViewById(R.id.take_number);

        // Focusable so the popup receives key input while it is shown.
        final PopupWindow popWnd = new PopupWindow(callPopView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popWnd.setFocusable(true);
        popWnd.setContentView(callPopView);

        List<String> list = new ArrayList<>();
        final String[] sdf ;
        // The popup is built before this check; without a hotline it is simply never shown.
        if (meetBean == null || meetBean.getHotLine() == null) {
            return;
        }
        String lxfs = meetBean.getHotLine();
        // Several numbers arrive comma-separated: "123,456" yields two rows, while "123" becomes a
        // one-element array. String.split drops trailing empty strings, so "123," also yields one
        // row.
        if (lxfs.contains(",")){//多个联系方式
            sdf = lxfs.split(",");
        }else {
            sdf = new String[]{lxfs};
        }
        list.clear();
        for (int i = 0; i < sdf.length; i++) {
            list.add(sdf[i]);
        }
        PhoneAdapter pa = new PhoneAdapter(this, list);
        listNumber.setAdapter(pa);
        listNumber.setSelector(R.drawable.hide_listview_yellow_selector);
        listNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // confirms the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + list.get(i)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                popWnd.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popWnd.dismiss();
            }
        });
        popWnd.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void showNormalDialog() {

        // Invitation confirmation dialog at 70% of screen width. Only the yes and no views are
        // registered, so any click that is not "no" is treated as "yes".
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_meeting_code)
                .setScreenWidthAspect(this, 0.7f)//宽度比例
                .setGravity(Gravity.CENTER)
                .setTag("DialogTest")
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .addOnClickListener(R.id.tv_no, R.id.tv_yes)
                .setOnViewClickListener((viewHolder, view, tDialog) -> {
                    if (view.getId() == R.id.tv_no) {
                        tDialog.dismiss();//关闭弹窗
                    } else {
                        // Same login check as the apply button: logged-out users get a toast and
                        // the login screen, logged-in users get the registration screen. The
                        // dialog is dismissed in both cases.
                        if (App.currentUser == null) {
                            //进入登录界面
                            Toast.makeText(MeetingInfoDetailActivity.this,"请登录后再进行操作!",Toast.LENGTH_SHORT).show();
                            LoginActivity.start(MeetingInfoDetailActivity.this);
                            UrlConstants.loginFromGuide = true;
                        } else {
                            Intent intent = new Intent(MeetingInfoDetailActivity.this, MeetingRegistrationActivity.class);
                            App.bType = 3;//入口判断是否会议报名
                            intent.putExtra("siteId", meetingId==null?"":meetingId);
                            startActivity(intent);
                        }
                        tDialog.dismiss();
                    }
                }).create().show();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_meeting_dynamic:
                // The icon is only made visible for permitted users, but the status is checked
                // again here and a message dialog explains a refusal.
                if (!App.isLogin()) {//未登陆
                    LoginActivity.start(MeetingInfoDetailActivity.this);
                }else {
                    if (!"arrived".equals(meetBean.getApplyStatus()) && !"accept".equals(meetBean.getApplyStatus())) {//会前审核通过和已签到才可以查看
                        DialogUtil.showSingBtnMessage(this,"您还没有参加此会议，无法查看");
                    }else {
                        QiaoYouQuanActivity.start(MeetingInfoDetailActivity.this,meetBean.getConferenceName(),meetingId);
                    }
                }
                break;
            case R.id.iv_share:
                if (meetBean != null) {
                    UmengShareDialog umengShareDialog = new UmengShareDialog(MeetingInfoDetailActivity.this, liveTitle, share_url, meetBean.getImage(),meetBean.getConferenceName(), meetingId, "hy","","");
                    umengShareDialog.show();
                }
                break;
            case R.id.tv_application_q_and_a:
                // Missing user fields become empty strings, so a guest still gets a URL with empty
                // uid, image and name parameters.
                String userId = App.currentUser!=null&&App.currentUser.uid!=null?App.currentUser.uid:"";
                String userImg = "";
                String nickName = "";
                if (App.currentUser!=null){

                    // Third-party logins use the third-party avatar, other logins use headImg; if
                    // the matching field is null, the image stays empty.
                    if (!App.currentUser.isThirdLogin()&& App.currentUser.headImg!=null){
                        userImg = App.currentUser.headImg;
                    } else if(App.currentUser.isThirdLogin()&&App.currentUser.thirdHeadImg!=null)
                        userImg = App.currentUser.thirdHeadImg;
                    if (App.currentUser.nickName!=null) {
                        nickName = App.currentUser.nickName;
                    }
                }
                // Produces the Q&A base URL + "?uid=U&meetingId=M&userImg=I&nickName=N", appended
                // as plain concatenation without encoding.
                String url = UrlConstants.URL_MEETING_QA+"?uid="+userId;
                url =url+"&meetingId="+meetingId;
                url =url+"&userImg="+userImg;
                url =url+"&nickName="+nickName;
                if (meetBean == null) {
                    break;
                }
                // meetingId must be a numeric string here, because Integer.parseInt throws
                // NumberFormatException on anything else.
                AskWebActivity.start(MeetingInfoDetailActivity.this, "报名问答",url, Integer.parseInt(meetingId),meetBean.getConferenceName(),meetBean.getImage());
                break;

            case R.id.tv_audit_management:
                // Both management buttons open the same attendee list; the boolean is true for
                // audit management and false for registration management.
                AllAttendeesActivity.startActivity(MeetingInfoDetailActivity.this, meetingId,true);
                break;
            case R.id.tv_registration_management:
                AllAttendeesActivity.startActivity(MeetingInfoDetailActivity.this, meetingId,false);
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume lets changes made on the login, registration or submission
        // screens show up when the user returns.
        showLoadingDialog("正在加载");
        // A guest sends an empty user id; a logged-in user whose uid is null sends null.
        String userId = App.currentUser!=null?App.currentUser.uid:"";
        RetrofitFactory.getInstance().getMeetingDetail(meetingId, userId, new RequestCallback<MeetingEntity>() {
            @Override
            public void onSuccess(MeetingEntity data) {
                dismissLoadingDialog();
                // Must be assigned before setMeetingData runs, because that method reads meetBean
                // as well as its argument.
                meetBean = data;
                isYaoYue = "1".equals(meetBean.getIsYaoYue()) ? true : false;
                setMeetingData(data);
            }

            @Override
            public void onError(String errMsg) {
                dismissLoadingDialog();
                // The application context keeps the toast independent of whether the activity is
                // still showing.
                Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the Umeng SDK can complete a share started from UmengShareDialog
        // in a third-party app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



}
