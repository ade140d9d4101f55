/*
 * Shows the meetings that match a search keyword in a paged list, and routes taps on a meeting to
 * detail, registration or login screens. newInstance puts the keyword in the argument bundle, and
 * initVariables reads it back. loadData then fetches page 1, refreshData fetches page 1 again on
 * pull-down, and loadMoreData fetches the page held in pageIndex and appends it. All three loaders
 * share pageIndex and the adapter. A page-1 load replaces the adapter's data and sets pageIndex to
 * 2 unless the server reports the last page, and each later page that loads and is not the last
 * advances it by one.
 */
package com.bribevan.qiaob.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.bribevan.qiaob.activity.MeetingInfoDetailActivity;
import com.bribevan.qiaob.activity.MeetingRegistrationActivity;
import com.bribevan.qiaob.activity.OtherInfoDetailsActivity;
import com.bribevan.qiaob.adapter.MeetingListAdapterNew;
import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.entity.MeetBean;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.response.ListResponseBean;
import com.bribevan.qiaob.utils.WidgetUtils;
import com.bribevan.qiaob.widget.tdialog.TDialog;
import com.bribevan.qiaob.widget.tdialog.base.BindViewHolder;
import com.bribevan.qiaob.widget.tdialog.listener.OnViewClickListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SearchMeetingFragment extends BaseLoadingFragment {
    /**
     * Bundle key that both newInstance and initVariables use for the search keyword. If the two
     * ever used different keys, the keyword would read back as null.
     */
    private static String KEY = "key";
    private ImageView nosearchResult;
    private MeetingListAdapterNew mAdapter;
    private RecyclerView mRecycleView;
    private SmartRefreshLayout mRefreshLayout;
    private String keyWord;
    /**
     * Next page for loadMoreData to request. Page 1 only ever comes from loadData or refreshData,
     * so after either returns a non-final page this is 2. A third page that loads and is not the
     * last moves it to 4.
     */
    private int pageIndex = 1;


    /**
     * Build the fragment through this method. The keyword travels in the arguments bundle, so it
     * survives the framework recreating the fragment, and initVariables reads it without a null
     * check.
     */
    public static SearchMeetingFragment newInstance(String key) {
        SearchMeetingFragment searchMeetingFragment = new SearchMeetingFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, key);
        searchMeetingFragment.setArguments(bundle);
        return searchMeetingFragment;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        // Requires the arguments set by newInstance, because getArguments() is dereferenced
        // directly.
        this.keyWord = this.getArguments().getString(KEY);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_search_result_new;
    }

    @Override
    protected void initView() {
        super.initView();
        changeLoaingAnimBackGround(R.drawable.background_meeting_info);
        initLoadingAnim(view);
        WidgetUtils.hideInput(context);
        nosearchResult = (ImageView) view.findViewById(R.id.no_search_result);
        mRecycleView = view.findViewById(R.id.recycleView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setDragRate(0.5f);
        // The layout's own load-more stays off because paging runs through the adapter's load-more
        // module below. Pull-to-refresh stays off until loadData succeeds, so a failed first load
        // cannot be pulled to refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mAdapter = new MeetingListAdapterNew();
        // Load-more is not triggered while the first page does not fill the screen, so a short
        // result list does not at once request pageIndex.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        mRecycleView.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshData();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {

                // Casts the tapped item to MeetBean and opens its detail screen by siteId,
                // whatever its meeting or apply status.
                MeetBean mInfo = (MeetBean) baseQuickAdapter.getData().get(i);
                Context context = getContext();

                Intent intent = new Intent(context, MeetingInfoDetailActivity.class);
                intent.putExtra("siteId", mInfo.getSiteId());
                context.startActivity(intent);
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                MeetBean mInfo = (MeetBean) baseQuickAdapter.getData().get(i);
                // The tap is routed by two server strings. getMeetingStatus picks the branch (a
                // waiting meeting, or "ing"), and getApplyStatus picks the target screen. Any
                // other meeting status, or an apply status not matched inside a branch, does
                // nothing. Every target except the arrived detail screen first checks
                // App.currentUser. When it is null, a log-in toast shows and LoginActivity opens
                // instead.
                Context context = getContext();
                //当前报名状态
                if ("canApplyAndMeetingWait".equals(mInfo.getMeetingStatus()) || "noApplyAndMeetingWait".equals(mInfo.getMeetingStatus())) {

                    // Only an open meeting with no submitted application reaches showYaoyueDialog.
                    // noSubmit matches none of the statuses tested in the chain below, so this
                    // block and that chain never both fire.
                    if (("canApplyAndMeetingWait".equals(mInfo.getMeetingStatus()) && "noSubmit".equals(mInfo.getApplyStatus()))) {//可以报名
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent2 = new Intent();
                            intent2.setClass(context, LoginActivity.class);
                            context.startActivity(intent2);
                        } else
                            showYaoyueDialog(mInfo);
                    }

                    if ("arrived".equals(mInfo.getApplyStatus())) {//已签到
                        Intent intent1 = new Intent();
                        intent1.putExtra("siteId", mInfo.getSiteId());
                        intent1.setClass(context, MeetingInfoDetailActivity.class);
                        context.startActivity(intent1);

                    } else if ("accept".equals(mInfo.getApplyStatus()) || "checking".equals(mInfo.getApplyStatus())) {
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent2 = new Intent();
                            intent2.setClass(context, LoginActivity.class);
                            context.startActivity(intent2);
                        } else {
                            Intent intent = new Intent(context, OtherInfoDetailsActivity.class);
                            // arg0 carries the adapter position along with siteId. The reject
                            // branch below sends only siteId to the same activity.
                            intent.putExtra("arg0", i);
                            intent.putExtra("siteId", mInfo.getSiteId());
                            context.startActivity(intent);
                        }

                    } else if ("retreat".equals(mInfo.getApplyStatus())) {//已退回
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent2 = new Intent();
                            intent2.setClass(context, LoginActivity.class);
                            context.startActivity(intent2);
                        } else {
                            Intent intent = new Intent(context, MeetingRegistrationActivity.class);
                            // App.bType is set to 1 before registration opens, as showYaoyueDialog
                            // also does on both of its paths.
                            App.bType = 1;
                            intent.putExtra("siteId", mInfo.getSiteId());
                            context.startActivity(intent);
                        }
                    } else if ("reject".equals(mInfo.getApplyStatus())) {//已拒绝
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent2 = new Intent();
                            intent2.setClass(context, LoginActivity.class);
                            context.startActivity(intent2);
                        } else {
                            Intent intent = new Intent(context, OtherInfoDetailsActivity.class);
                            intent.putExtra("siteId", mInfo.getSiteId());
                            context.startActivity(intent);
                        }
                    }
                } else if ("ing".equals(mInfo.getMeetingStatus())) {//会议进行中
                    /**
                     * 已签到（arrived）点击进入会议详情。
                     已审核（accept）检索码输入框
                     审核中（checking）检索码输入框
                     已退回（retreat）点击返回报名表单
                     已拒绝（reject）已拒绝跳转报名表单页面，但报名按钮均不可点击
                     */
                    if ("arrived".equals(mInfo.getApplyStatus())) {
                        // In the ongoing branch, arrived sits in its own if, separate from the
                        // tests below. The statuses are distinct strings, so at most one screen
                        // opens.
                        Intent intent1 = new Intent();
                        intent1.putExtra("siteId", mInfo.getSiteId());
                        intent1.setClass(context, MeetingInfoDetailActivity.class);
                        context.startActivity(intent1);

                    }
                    if ("accept".equals(mInfo.getApplyStatus()) || "checking".equals(mInfo.getApplyStatus())) {
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent2 = new Intent();
                            intent2.setClass(context, LoginActivity.class);
                            context.startActivity(intent2);
                        } else {
                            Intent intent = new Intent(context, OtherInfoDetailsActivity.class);
                            intent.putExtra("arg0", i);
                            intent.putExtra("siteId", mInfo.getSiteId());
                            context.startActivity(intent);
                        }

                    }
                    if ("retreat".equals(mInfo.getApplyStatus())) {//已退回
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent2 = new Intent();
                            intent2.setClass(context, LoginActivity.class);
                            context.startActivity(intent2);
                        } else {
                            // This path opens registration without assigning App.bType, so
                            // App.bType keeps whatever value was last stored in it.
                            Intent intent = new Intent(context, MeetingRegistrationActivity.class);
                            intent.putExtra("siteId", mInfo.getSiteId());
                            context.startActivity(intent);
                        }
                    } else if ("reject".equals(mInfo.getApplyStatus())) {//已拒绝
                        if (App.currentUser == null) {
                            Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            Intent intent2 = new Intent();
                            intent2.setClass(context, LoginActivity.class);
                            context.startActivity(intent2);
                        } else {
                            Intent intent = new Intent(context, OtherInfoDetailsActivity.class);
                            intent.putExtra("siteId", mInfo.getSiteId());
                            context.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void reloadData() {
        // Retry path for the base class. It repeats the full first-page load, including showing
        // the list and enabling refresh.
        loadData();
    }

    @Override
    protected void loadData() {

        // Always requests page 1 with the stored keyword. On success the list is shown and its
        // data replaced; on error the empty-result image takes its place. A successful response
        // with no items still shows the empty list, because only onError shows the image.
        RetrofitFactory.getInstance()
                .getMeetingSearchList(keyWord, 1, new RequestCallback<ListResponseBean<MeetBean>>() {
                    @Override
                    public void onSuccess(ListResponseBean<MeetBean> data) {
                        loadSuccess();
                        mRecycleView.setVisibility(View.VISIBLE);
                        nosearchResult.setVisibility(View.GONE);
                        mAdapter.setNewInstance(data.getData());
                        // When page 1 is already the last, loadMoreEnd stops further load-more
                        // calls and pageIndex stays as it was. Otherwise page 2 is next.
                        if (data.isLastPage()) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            pageIndex = 2;
                        }
                        mRefreshLayout.setEnableRefresh(true);
                    }

                    @Override
                    public void onError(String errMsg) {
                        loadSuccess();
                        mRecycleView.setVisibility(View.GONE);
                        nosearchResult.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 加载更多
     */
    private void loadMoreData() {
        // Requests pageIndex and appends its items after the ones already shown.
        RetrofitFactory.getInstance().getMeetingSearchList(keyWord, pageIndex, new RequestCallback<ListResponseBean<MeetBean>>() {
            @Override
            public void onSuccess(ListResponseBean<MeetBean> data) {
                mAdapter.addData(data.getData());
                if (data.isLastPage()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // loadMoreComplete lets the module trigger again. pageIndex advances only
                    // here, so a final page leaves it at the page that was just requested.
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    pageIndex++;
                }
            }

            @Override
            public void onError(String errMsg) {
                // pageIndex is unchanged on failure, so the next load-more asks for the same page
                // again.
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void refreshData() {
        // Fetches page 1 again with the same keyword. Replacing the data drops every page loaded
        // so far, and pageIndex goes back to 2 so load-more restarts there.
        RetrofitFactory.getInstance().getMeetingSearchList(keyWord, 1, new RequestCallback<ListResponseBean<MeetBean>>() {
            @Override
            public void onSuccess(ListResponseBean<MeetBean> data) {
                mAdapter.setNewInstance(data.getData());
                if (data.isLastPage()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    pageIndex = 2;
                }
                mRefreshLayout.finishRefresh(true);
            }

            @Override
            public void onError(String errMsg) {
                // On error the items already loaded stay in the adapter. Only the refresh header
                // closes, marked as failed.
                mRefreshLayout.finishRefresh(false);
            }
        });
    }

    private void showYaoyueDialog(MeetBean meetBean) {
        // When getIsYaoYue equals "1", a confirmation dialog shows before registration. Any other
        // value, including null, goes straight to registration.
        if ("1".equals(meetBean.getIsYaoYue())) {
            // The dialog is held by the child fragment manager, sized to 70% of the screen width,
            // and closes on a tap outside. Only tv_no and tv_yes are wired to the click listener.
            new TDialog.Builder(getChildFragmentManager())
                    .setLayoutRes(R.layout.dialog_meeting_code)
                    .setScreenWidthAspect(getContext(), 0.7f)
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.6f)     //黑暗度
                    .setCancelableOutside(true)
                    .addOnClickListener(R.id.tv_no, R.id.tv_yes)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            // tv_no only closes the dialog. The other wired view, tv_yes, sets
                            // App.bType to 1, opens registration for this meeting's siteId, and
                            // then closes the dialog.
                            if (view.getId() == R.id.tv_no) {
                                tDialog.dismiss();
                            } else {
                                App.bType = 1;
                                Intent intent2 = new Intent(getActivity(), MeetingRegistrationActivity.class);
                                intent2.putExtra("siteId", meetBean.getSiteId());
                                startActivity(intent2);
                                tDialog.dismiss();
                            }
                        }
                    })
                    .create()
                    .show();
        } else {
            App.bType = 1;
            Intent intent = new Intent(getActivity(), MeetingRegistrationActivity.class);
            intent.putExtra("siteId", meetBean.getSiteId());
            startActivity(intent);
        }
    }
}
