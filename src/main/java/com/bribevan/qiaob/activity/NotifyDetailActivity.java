/*
 * Shows the detail of either a notice or a homework item, chosen by the come type extra, inside a
 * web view rendered by NotifyDetailUtils, together with a read counter. initVariables reads the
 * id, come type and notification flag from the launching intent. The request is made in onResume
 * rather than loadData, so the detail is fetched again each time the screen comes back into view.
 * When the screen is opened from a notification, the request waits for a signed-in user, and
 * otherwise a login prompt is shown. The endpoint depends on the come type and the current user's
 * role, and updateView parses the response data and refreshes both the page and the count.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseLoadActivity;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodeGetDataPresent;
import com.bribevan.qiaob.base.UnCodeBaseViewUpdateInterface;
import com.bribevan.qiaob.entity.NotifyDetailEntity;
import com.bribevan.qiaob.utils.NotifyDetailUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.TextUtils;

public class NotifyDetailActivity extends BaseLoadActivity implements UnCodeBaseViewUpdateInterface {
    /**
     * Intent extra keys shared by both startActivity overloads and by initVariables.
     */
    public static String NOTICE_ID = "notice_id";
    public static String COME_TYPE = "come_type";
    public static String FROM_NOTIFICATION = "from_notification";
    /**
     * Come type values; any value other than NOTIFY_TYPE is handled as homework.
     */
    public static int NOTIFY_TYPE = 1;
    public static int HOME_WORK_TYPE = 2;

    @BindView(R.id.wv_notify_detail)
    public WebView webDetail;

    @BindView(R.id.tv_read_count)
    public TextView readCount;

    @BindView(R.id.ll_exception_container)
    public RelativeLayout exceptionConatiner;

    @BindView(R.id.bt_login)
    public Button loginButton;

    private final int GET_NOTICE_DETAIL = 3;
    private String id;
    private int comeType;
    private boolean fromNotification;

    private NotifyDetailUtils notifyDetailUtils;
    private BaseUnCodeGetDataPresent baseUnCodeGetDataPresent;

    @Override
    public void initVariables() {
        id = getIntent().getStringExtra(NOTICE_ID);
        // A missing come type defaults to a notice.
        comeType = getIntent().getIntExtra(COME_TYPE, NOTIFY_TYPE);
        fromNotification = getIntent().getBooleanExtra(FROM_NOTIFICATION, false);
        baseUnCodeGetDataPresent = new BaseUnCodeGetDataPresent(this);
        baseUnCodeGetDataPresent.setNewBaseViewUdpateInterface(this);
        notifyDetailUtils = new NotifyDetailUtils(this);
        notifyDetailUtils.setNoticeId(id);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notify_detail);
        ButterKnife.bind(this);
        notifyDetailUtils.setWebDetail(webDetail);
    }

    @Override
    public void loadData() {

    }

    private void getData() {
        // No request is made while the user type is unknown.
        if (App.currentUserType != null) {
            String url;
            if (comeType == NOTIFY_TYPE) {
                // Managers get their own notice endpoint, teachers and class advisors share one,
                // and every other role uses the student endpoint.
                if (App.currentUserType.isSchoolManager()) {
                    url = "http://api.school.example/api/hm/manager/notice/noticeDetail";
                } else if (App.currentUserType.isTeacher() || App.currentUserType.isClassAdvistor()) {
                    url = "http://api.school.example/api/hm/school/teacher/notice/noticeDetail";
                } else {
                    url = "http://api.school.example/api/hm/school/student/notice/noticeDetail";
                }
                String infoParams = new RequestParamsUtils.Build("noticeDetail")
                        .putParams("userType", App.currentUserType.getUsertype())
                        .putParams("noticeId", id)
                        .noEncodeParams();
                baseUnCodeGetDataPresent.getData(infoParams, url, GET_NOTICE_DETAIL);
            } else {
                if (App.currentUserType.isTeacher() || App.currentUserType.isClassAdvistor()) {
                    url = "http://api.school.example/api/hm/school/teacher/homework/detail";
                } else {
                    url = "http://api.school.example/api/hm/school/student/homework/detail";
                }
                String infoParams = new RequestParamsUtils.Build("homeWorkDetail")
                        .putParams("userType", App.currentUserType.getUsertype())
                        .putParams("homeworkId", id)
                        .noEncodeParams();
                // Homework uses the same request tag as notices, so updateView handles both
                // responses in one path.
                baseUnCodeGetDataPresent.getData(infoParams, url, GET_NOTICE_DETAIL);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Normal launches fetch directly; only notification launches check the login state first.
        if (!fromNotification) {
            getData();
        } else {
            if (App.isLogin()) {
                // If the user is logged in but the uid is empty, nothing is fetched and the
                // exception container keeps its current visibility.
                if (TextUtils.isNotEmpty(App.currentUser.uid)) {
                    exceptionConatiner.setVisibility(View.GONE);
                    getData();
                }
            } else {
                exceptionConatiner.setVisibility(View.VISIBLE);
                loginButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void reloadData() {

    }

    @OnClick(R.id.iv_back_button)
    public void back(View v) {
        finish();
    }

    @OnClick(R.id.tv_read_count)
    public void gotoReadListActivty(View v) {
        // Compares with the exact text updateView writes for a zero count, including the two
        // trailing spaces, so a zero count does not open the read list. Both strings must change
        // together.
        if (!"已读：0  ".equals(readCount.getText().toString())) {
            ReadNotifyActivity.startActivity(this, id, comeType);
        }
    }


    @OnClick(R.id.bt_login)
    public void login(View v) {
        LoginActivity.start(this);
    }

    public static Intent startActivity(Context context, String id, int comType) {
        Intent intent = new Intent(context, NotifyDetailActivity.class);
        intent.putExtra(NOTICE_ID, id);
        intent.putExtra(COME_TYPE, comType);
        context.startActivity(intent);
        return intent;
    }

    public static Intent startActivity(Context context, String id, int comType, boolean isFromNotification) {
        Intent intent = new Intent(context, NotifyDetailActivity.class);
        intent.putExtra(NOTICE_ID, id);
        intent.putExtra(COME_TYPE, comType);
        intent.putExtra(FROM_NOTIFICATION, isFromNotification);
        // For notification launches the intent is only built and returned, and the caller decides
        // how to start it.
        if (!isFromNotification) {
            context.startActivity(intent);
        }
        return intent;
    }

    @Override
    public void updateView(boolean success, boolean isEmpty, boolean isLastPage, BaseResponse object, int page, int type) {
        // Failed or missing responses leave the page unchanged.
        if (success && object != null) {
            NotifyDetailEntity notifyDetailEntity = JSON.parseObject(object.data, NotifyDetailEntity.class);
            if (notifyDetailEntity != null) {
                notifyDetailUtils.refreshView(notifyDetailEntity);
                // The two trailing spaces are part of the format that gotoReadListActivty checks
                // against.
                readCount.setText("已读：" + notifyDetailEntity.getRead_num() + "  ");
            }
        }
    }
}
