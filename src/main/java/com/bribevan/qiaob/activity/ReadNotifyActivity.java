/*
 * Lists the members who have read a notice or homework item, in a pull-to-refresh grid fetched 50
 * per page. The intent supplies the item id and its source type. `loadData` picks an endpoint by
 * that type and the current user's role, then hands the request to the presenter, which reports
 * back through `updateView`. `updateView` appends the rows, records the page and the last-page
 * flag, and moves `page` forward. Pulling down resets to page 1 with an empty list, and pulling up
 * fetches the next page unless the last one was reached. Tapping a member opens that member's
 * detail screen.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.ClassMemberAdapter;
import com.bribevan.qiaob.base.BaseLoadActivity;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodePagegetDataPre;
import com.bribevan.qiaob.base.UnCodeBasePageViewUpdateInte;
import com.bribevan.qiaob.entity.ClassMember;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class ReadNotifyActivity extends BaseLoadActivity implements PullToRefreshBase.OnRefreshListener2<GridView>, AdapterView.OnItemClickListener, UnCodeBasePageViewUpdateInte {
    private int comeType; //来源类型
    private String id; //通知或作业id
    @BindView(R.id.prg_read_notify_gride)
    public PullToRefreshGridView pullToRefreshGridView;
    @BindView(R.id.iv_default_pic)
    public ImageView defaultPic;
    private BaseUnCodePagegetDataPre baseUnCodeGetDataPresent;

    private final int GET_READ_LIST = 1;
    private ClassMemberAdapter memberAdapter;
    private List<ClassMember> memberList = new ArrayList<>();
    /**
     * Holds the next page to request; `updateView` overwrites it with the page the response
     * reports and adds one when more pages remain.
     */
    private int page = 1;
    private boolean isLastPage;

    @Override
    public void initVariables() {
        super.initVariables();
        id = getIntent().getStringExtra(NotifyDetailActivity.NOTICE_ID);
        comeType = getIntent().getIntExtra(NotifyDetailActivity.COME_TYPE, NotifyDetailActivity.NOTIFY_TYPE);
        baseUnCodeGetDataPresent =new BaseUnCodePagegetDataPre<ClassMember>(this);
        baseUnCodeGetDataPresent.setC(ClassMember.class);
        baseUnCodeGetDataPresent.setUnCodeBasePageViewUpdateInte(this);
        memberAdapter = new ClassMemberAdapter(this, memberList, false, false, false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_read_notify);
        ButterKnife.bind(this);
        pullToRefreshGridView.setOnItemClickListener(this);
        pullToRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshGridView.setOnRefreshListener(this);
        pullToRefreshGridView.setAdapter(memberAdapter);
    }

    @Override
    public void loadData() {
        // With no known user type, no request is sent and `updateView` is not reached.
        if(App.currentUserType!=null) {
            if (comeType == NotifyDetailActivity.NOTIFY_TYPE) {
                String url;
                // Only notices have a school-manager endpoint; the homework branch below sends
                // managers to the student URL.
                if (App.currentUserType.isSchoolManager()) {
                    url="http://school.example/api/hm/manager/notice/getReadUserList";
                } else if (App.currentUserType.isTeacher() || App.currentUserType.isClassAdvistor()) {
                    url="http://school.example/api/hm/school/teacher/notice/getReadUserList";
                } else {
                    url="http://school.example/api/hm/school/student/notice/getReadUserList";
                }
                // The page parameter is read from the field at call time, so a pull-up after page
                // 1 requests page 2.
                String infoParams=new RequestParamsUtils.Build("getReadList").putParams("noticeId",id).putParams("page",String.valueOf(page)).putParams("pageSize", "50").noEncodeParams();
                baseUnCodeGetDataPresent.getData(infoParams,url,GET_READ_LIST);

            } else {
                String url;
                if (App.currentUserType.isTeacher() || App.currentUserType.isClassAdvistor()) {
                    url="http://school.example/api/hm/school/teacher/homework/getReadUserList";
                } else {
                    url="http://school.example/api/hm/school/student/homework/getReadUserList";
                }
                String infoParams=new RequestParamsUtils.Build("getReadList").putParams("homeworkId",id).putParams("page",String.valueOf(page)).putParams("pageSize", "50").noEncodeParams();
                baseUnCodeGetDataPresent.getData(infoParams,url,GET_READ_LIST);
            }
        }
    }

    @Override
    protected void reloadData() {

    }

    @OnClick(R.id.iv_left)
    public void backButton(View view) {
        finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // The list is cleared and the adapter notified before reloading, so the next `updateView`
        // appends to an empty grid instead of after stale rows.
        page = 1;
        memberList.clear();
        memberAdapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // On the last page, only the refresh animation is stopped, so the pull-up gesture does not
        // hang.
        if (!isLastPage) {
            loadData();
        } else {
            finishLoadingAnim(pullToRefreshGridView);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // `position` indexes straight into `memberList`, which is the same list the adapter
        // displays.
        FriendDetailFragment.startByAccount(this, memberList.get(position).getAccount());
    }

    @Override
    public void updateView(boolean isSuccess, boolean isEmpty, boolean isLastPage, BaseResponse object, List dataList, int page, int type) {
        // Failed responses and other request types leave the list untouched, but the animation is
        // still stopped below.
        if(isSuccess&&object!=null&&type==GET_READ_LIST) {
            // For example, a response for page 1 that is not the last sets `page` to 1, and the
            // increment below makes the next pull-up ask for page 2.
            this.page = page;
            this.isLastPage = isLastPage;
            memberList.addAll(dataList);
            memberAdapter.notifyDataSetChanged();
            if (!isEmpty) {
                if (!isLastPage) {
                    this.page++;
                    initFirstPageHint(pullToRefreshGridView);
                }else {
                    initLastPageHint(pullToRefreshGridView);
                }
            } else {
                // A successful but empty page shows the placeholder image instead of advancing
                // paging.
                defaultPic.setVisibility(View.VISIBLE);
            }
        }
        finishLoadingAnim(pullToRefreshGridView);
    }

    /**
     * Callers pass the item id and `NOTIFY_TYPE` or another type; any other type selects the
     * homework endpoints.
     */
    public static void startActivity(Context context, String noticeId, int comType) {
        Intent intent = new Intent(context, ReadNotifyActivity.class);
        intent.putExtra(NotifyDetailActivity.NOTICE_ID, noticeId);
        intent.putExtra(NotifyDetailActivity.COME_TYPE, comType);
        context.startActivity(intent);
    }
}
