/*
 * Lists the meetings returned by getMyMeetingList and sends taps on each row to the matching
 * screen. initView wires up the refresh layout, the RecyclerView, the adapter and the click
 * listeners. loadData, which reloadData also uses, fetches page 1, replaces the adapter's list and
 * shows or hides the empty-state image. On either outcome, loadData also stops the base class's
 * loading animation. Taps on a row's child views branch on meeting status and apply status, and
 * most branches send a user with no App.currentUser to LoginActivity instead. showYaoyueDialog
 * covers a waiting meeting the user can apply to but has not yet applied to.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.MeetingListAdapterNew;
import com.bribevan.qiaob.base.BaseLoadActivity;
import com.bribevan.qiaob.entity.MeetBean;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.response.ListResponseBean;
import com.bribevan.qiaob.widget.TitleBar;
import com.bribevan.qiaob.widget.tdialog.TDialog;
import com.bribevan.qiaob.widget.tdialog.base.BindViewHolder;
import com.bribevan.qiaob.widget.tdialog.listener.OnViewClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MyMeetingActivity extends BaseLoadActivity{
    private TitleBar mTitleBar;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecycleView;
    private MeetingListAdapterNew mAdapter;
    /**
     * Set to 1 after a successful refresh and incremented after each successful loadData, so after
     * the first load it is 2.
     */
    private int pageIndex = 1;

    /**
     * Empty-state image: shown when loadData fails and hidden once it succeeds.
     */
    @BindView(R.id.iv_meeting_default)
    ImageView ivMeetingDefault;

    /**
     * Passed to initLoadView. ButterKnife binds it, so it stays null until ButterKnife.bind runs.
     */
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_meeting);
        // Must follow setContentView, because ButterKnife looks up views in the inflated layout.
        // Must also come before initLoadView, which receives llContainer.
        ButterKnife.bind(this);
        mRecycleView = findViewById(R.id.recycleView);
        mTitleBar=findViewById(R.id.title_bar);
        mRefreshLayout=findViewById(R.id.refreshLayout);
        mRecycleView=findViewById(R.id.recycleView);
        // Halves the drag distance. Both pull-to-refresh and load-more start disabled, so the
        // refresh listener below only runs once refresh is enabled.
        mRefreshLayout.setDragRate(0.5f);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mAdapter=new MeetingListAdapterNew();
        // With this off, the load-more module does not fire on its own when the list is shorter
        // than the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Makes the status bar transparent with dark icons and lays mTitleBar out beneath it, so
        // mTitleBar must already be looked up.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .titleBar(mTitleBar)
                .statusBarDarkFont(true)
                .init();
        mRecycleView.setAdapter(mAdapter);
        // Base-class loading setup. loadData later stops it with finishLoadingAnim and
        // cancelTimeTask on both success and error.
        initLoadView(llContainer);
        initLoadingAnim();
        initPostDelay();
        changeLoaingAnimBackGround(R.drawable.background_meeting_info);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Refresh always asks for page 1 and replaces the whole list. pageIndex is reset
                // only on success, and on failure the header finishes with false and the current
                // rows stay.
                RetrofitFactory
                        .getInstance()
                        .getMyMeetingList(1 , new RequestCallback<ListResponseBean<MeetBean>>() {
                    @Override
                    public void onSuccess(ListResponseBean<MeetBean> data) {
                        pageIndex = 1;
                        refreshLayout.finishRefresh(true);//结束下拉
                        // When the server reports the last page, the load-more module is marked as
                        // ended before the new list is installed.
                        if (data.isLastPage()){
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                        mAdapter.setNewInstance(data.getData());
                    }

                    @Override
                    public void onError(String error) {
                        refreshLayout.finishRefresh(false);//结束下拉
                    }
                });
            }
        });

        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the detail screen keyed only by the tapped meeting's siteId.
                MeetBean meetBean= (MeetBean) adapter.getData().get(position);
                Intent intent=new Intent(MyMeetingActivity.this,MeetingInfoDetailActivity.class);
                intent.putExtra("siteId",meetBean.getSiteId());
                startActivity(intent);
            }
        });

        // Branches first on meeting status: the two wait states and "ing" share the same
        // apply-status handling, and any other meeting status does nothing. By apply status,
        // arrived opens MeetingInfoDetailActivity, accept or checking opens
        // OtherInfoDetailsActivity with the row position as arg0, reject opens it without arg0,
        // and retreat opens MeetingRegistrationActivity, each with siteId.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MeetBean meetBean= (MeetBean) adapter.getData().get(position);
                Intent intent=new Intent();
                Context context = MyMeetingActivity.this;
                // Only canApplyAndMeetingWait with applyStatus noSubmit reaches the registration
                // step. noSubmit matches none of the apply-status branches below, so such a tap
                // triggers exactly one action.
                if ("canApplyAndMeetingWait".equals(meetBean.getMeetingStatus()) || "noApplyAndMeetingWait".equals(meetBean.getMeetingStatus())){
                    if ("canApplyAndMeetingWait".equals(meetBean.getMeetingStatus()) && "noSubmit".equals(meetBean.getApplyStatus())){
                        // Each login check shows the same toast and opens LoginActivity with the
                        // extra-free intent instead of the target screen. arrived is the only
                        // apply status that skips this check.
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            showYaoyueDialog(meetBean);
                        }
                    }
                    if ("arrived".equals(meetBean.getApplyStatus())) {
                        intent.putExtra("siteId", meetBean.getSiteId());
                        intent.setClass(context, MeetingInfoDetailActivity.class);
                        context.startActivity(intent);
                    } else if ("accept".equals(meetBean.getApplyStatus()) || "checking".equals(meetBean.getApplyStatus())) {
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            // Uses its own intent so that siteId and arg0 never ride on the intent
                            // kept for the login path.
                            Intent intent1 = new Intent(MyMeetingActivity.this, OtherInfoDetailsActivity.class);
                            intent1.putExtra("arg0", position);
                            intent1.putExtra("siteId", meetBean.getSiteId());
                            context.startActivity(intent1);
                        }
                    } else if ("retreat".equals(meetBean.getApplyStatus())) {
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            Intent intent1 = new Intent(MyMeetingActivity.this, MeetingRegistrationActivity.class);
                            intent1.putExtra("siteId", meetBean.getSiteId());
                            context.startActivity(intent1);
                        }
                    } else if ("reject".equals(meetBean.getApplyStatus())) {
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            Intent intent1 = new Intent(MyMeetingActivity.this, OtherInfoDetailsActivity.class);
                            intent1.putExtra("siteId", meetBean.getSiteId());
                            context.startActivity(intent1);
                        }
                    }
                } else if ("ing".equals(meetBean.getMeetingStatus())){
                    if ("arrived".equals(meetBean.getApplyStatus())) {
                        intent.putExtra("siteId", meetBean.getSiteId());
                        intent.setClass(context, MeetingInfoDetailActivity.class);
                        context.startActivity(intent);
                    } else if ("accept".equals(meetBean.getApplyStatus()) || "checking".equals(meetBean.getApplyStatus())) {
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            Intent intent1 = new Intent(MyMeetingActivity.this, OtherInfoDetailsActivity.class);
                            intent1.putExtra("arg0", position);
                            intent1.putExtra("siteId", meetBean.getSiteId());
                            context.startActivity(intent1);
                        }
                    } else if ("retreat".equals(meetBean.getApplyStatus())) {
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            Intent intent1 = new Intent(MyMeetingActivity.this, MeetingRegistrationActivity.class);
                            intent1.putExtra("siteId", meetBean.getSiteId());
                            context.startActivity(intent1);
                        }
                    } else if ("reject".equals(meetBean.getApplyStatus())) {
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            Intent intent1 = new Intent(MyMeetingActivity.this, OtherInfoDetailsActivity.class);
                            intent1.putExtra("siteId", meetBean.getSiteId());
                            context.startActivity(intent1);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Initial fetch of page 1. Both callbacks stop the loading animation and its timer before
        // touching the list or the empty-state image.
        RetrofitFactory.getInstance().getMyMeetingList(1, new RequestCallback<ListResponseBean<MeetBean>>() {
            @Override
            public void onSuccess(ListResponseBean<MeetBean> meetList) {
                finishLoadingAnim();
                cancelTimeTask();
                // After the first successful load, pageIndex goes from 1 to 2.
                pageIndex++;
                if (meetList.isLastPage()){
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
                mAdapter.setNewInstance(meetList.getData());
                ivMeetingDefault.setVisibility(View.GONE);
            }

            @Override
            public void onError(String errMsg) {
                finishLoadingAnim();
                cancelTimeTask();
                // On error the adapter keeps whatever rows it had and the empty-state image is
                // made visible.
                ivMeetingDefault.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void reloadData() {
        // Reloading goes through the same page-1 request as the first load.
        loadData();
    }


    /**
     * Reached only for a canApplyAndMeetingWait meeting with applyStatus noSubmit and a non-null
     * App.currentUser. When isYaoYue is "1", a centred dialog 70% of screen width with 0.6 dim
     * asks first; otherwise registration opens at once. Both paths set App.bType to 1 before
     * starting MeetingRegistrationActivity with siteId.
     */
    private void showYaoyueDialog(final MeetBean meetBean) {
        if ("1".equals(meetBean.getIsYaoYue())) {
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
                            // Only tv_no and tv_yes are registered through addOnClickListener.
                            // tv_yes falls through to default, so any click other than tv_no
                            // proceeds to registration.
                            switch (view.getId()) {
                                case R.id.tv_no:
                                    tDialog.dismiss();
                                    break;
                                case R.id.tv_yes:
                                default:
                                    App.bType=1;
                                    Intent intent=new Intent(MyMeetingActivity.this,MeetingRegistrationActivity.class);
                                    intent.putExtra("siteId",meetBean.getSiteId());
                                    startActivity(intent);
                                    // The dialog is dismissed only after the registration screen
                                    // has been started.
                                    tDialog.dismiss();
                                    break;
                            }
                        }
                    })
                    .create()
                    .show();
            } else {
            App.bType=1;
            Intent intent=new Intent(this,MeetingRegistrationActivity.class);
            intent.putExtra("siteId",meetBean.getSiteId());
            startActivity(intent);
            }
    }

}
