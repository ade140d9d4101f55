/*
 * Drives the user's own page: a profile header with avatar, nickname and points, red dots for new
 * content, and rows that open other screens. initView wires a BaseGetDataPresent to this fragment
 * and wraps it in GetIsSignUtils. Each time the page resumes or is shown again, refreshView
 * redraws the header from App.currentUser and getSignData is called. updateViews is fed
 * notification intents to toggle the red dots. The isPublishNews flag, set by the publish and
 * audit rows, makes onResume reopen MyPublishActivity with position 1 while Constants.isCommit or
 * Constants.isReUpdate is set.
 */
package com.brivoza.abroads.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.MessNotifyActivity;
import com.bribevan.qiaob.activity.MyCollectionActivity;
import com.bribevan.qiaob.activity.MyMeetingActivity;
import com.bribevan.qiaob.activity.MyPublishActivity;
import com.bribevan.qiaob.activity.MyScoreWebviewActivity;
import com.bribevan.qiaob.activity.MySubscribeActivity;
import com.bribevan.qiaob.activity.OverseasChinaAffairsActivity;
import com.bribevan.qiaob.activity.SuggestActivity;
import com.bribevan.qiaob.base.BaseGetDataPresent;
import com.bribevan.qiaob.entity.Holiday;
import com.bribevan.qiaob.entity.SubCategoryEnum;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.GetIsSignUtils;
import com.bribevan.qiaob.utils.StringUtils;
import com.bribevan.qiaob.widget.UmengShareDialog;
import com.gyf.immersionbar.ImmersionBar;

public class MyFragment extends IMBaseFragment implements BaseViewUpdateInterface {
    public static final int NOTIFY_UI = 99;   //更新UI
    /**
     * Values of the notify.type extra that updateViews acts on: this one toggles showZCWDRedDot,
     * NOTIFY_HY the active and publish dots.
     */
    public static final int NOTIFY_ZCWD = 1;
    /**
     * Intent extra keys read by updateViews; a dot is shown only when the extra's string value is
     * exactly "true".
     */
    public static final String KEY_BBS_RED = "isBbsShowRed";
    public static final String KEY_ACTIVE_RED = "isActiveShowRed";
    public static final String KEY_PUBLISH_RED = "isPublishShowRed";
    public static final int NOTIFY_HY = 10;
    @BindView(R.id.tv_my_score)
    public TextView myScore;
    @BindView(R.id.iv_head)
    public ImageView img;
    @BindView(R.id.tv_nickname)
    public TextView nickName;
    @BindView(R.id.show_zcwd_red_dot)
    public View showZCWDRedDot;  //政策问答红点
    @BindView(R.id.show_active_red_dot)
    public View showActiveRedDot;  //活动红点
    @BindView(R.id.ll_publish)
    public LinearLayout publish;
    @BindView(R.id.show_publish_red_dot)
    public View showPublishRedDot;  //发布红点
    @BindView(R.id.ll_check)
    public RelativeLayout audit;
    @BindView(R.id.iv_banner)
    public ImageView signButton;
    private BaseGetDataPresent baseGetDataPresent;
    private Holiday holiday;
    private GetIsSignUtils getIsSignUtils;
    /**
     * Set true by the publish and audit clicks and read in onResume to decide whether to reopen
     * the publish list.
     */
    private boolean isPublishNews;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        super.initView();
        // Without a context nothing below runs, so the presenter and sign helper are not created.
        if (context == null)
            return;

        baseGetDataPresent = new BaseGetDataPresent();
        // Registers this fragment, as a BaseViewUpdateInterface, with the presenter that
        // GetIsSignUtils is then built on.
        baseGetDataPresent.setBaseViewUpdateInterface(this);
        getIsSignUtils = new GetIsSignUtils(baseGetDataPresent, true);
        // Sets the points line to match the login state before refreshView first runs.
        if (App.isLogin()) {
            myScore.setVisibility(View.VISIBLE);
        } else {
            myScore.setVisibility(View.GONE);
        }
    }

    public void setHoliday(Holiday holiday, boolean isMainClick) {
    }

    public void updateViews(Intent intent) {
        // A missing type reads as 0, which matches no case and leaves every dot unchanged.
        // Example: type 10 with isActiveShowRed "true" and no isPublishShowRed shows the active
        // dot and hides the publish dot.
        int type = intent.getIntExtra("notify.type", 0);
        switch (type) {
            case NOTIFY_HY:
                // The null checks let a notification arrive while the views are not bound without
                // failing.
                if (showActiveRedDot != null) {
                    if ("true".equals(intent.getStringExtra(KEY_ACTIVE_RED))) {
                        showActiveRedDot.setVisibility(View.VISIBLE);
                    } else {
                        showActiveRedDot.setVisibility(View.GONE);
                    }
                }
                if (showPublishRedDot != null) {
                    if ("true".equals(intent.getStringExtra(KEY_PUBLISH_RED))) {
                        showPublishRedDot.setVisibility(View.VISIBLE);
                    } else {
                        showPublishRedDot.setVisibility(View.GONE);
                    }
                }
                break;
            case NOTIFY_ZCWD:
                if (showZCWDRedDot != null) {
                    if ("true".equals(intent.getStringExtra(KEY_BBS_RED))) {
                        showZCWDRedDot.setVisibility(View.VISIBLE);

                    } else {
                        showZCWDRedDot.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @OnClick(R.id.ll_subscribe)
    public void onSubscribeClick(View view) {
        MySubscribeActivity.start(context, SubCategoryEnum.HM, true);
    }

    @OnClick(R.id.iv_banner)
    public void onSignButtonClick(View view) {
        goToSignActivity();
    }

    @OnClick(R.id.ll_feedback)
    public void clickGrxx2(View v) {
        Intent i = new Intent();
        i.setClass(context, SuggestActivity.class);
        context.startActivity(i);
    }

    /**
     * Avatar and nickname share this handler; a logged-out user is sent to LoginActivity instead
     * of the profile.
     */
    @OnClick({R.id.iv_head, R.id.tv_nickname})
    public void clickMyInfo(View v) {
        if (App.isLogin()) {
            MyInfoFragment.start(context);
        } else {
            LoginActivity.start(context);
        }
    }

    @OnClick({R.id.iv_message, R.id.tv_message})
    public void clickMessage(View v) {
        if (App.isLogin()) {
            Intent i = new Intent(context, MessNotifyActivity.class);
            startActivity(i);
        } else {
            LoginActivity.start(context);
        }
    }

    @OnClick(R.id.ll_publish)
    public void clickPublish(View v) {
        // Marks that the publish list was opened from here, so the next onResume may reopen it.
        isPublishNews = true;
        startActivity(new Intent(context, MyPublishActivity.class));
    }

    @OnClick(R.id.ll_points)
    public void clickMyScore(View v) {
        goToSignActivity();

    }

    /**
     * Shared by the sign banner and the points row: opens the points web page when logged in,
     * otherwise the login screen.
     */
    private void goToSignActivity() {
        if (App.isLogin()) {
            Intent intent = new Intent(context,
                    com.bribevan.qiaob.activity.MyScoreWebviewActivity.class);
            intent.putExtra("url", "http://www.newsportal.example/app/points_online.html");
            startActivity(intent);
        } else {
            LoginActivity.start(context);
        }
    }

    @OnClick(R.id.ll_check)
    public void clickAudit(View v) {
        // Opens the same publish list as clickPublish and sets the same flag.
        isPublishNews = true;
        startActivity(new Intent(context, MyPublishActivity.class));
    }

    @OnClick(R.id.ll_share)
    public void share(View v) {
        // Builds the share dialog with a fixed text, download link and title; the remaining
        // arguments are empty or a single space.
        UmengShareDialog umengShareDialog = new UmengShareDialog(context, "随时随地获取最新涉侨资讯，享受贴心服务，快来下载侨宝客户端。", "http://www.newsportal.example/m/app.shtml", "", "为侨服务 尽在侨宝", " ", "", "", "");
        umengShareDialog.getUmengShareBoard().setRemoveQB(true);
        umengShareDialog.show();
    }


    @OnClick(R.id.ll_meeting)
    public void clickMyMeeting(View v) {
        if (App.isLogin()) {
            startActivity(new Intent(context, MyMeetingActivity.class));
        } else {
            LoginActivity.start(context);
        }
    }

    @OnClick({R.id.iv_save, R.id.tv_save})
    public void clickCollection(View v) {

        // Unlike messages and meetings, the collection opens without a login check.
        startActivity(new Intent(context, MyCollectionActivity.class));
    }

    @OnClick(R.id.ll_setting)
    public void clickSetting(View v) {
        Intent i = new Intent(context, SettingActivity.class);
        context.startActivity(i);
    }

    @OnClick({R.id.iv_history, R.id.tv_history})
    public void clickHistroy(View v) {

        Intent i = new Intent();
        // Starts through getActivity rather than context, as the other handlers do.
        i.setClass(getActivity(), OverseasChinaAffairsActivity.class);
        getActivity().startActivity(i);
    }

    @Override
    public void onDataChange(Bundle bundle) {
        // Any data change simply redraws the header from App.currentUser.
        refreshView();
    }

    public void refreshView() {

        // Logged in: the publish row shows only when isShowMyArtical is exactly "true", so null,
        // empty or any other value hides it, and the audit row follows Constants.isAudit. Logged
        // out: points, publish and audit are hidden and the header returns to the default avatar
        // and sign-in text.
        if (App.isLogin()) {
            if (StringUtils.isNotEmpty(App.currentUser.isShowMyArtical)) {
                if ("true".equals(App.currentUser.isShowMyArtical)) {   //如果显示发布
                    publish.setVisibility(View.VISIBLE);
                } else {
                    publish.setVisibility(View.GONE);
                }
            } else {
                publish.setVisibility(View.GONE);
            }

            if (Constants.isAudit) {  //如果显示审核
                audit.setVisibility(View.VISIBLE);
            } else {
                audit.setVisibility(View.GONE);
            }
            myScore.setVisibility(View.VISIBLE);

            // Loads the avatar cropped to a circle, showing default_head while loading and when
            // the load fails.
            Glide.with(context)
                    .load(App.currentUser.headImg)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.drawable.default_head)
                    .error(R.drawable.default_head)
                    .into(img);
            nickName.setText(App.currentUser.nickName);
        } else {
            myScore.setVisibility(View.GONE);
            publish.setVisibility(View.GONE);
            audit.setVisibility(View.GONE);
            img.setImageResource(R.drawable.default_head);
            nickName.setText("登录/注册");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated in onHiddenChanged because a fragment switched with show and hide gets no new
        // onResume.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        refreshView();
        // Example: after a publish click, returning with Constants.isCommit true opens
        // MyPublishActivity again with the extra position set to 1.
        if (isPublishNews && (Constants.isCommit || Constants.isReUpdate)) {
            Intent intent = new Intent(context, MyPublishActivity.class);
            intent.putExtra("position", 1);
            startActivity(intent);
        }
        // Asks for fresh sign-in data on each resume.
        getIsSignUtils.getSignData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
            refreshView();
            getIsSignUtils.getSignData();
        }
    }

    /**
     * Only jsonObject is read. Example: total "120" sets the points text to "120 积分"; an empty
     * total keeps the old text. Any exception, such as one from a null jsonObject, is swallowed
     * and leaves the views as they were.
     */
    @Override
    public void updateView(boolean b, JSONObject jsonObject, String s, int i) {
        try {
            String point = jsonObject.getString("total");
            if (StringUtils.isNotEmpty(point)) myScore.setText(point + " 积分");
            String isSign = jsonObject.getString("isSignIn");
            if (StringUtils.isNotEmpty(isSign)) {
                // A non-empty isSignIn value is stored under the key is_customer_sign_in.
                SharedPreferencesUtils.getInstance().saveData("is_customer_sign_in", isSign).apply();
            }
        } catch (Exception ignored) {
        }
    }
}
