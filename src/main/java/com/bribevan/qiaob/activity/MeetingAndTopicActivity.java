/*
 * Shows a screen with a header image, a list of meetings and a list of topics, and reloads both
 * lists from one request each time the screen resumes. While the page scrolls, the title bar fades
 * from a clear background with white text and icon to an opaque light background with black ones,
 * over the height of the header image. Tapping a meeting's child view picks a target screen from
 * the pair of meeting status and apply status: detail, registration, login or other info. That
 * routing reads the shared App.currentUser, and the registration path sets the shared App.bType
 * first.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.MeetingListAdapterNew;
import com.bribevan.qiaob.adapter.TopicListAdapter;
import com.bribevan.qiaob.base.AppActivity;
import com.bribevan.qiaob.entity.MeetBean;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.widget.AutoHeightImageView;
import com.bribevan.qiaob.widget.TitleBar;
import com.bribevan.qiaob.widget.tdialog.TDialog;
import com.bribevan.qiaob.widget.tdialog.base.BindViewHolder;
import com.bribevan.qiaob.widget.tdialog.listener.OnViewClickListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;

/**
 * Works through AppActivity's hooks: initView builds the views and listeners once, and onResume
 * fetches the data that fills both adapters.
 */
public class MeetingAndTopicActivity extends AppActivity {
    /**
     * Colored on every scroll change, so its look always follows the current scroll offset.
     */
    private TitleBar mTitleBar;
    private NestedScrollView mScrollView;
    /**
     * Its measured height sets the scroll distance over which the title bar fades.
     */
    private AutoHeightImageView mIvHead;
    private ImageView mIvMeeting;
    private RecyclerView mMeetingRv;
    private RecyclerView mTopicRv;
    private MeetingListAdapterNew mMeetingAdapter;
    private TopicListAdapter mTopicAdapter;
    private TextView mTvMeeting;
    private ImageView mIvTopic;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call, or each lookup returns null.
        setContentView(R.layout.activity_meeting_and_topic);
        mScrollView = findViewById(R.id.scrollView);
        mIvHead = findViewById(R.id.iv_head);
        mIvMeeting = findViewById(R.id.iv_meeting);
        mTvMeeting = findViewById(R.id.tv_meeting);
        mIvTopic = findViewById(R.id.iv_topic);
        mMeetingRv = findViewById(R.id.meetingRv);
        mMeetingRv.setLayoutManager(new LinearLayoutManager(this));
        mMeetingAdapter = new MeetingListAdapterNew();
        mMeetingRv.setAdapter(mMeetingAdapter);
        mTopicRv = findViewById(R.id.topicRv);
        mTopicAdapter = new TopicListAdapter();
        mTopicRv.setLayoutManager(new LinearLayoutManager(this));
        mTopicRv.setAdapter(mTopicAdapter);
        mTitleBar = findViewById(R.id.title_bar);
        // Starts the back icon white, the same look the scroll listener gives at scrollY <= 0, so
        // the title bar is right before the first scroll.
        mTitleBar.getLeftIv().setImageTintList(ColorStateList.valueOf(Color.rgb(255,255,255)));
        // Makes the status bar transparent and fits the title bar below it, with dark status bar
        // icons.
        ImmersionBar.with(this).transparentStatusBar().
                titleBar(mTitleBar).
                statusBarDarkFont(true).
                init();
        // The header height is 0 before layout, so the scroll listener is only installed once a
        // layout pass has measured it.
        mIvHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so this runs a single time; otherwise each later layout pass
                // would add a new scroll listener. The height read next is captured once and never
                // re-read.
                mIvHead.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                final int imageHeight = mIvHead.getHeight();
                mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // At the top of the page the background is fully clear and the title text
                        // and back icon are white.
                        if (scrollY <= 0) {   //设置标题的背景颜色
                            mTitleBar.setBackgroundColor(Color.argb(0, 245, 249, 255));
                            mTitleBar.setCenterTextColor(Color.argb(0xff, 255, 255, 255));
                            mTitleBar.getLeftIv().setImageTintList(ColorStateList.valueOf(Color.rgb(255,255,255)));
                        } else if (scrollY > 0 && scrollY <= imageHeight) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                            // Fraction of the header scrolled past. With imageHeight 400 and
                            // scrollY 100, scale is 0.25, so alpha is (int)(255 * 0.25) = 63 and
                            // the gray level is (int)(255 * 0.75) = 191. At scrollY 400, scale is
                            // 1, giving alpha 255 and gray 0, which matches the else branch. If
                            // imageHeight is 0 this branch can't be reached, so no division by
                            // zero happens.
                            float scale = (float) scrollY / imageHeight;
                            int alpha = (int) (0xff * scale);
                            mTitleBar.setBackgroundColor(Color.argb(alpha, 245, 249, 255));
                            int color = (int) (0xff * (1 - scale));
                            mTitleBar.setCenterTextColor(Color.argb(0xff, color, color, color));
                            mTitleBar.getLeftIv().setImageTintList(ColorStateList.valueOf(Color.rgb(color,color,color)));
                        } else {    //滑动到banner下面设置普通颜色
                            // Past the header the bar stays opaque with black text and icon.
                            mTitleBar.setBackgroundColor(Color.argb(255, 245, 249, 255));
                            mTitleBar.setCenterTextColor(Color.argb(255, 0, 0, 0));
                            mTitleBar.getLeftIv().setImageTintList(ColorStateList.valueOf(Color.rgb(0,0,0)));
                        }
                    }
                });
            }
        });
        // The title bar's left icon closes this screen.
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //会议办理
        mIvMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MeetingAndTopicActivity.this, MeetingListActivityNew.class));
            }
        });

        //话题列表
        mIvTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MeetingAndTopicActivity.this, TopicListActivity.class));
            }
        });

        //会议
        mMeetingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the adapter's current data, which onResume fills from the
                // "meeting" list, so every element must be a MeetBean or this cast throws.
                MeetBean meetBean = (MeetBean) adapter.getData().get(position);
                Context context = MeetingAndTopicActivity.this;
                Intent intent = new Intent(context, MeetingInfoDetailActivity.class);
                // The detail screen gets only the meeting's siteId.
                intent.putExtra("siteId", meetBean.getSiteId());//会议id
                context.startActivity(intent);
            }
        });
        // The branches below check both statuses with separate ifs, so a pair that matches none of
        // them does nothing on click.
        mMeetingAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MeetBean meetBean = (MeetBean) adapter.getData().get(position);
                Context context = MeetingAndTopicActivity.this;
                // 待开始
                if ("canApplyAndMeetingWait".equals(meetBean.getMeetingStatus()) || "noApplyAndMeetingWait".equals(meetBean.getMeetingStatus())) {
                    //可报名 未报名状态下会议点击
                    if ("canApplyAndMeetingWait".equals(meetBean.getMeetingStatus()) && "noSubmit".equals(meetBean.getApplyStatus())) {
                        // Without a logged-in user this shows a toast and opens LoginActivity, and
                        // the tapped action is not carried over to after login.
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            // Reached only when the meeting status is canApplyAndMeetingWait and
                            // the apply status is noSubmit.
                            showYaoyueDialog(meetBean);
                        }
                    }

                    //已抵达
                    if ("arrived".equals(meetBean.getApplyStatus())) {
                        // Arrived opens the meeting detail with no login check, unlike the other
                        // apply statuses.
                        Intent intent = new Intent();
                        intent.putExtra("siteId", meetBean.getSiteId());//会议id
                        intent.setClass(context, MeetingInfoDetailActivity.class);
                        context.startActivity(intent);
                    }

                    //报名审核成功//审核中
                    if ("accept".equals(meetBean.getApplyStatus()) || "checking".equals(meetBean.getApplyStatus())) {
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(MeetingAndTopicActivity.this, OtherInfoDetailsActivity.class);
                            // Passes the adapter position as "arg0" next to siteId; only the
                            // accept and checking branches send it.
                            intent.putExtra("arg0", position);
                            intent.putExtra("siteId", meetBean.getSiteId());//会议id
                            context.startActivity(intent);
                        }
                    }

                    //已撤回
                    if ("retreat".equals(meetBean.getApplyStatus())) {
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            // A retreat status opens registration directly, without the invitation
                            // dialog and without setting App.bType.
                            Intent intent = new Intent(MeetingAndTopicActivity.this, MeetingRegistrationActivity.class);
                            intent.putExtra("siteId", meetBean.getSiteId());//会议id
                            context.startActivity(intent);
                        }
                    }

                    //被驳回
                    if ("reject".equals(meetBean.getApplyStatus())) {
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            // A reject status opens the same screen as accept and checking, but
                            // without the "arg0" position.
                            Intent intent = new Intent(MeetingAndTopicActivity.this, OtherInfoDetailsActivity.class);
                            intent.putExtra("siteId", meetBean.getSiteId());//会议id
                            startActivity(intent);
                        }
                    }
                }

                // 会议中
                if ("ing".equals(meetBean.getMeetingStatus())) {
                    //已抵达
                    if ("arrived".equals(meetBean.getApplyStatus())) {
                        // While the meeting is "ing" there is no noSubmit branch, so a meeting
                        // that has not been applied for does nothing here.
                        Intent intent = new Intent();
                        intent.putExtra("siteId", meetBean.getSiteId());//会议id
                        intent.setClass(context, MeetingInfoDetailActivity.class);
                        context.startActivity(intent);
                    }

                    //报名成功//审核中
                    if ("accept".equals(meetBean.getApplyStatus()) || "checking".equals(meetBean.getApplyStatus())) {
                        // Same routing as in the waiting case: not logged in goes to login,
                        // otherwise to other info with position and siteId.
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(MeetingAndTopicActivity.this, OtherInfoDetailsActivity.class);
                            intent.putExtra("arg0", position);
                            intent.putExtra("siteId", meetBean.getSiteId());//会议id
                            context.startActivity(intent);
                        }
                    }

                    //已撤回
                    if ("retreat".equals(meetBean.getApplyStatus())) {
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            // Same as the waiting-state retreat branch: straight to registration
                            // with siteId.
                            Intent intent = new Intent(MeetingAndTopicActivity.this, MeetingRegistrationActivity.class);
                            intent.putExtra("siteId", meetBean.getSiteId());//会议id
                            startActivity(intent);
                        }
                    }

                    //被驳回
                    if ("reject".equals(meetBean.getApplyStatus())) {
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            // Same as the waiting-state reject branch: other info with siteId
                            // only.
                            Intent intent = new Intent(MeetingAndTopicActivity.this, OtherInfoDetailsActivity.class);
                            intent.putExtra("siteId", meetBean.getSiteId());//会议id
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * No extra state is prepared here; the fields are all set in initView.
     */
    @Override
    protected void initVariables() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start time lets each callback log how long the request took in milliseconds.
        final long requestStartedAt = System.currentTimeMillis();
        // The identity hash in hex marks this activity instance, so log lines from a recreated
        // instance can be told apart from the old one's.
        final String activityTrace = "activity@" + Integer.toHexString(System.identityHashCode(this));
        Log.d("huodong", activityTrace + " onResume/request start, finishing=" + isFinishing()
                + ", destroyed=" + isDestroyed());
        // Shown on every resume; the success and error callbacks both dismiss it.
        showLoadingDialog("正在加载");
        // The request runs on every onResume, so coming back from detail or registration screens
        // refetches both lists.
        RetrofitFactory.getInstance().getMeetingAndTopicList(new RequestCallback<HashMap<String, Object>>() {
            @Override
            public void onSuccess(HashMap<String, Object> result) {
                Log.d("huodong", activityTrace + " callback success, elapsedMs="
                        + (System.currentTimeMillis() - requestStartedAt));
                dismissLoadingDialog();
                // Both lists come from the result map under the keys "topic" and "meeting" as raw
                // Lists, unchecked; their element types must match what the adapters and click
                // handlers cast to.
                List topicList = (List) result.get("topic");
                List meetingList = (List) result.get("meeting");
                // Replaces each adapter's whole data set, not appending, so the lists show only
                // the latest response.
                mMeetingAdapter.setNewInstance(meetingList);
                mTopicAdapter.setNewInstance(topicList);
            }

            @Override
            public void onError(String e) {
                Log.d("huodong", activityTrace + " callback error, elapsedMs="
                        + (System.currentTimeMillis() - requestStartedAt) + ", message=" + e);
                dismissLoadingDialog();
                // Shows the error text from the callback as the toast message.
                Toast.makeText(getApplicationContext(), e, Toast.LENGTH_SHORT).show();
            }
        });
        // Logged once getMeetingAndTopicList returns; comparing its place in the log with the
        // callback lines shows whether the callback ran before or after this point.
        Log.d("huodong", activityTrace + " request dispatched");
    }

    @Override
    protected void onPause() {
        // Uses the same activity@hash tag as onResume, so the lifecycle steps of one instance can
        // be matched to its requests.
        Log.d("huodong", "activity@" + Integer.toHexString(System.identityHashCode(this)) + " onPause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.d("huodong", "activity@" + Integer.toHexString(System.identityHashCode(this)) + " onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d("huodong", "activity@" + Integer.toHexString(System.identityHashCode(this)) + " onDestroy");
        super.onDestroy();
    }

    /**
     * Moves the user toward registration. When isYaoYue is "1" it first asks in a dialog; any
     * other value, null included, opens MeetingRegistrationActivity at once. Both paths set
     * App.bType to 1 before starting it.
     */
    private void showYaoyueDialog(MeetBean meetBean) {
        if ("1".equals(meetBean.getIsYaoYue())) {
            // Centered dialog at 70% of screen width with 0.6 dim behind it; a tap outside cancels
            // it and nothing is started.
            new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_meeting_code)
                    .setScreenWidthAspect(this, 0.7f)
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .addOnClickListener(R.id.tv_no, R.id.tv_yes)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            // Click events come only for tv_no and tv_yes, so the else branch
                            // means tv_yes.
                            if (view.getId() == R.id.tv_no) {
                                tDialog.dismiss();
                            } else {
                                // Set before startActivity so that the shared value is already 1
                                // when registration opens.
                                App.bType = 1;
                                Intent intent = new Intent(MeetingAndTopicActivity.this, MeetingRegistrationActivity.class);
                                intent.putExtra("siteId", meetBean.getSiteId());//会议id
                                startActivity(intent);
                                tDialog.dismiss();
                            }
                        }
                    })
                    .create()
                    .show();
        } else {
            // With no invitation flag the same registration start happens with no prompt.
            App.bType = 1;
            Intent intent = new Intent(MeetingAndTopicActivity.this, MeetingRegistrationActivity.class);
            intent.putExtra("siteId", meetBean.getSiteId());//会议id
            startActivity(intent);
        }
    }
}
