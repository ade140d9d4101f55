/*
 * Shows a paged list of homework items with pull-down refresh and pull-up load-more. initVariables
 * wires an adapter over a shared list and a paging presenter that reports back through updateView.
 * onResume, a pull-down, or any EventBus BaseResponse whose status is "success" restarts from page
 * 1 by clearing the list and requesting again. getData picks the teacher or student endpoint by
 * user type and sends the page number with a fixed page size of 10. updateView stores the returned
 * page and last-page flag. When the user type is not a student, a "新建" action opens the add
 * screen.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.HomeWorkAdapter;
import com.bribevan.qiaob.base.BaseLoadActivity;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodePagegetDataPre;
import com.bribevan.qiaob.base.UnCodeBasePageViewUpdateInte;
import com.bribevan.qiaob.entity.HomeWorkEntity;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 作业列表页面
 */

public class HomeWorkListActivity extends BaseLoadActivity implements UnCodeBasePageViewUpdateInte, PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.tv_right)
    public TextView rightTv;
    @BindView(R.id.tv_title)
    public TextView title;
    @BindView(R.id.lv_home_work_list)
    public PullToRefreshListView homeWorkListView;

    @BindView(R.id.iv_default_pic)
    public ImageView defaultPic;

    private HomeWorkAdapter homeWorkAdapter;
    /**
     * Task code handed to the presenter with each request and passed back as taskCode in
     * updateView, which does not check it.
     */
    private int GET_HOME_WORK_LIST = 1;
    private BaseUnCodePagegetDataPre<HomeWorkEntity> baseUnCodePagegetDataPre;
    /**
     * Next page number to request: reset to 1 by getFirstPageData, then overwritten and possibly
     * incremented in updateView.
     */
    private int page = 1;
    /**
     * Once true, onPullUpToRefresh stops the animation instead of requesting.
     */
    private boolean isLastPage;

    /**
     * Backing list shared with the adapter; it is cleared and appended in place, so each change is
     * followed by notifyDataSetChanged.
     */
    private List<HomeWorkEntity> homeWorkEntityList = new ArrayList<>();

    @Override
    public void initVariables() {
        homeWorkAdapter = new HomeWorkAdapter(HomeWorkListActivity.this, homeWorkEntityList);
        baseUnCodePagegetDataPre = new BaseUnCodePagegetDataPre<>(this);
        baseUnCodePagegetDataPre.setC(HomeWorkEntity.class);
        baseUnCodePagegetDataPre.setUnCodeBasePageViewUpdateInte(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_work_list);
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive BaseResponse events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        title.setText("作业管理");
        if (!App.currentUserType.isStudent()) {
            //右边显示新建
            rightTv.setText("新建");
            rightTv.setVisibility(View.VISIBLE);
        }
        homeWorkListView.setAdapter(homeWorkAdapter);
        homeWorkListView.setOnRefreshListener(HomeWorkListActivity.this);
        // BOTH enables the pull-down and pull-up callbacks below.
        homeWorkListView.setMode(PullToRefreshBase.Mode.BOTH);
        initLoadView(homeWorkListView);
        initLoadingAnim();
        initPostDelay();
        changeLoaingAnimBackGround(R.drawable.background_meeting_info);
    }

    @Override
    public void loadData() {

    }


    @Override
    protected void reloadData() {

    }

    @OnClick(R.id.iv_left)
    public void back(View v) {
        finish();
    }

    private void getData() {
        // Without a user type no request is made, so the list stays as getFirstPageData left it:
        // empty.
        if (App.currentUserType == null) {
            return;
        }
        String url;
        // Class advisors and teachers share the teacher endpoint; every other user type goes to
        // the student one.
        if (App.currentUserType.isClassAdvistor() || App.currentUserType.isTeacher()) {
            url = "http://app.school.example/api/hm/school/teacher/homework/list";
        } else {
            url = "http://app.school.example/api/hm/school/student/homework/list";
        }
        // Page and size go as strings, e.g. the first load sends page "1" and pageSize "10".
        String infoParams = new RequestParamsUtils.Build("homeWorkList")
                .putParams("userType", App.currentUserType.getUsertype())
                .putParams("page", String.valueOf(page))
                .putParams("pageSize", "10")
                .noEncodeParams();
        baseUnCodePagegetDataPre.getData(infoParams,
                url, GET_HOME_WORK_LIST);
    }

    @OnClick(R.id.tv_right)
    public void goToAddHomeWork(View view) {
        AddHomeWorkActivity.startActivity(HomeWorkListActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start and after the add
        // screen closes, so the list is rebuilt from page 1 each time.
        getFirstPageData();
    }

    private void getFirstPageData() {
        // Paging state and the shown list are reset before the request, so the response appended
        // in updateView lands in an empty list.
        page = 1;
        isLastPage = false;
        homeWorkEntityList.clear();
        homeWorkAdapter.notifyDataSetChanged();
        getData();
    }

    @Subscribe
    public void onEventMainThread(BaseResponse object) {
        if (object == null) {
            return;
        }
        // Only a "success" status triggers a reload; null events and other statuses are ignored.
        if ("success".equals(object.status)) {
            getFirstPageData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, HomeWorkListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void updateView(boolean isFirstPage, boolean isEmptyData, boolean isLastPage, BaseResponse baseResponse, List dataList, int page, int taskCode) {
        // Visibility changes, appending and page advance happen only when isFirstPage is set; the
        // pull animation is stopped on every call.
        this.page = page;
        this.isLastPage = isLastPage;
        if (isFirstPage) {
            finishLoadingAnim();
            cancelTimeTask();
            // An empty first page hides the list and shows the default picture; the visibility
            // checks skip calls that would change nothing.
            if (isEmptyData) {
                //显示默认图片
                if (homeWorkListView.getVisibility() == View.VISIBLE) {
                    homeWorkListView.setVisibility(View.GONE);
                }
                if (defaultPic.getVisibility() == View.GONE) {
                    defaultPic.setVisibility(View.VISIBLE);
                }
            } else {
                if (homeWorkListView.getVisibility() == View.GONE) {
                    homeWorkListView.setVisibility(View.VISIBLE);
                }
                if (defaultPic.getVisibility() == View.VISIBLE) {
                    defaultPic.setVisibility(View.GONE);
                }
                homeWorkEntityList.addAll(dataList);
                homeWorkAdapter.notifyDataSetChanged();
                // E.g. the presenter reports page 1 with more left: page becomes 2, so the next
                // pull-up asks for page 2.
                if (!isLastPage) {
                    this.page++;
                    initFirstPageHint(homeWorkListView);
                } else {
                    initLastPageHint(homeWorkListView);
                }
            }
        }
        finishLoadingAnim(homeWorkListView);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //下拉刷新
        getFirstPageData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //加载更多
        if (!isLastPage) {
            getData();
        } else {
            // With no further pages, only the pull-up animation is ended.
            finishLoadingAnim(homeWorkListView);
        }
    }


}
