/*
 * Lists the teachers of the signed-in user in a plain, non-refreshing list. initVariables creates
 * the paging presenter, registers this activity as its view callback and builds the adapter over
 * the shared list field. initView then binds the views and attaches that adapter, so it relies on
 * initVariables having run first. loadData sends a getTeacherList request carrying the current
 * user's uid and hzID. The presenter reports back through updateView, which either reveals the
 * placeholder image or appends the returned teachers and refreshes the adapter.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.MyTeacherListAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodePagegetDataPre;
import com.bribevan.qiaob.base.UnCodeBasePageViewUpdateInte;
import com.bribevan.qiaob.entity.TeacherListEntity;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的老师
 */

public class MyTeacherListActivity extends BaseFragmentActivity implements UnCodeBasePageViewUpdateInte<TeacherListEntity> {

    @BindView(R.id.tv_title)
    public TextView title;

    @BindView(R.id.plv_list_view)
    public PullToRefreshListView plv;

    @BindView(R.id.iv_default_pic)
    public ImageView defaultPic;

    /**
     * Request tag passed to getData alongside the URL of the teacher list request.
     */
    private final int GET_TEACHER_LIST = 1;

    /**
     * Backing list owned by this activity and shared by reference with the adapter, so rows added
     * to it show up once notifyDataSetChanged is called.
     */
    private List<TeacherListEntity> list = new ArrayList<>();
    private MyTeacherListAdapter myTeacherListAdapter;
    private BaseUnCodePagegetDataPre baseUnCodeGetDataPresent;


    @Override
    public void initVariables() {
        baseUnCodeGetDataPresent = new BaseUnCodePagegetDataPre<>(this);
        baseUnCodeGetDataPresent.setUnCodeBasePageViewUpdateInte(this);
        baseUnCodeGetDataPresent.setC(TeacherListEntity.class);
        myTeacherListAdapter = new MyTeacherListAdapter(this, list);
    }

    @OnClick({R.id.iv_left})
    public void clickBackButton(View view) {
        onBackPressed();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_other_school_category);
        ButterKnife.bind(this);
        title.setText("我的老师");
        // Pull-to-refresh gestures are turned off, so the list is filled only by the request sent
        // from loadData.
        plv.setMode(PullToRefreshBase.Mode.DISABLED);
        plv.setAdapter(myTeacherListAdapter);
    }

    @Override
    public void loadData() {
        String infoParams = new RequestParamsUtils.Build("getTeacherList")
                .putParams("uid", App.currentUser.uid)
                .putParams("hzID", App.currentUser.hzId)
                .noEncodeParams();

        baseUnCodeGetDataPresent.getData(infoParams, "http://api.school.example/api/hm/school/student/getTeacherList",
                GET_TEACHER_LIST);
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, MyTeacherListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void updateView(boolean success, boolean isEmpty, boolean isLastPage, BaseResponse object, List<TeacherListEntity> datas, int page, int type) {
        // On an empty result the current list is left as it is and only the placeholder image is
        // shown.
        if (isEmpty) {
            defaultPic.setVisibility(View.VISIBLE);
        } else {
            defaultPic.setVisibility(View.GONE);
            // Rows are appended to those already held rather than replacing them.
            list.addAll(datas);
            myTeacherListAdapter.notifyDataSetChanged();
        }
    }

}
