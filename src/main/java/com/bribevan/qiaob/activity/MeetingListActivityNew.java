/*
 * Shows a paged list of meetings fetched with RetrofitFactory.getMeetingList and sends taps to
 * detail, sign-in, registration or login screens. initView builds the views and wires the
 * listeners. loadData and refreshData fetch page 1 and replace the list, while loadMoreData
 * appends the page held in pageIndex. The row's meetingStatus and applyStatus pick the screen a
 * child click opens, and most branches first check App.currentUser. Pull-to-refresh stays disabled
 * until the first load has answered.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.MeetingListAdapterNew;
import com.bribevan.qiaob.base.BaseFragmentActivity;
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

public class MeetingListActivityNew extends BaseFragmentActivity {
    private TitleBar mTitleBar;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecycleView;

    private MeetingListAdapterNew mAdapter;
    /**
     * Next page number for loadMoreData. loadData and refreshData set it to 2 after a page 1 that
     * is not the last, and each non-last load-more page adds one. For example, page 1 not last
     * gives 2, then page 2 not last gives 3.
     */
    private int pageIndex = 1;

    /**
     * Nothing needs preparing before the views are built.
     */
    @Override
    protected void initVariables() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_meeting_list);
        mTitleBar = findViewById(R.id.title_bar);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecycleView = findViewById(R.id.recycleView);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setDragRate(0.5f);
        // Paging comes from the adapter's load-more module, so the layout's own footer loading
        // stays off.
        mRefreshLayout.setEnableLoadMore(false);
        // Kept off until loadData's callback turns it on, so a refresh cannot overlap the first
        // page request.
        mRefreshLayout.setEnableRefresh(false);

        mAdapter = new MeetingListAdapterNew();
        // When the first page does not fill the screen, load-more is not triggered by itself.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);

        // Makes the status bar transparent, pads the title bar below it and uses dark status icons
        // for a light background.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(mTitleBar)
                .statusBarDarkFont(true)
                .init();

        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fired by the adapter near the list end until loadMoreEnd is called. loadMoreData
        // requests the page in pageIndex.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        // A tap on the row itself opens the meeting detail for its siteId, whatever the meeting or
        // apply status.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MeetBean shiting = (MeetBean) adapter.getData().get(position);
                Intent intent1 = new Intent(MeetingListActivityNew.this, MeetingInfoDetailActivity.class);
                intent1.putExtra("siteId", shiting.getSiteId());
                startActivity(intent1);
            }
        });


        // Routes by meetingStatus first, then applyStatus. Combinations that no branch names do
        // nothing. The two top-level checks test different meetingStatus values, so at most one of
        // them runs.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Context context = MeetingListActivityNew.this;
                MeetBean homeMeeting = (MeetBean) adapter.getData().get(position);

                //会议进行中
                if ("ing".equals(homeMeeting.getMeetingStatus())) {
                    //进入提前签到
                    if ("arrived".equals(homeMeeting.getApplyStatus())) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("siteId", homeMeeting.getSiteId());
                        intent1.setClass(context, MeetingInfoDetailActivity.class);
                        startActivity(intent1);
                        //进入签到
                    } else if ("accept".equals(homeMeeting.getApplyStatus()) || "checking".equals(homeMeeting.getApplyStatus())) {
                        // Signed-out users get a toast and the login screen instead of the target.
                        // The same guard repeats in the branches below.
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent1 = new Intent(MeetingListActivityNew.this, OtherInfoDetailsActivity.class);
                            // Only the accept and checking branches pass the adapter position,
                            // under the key "arg0", along with siteId.
                            intent1.putExtra("arg0", position);
                            intent1.putExtra("siteId", homeMeeting.getSiteId());
                            startActivity(intent1);
                        }
                        //进入重新选择
                    } else if ("retreat".equals(homeMeeting.getApplyStatus())) {

                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // A retreat status sends the user back to registration for the same
                            // siteId.
                            Intent intent = new Intent(MeetingListActivityNew.this, MeetingRegistrationActivity.class);
                            intent.putExtra("siteId", homeMeeting.getSiteId());
                            startActivity(intent);
                        }

                        //进入重新选择
                    } else if ("reject".equals(homeMeeting.getApplyStatus())) {

                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // A reject status opens the same screen as accept, but without the
                            // "arg0" position extra.
                            Intent intent = new Intent(MeetingListActivityNew.this, OtherInfoDetailsActivity.class);
                            intent.putExtra("siteId", homeMeeting.getSiteId());
                            startActivity(intent);
                        }
                    }
                }

                //等待报名
                if ("canApplyAndMeetingWait".equals(homeMeeting.getMeetingStatus())
                        || "noApplyAndMeetingWait".equals(homeMeeting.getMeetingStatus())) {

                    // Registration starts only when the status is canApplyAndMeetingWait and
                    // nothing has been submitted. noApplyAndMeetingWait with noSubmit opens
                    // nothing. noSubmit matches none of the applyStatus checks below, so only one
                    // action runs.
                    if ("canApplyAndMeetingWait".equals(homeMeeting.getMeetingStatus()) && "noSubmit".equals(homeMeeting.getApplyStatus())) {

                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            showYaoyueDialog(homeMeeting);
                        }
                    }

                    //进入提前签到
                    if ("arrived".equals(homeMeeting.getApplyStatus())) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("siteId", homeMeeting.getSiteId());
                        intent1.setClass(context, MeetingInfoDetailActivity.class);
                        startActivity(intent1);

                        //进入签到
                    } else if ("accept".equals(homeMeeting.getApplyStatus()) || "checking".equals(homeMeeting.getApplyStatus())) {
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent1 = new Intent(MeetingListActivityNew.this, OtherInfoDetailsActivity.class);
                            intent1.putExtra("arg0", position);
                            intent1.putExtra("siteId", homeMeeting.getSiteId());
                            startActivity(intent1);
                        }
                        //进入重新选择
                    } else if ("retreat".equals(homeMeeting.getApplyStatus())) {

                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MeetingListActivityNew.this, MeetingRegistrationActivity.class);
                            intent.putExtra("siteId", homeMeeting.getSiteId());
                            startActivity(intent);
                        }

                        //进入重新选择
                    } else if ("reject".equals(homeMeeting.getApplyStatus())) {

                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MeetingListActivityNew.this, OtherInfoDetailsActivity.class);
                            intent.putExtra("siteId", homeMeeting.getSiteId());
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {

        // Always requests page 1. setNewInstance replaces the adapter's whole list rather than
        // appending.
        RetrofitFactory.getInstance().getMeetingList(1, new RequestCallback<ListResponseBean<MeetBean>>() {
            @Override
            public void onSuccess(ListResponseBean<MeetBean> data) {
                mAdapter.setNewInstance(data.getData());
                // On the last page, loadMoreEnd stops further load-more calls. Otherwise the next
                // request is page 2.
                if (data.isLastPage()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    pageIndex = 2;
                }
                // Pull-to-refresh is disabled in initView and only turned on after the first page
                // request finishes, so a refresh cannot run while the initial load is in flight.
                // On error it is also turned on so the user can retry.
                mRefreshLayout.setEnableRefresh(true);
            }

            @Override
            public void onError(String errMsg) {
                // On failure the error text is shown and the list keeps whatever it had, which is
                // empty on first entry. Refresh is still enabled so the user can retry by pulling.
                Toast.makeText(MeetingListActivityNew.this, errMsg, Toast.LENGTH_SHORT).show();
                mRefreshLayout.setEnableRefresh(true);
            }
        });
    }

    private void loadMoreData() {
        // Appends the page in pageIndex to the current list.
        RetrofitFactory.getInstance().getMeetingList(pageIndex, new RequestCallback<ListResponseBean<MeetBean>>() {
            @Override
            public void onSuccess(ListResponseBean<MeetBean> data) {
                // addData appends after the existing items, so the row positions used by the click
                // handlers keep counting across pages.
                mAdapter.addData(data.getData());
                if (data.isLastPage()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // loadMoreComplete lets the module trigger again. pageIndex moves forward only
                    // here, after a successful non-last page.
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    pageIndex++;
                }
            }

            @Override
            public void onError(String errMsg) {
                // pageIndex is left unchanged, so a retry from the failure state requests the same
                // page again.
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }


    /**
     * Reloads from page 1 and replaces the list, then resets pageIndex the same way loadData does.
     */
    private void refreshData() {
        RetrofitFactory.getInstance().getMeetingList(1, new RequestCallback<ListResponseBean<MeetBean>>() {
            @Override
            public void onSuccess(ListResponseBean<MeetBean> data) {
                mAdapter.setNewInstance(data.getData());
                if (data.isLastPage()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    pageIndex = 2;
                }
                // finishRefresh(true) ends the header animation as a success.
                mRefreshLayout.finishRefresh(true);
            }

            @Override
            public void onError(String errMsg) {
                // The header ends in its failed state, and the list currently shown is kept.
                mRefreshLayout.finishRefresh(false);
            }
        });
    }


    //弹出邀约出席码窗口
    private void showYaoyueDialog(MeetBean meetBean) {
        //判断此会议是否需要邀约出席码
        if ("1".equals(meetBean.getIsYaoYue())) {
            //弹出弹窗
            new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_meeting_code)
                    .setScreenWidthAspect(this, 0.7f)
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .addOnClickListener(R.id.tv_no, R.id.tv_yes)
                    .setOnViewClickListener(new OnViewClickListener() {
                        // Only tv_no and tv_yes are registered for clicks, so any click that is
                        // not tv_no is tv_yes.
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {

                            // Declining only closes the dialog.
                            if (view.getId() == R.id.tv_no) {
                                tDialog.dismiss();
                            } else {
                                // Confirming sets App.bType to 1 before opening registration for
                                // this siteId, then closes the dialog.
                                App.bType = 1;
                                Intent intent2 = new Intent(MeetingListActivityNew.this, MeetingRegistrationActivity.class);
                                intent2.putExtra("siteId", meetBean.getSiteId());
                                startActivity(intent2);
                                tDialog.dismiss();
                            }
                        }
                    })
                    .create()
                    .show();
        } else {
            // When getIsYaoYue is anything but "1", including null, the dialog is skipped.
            // Registration opens directly, with the same App.bType setting as the confirm path.
            App.bType = 1;
            Intent intent = new Intent(this, MeetingRegistrationActivity.class);
            intent.putExtra("siteId", meetBean.getSiteId());
            startActivity(intent);
        }
    }

}
