/*
 * Drives a screen for writing a new school notice or editing an existing one, on top of the news
 * editor it extends. startActivity may pass a list entity, and initVariables copies that entity's
 * _id into detailId. An empty detailId picks the "new" title and a blank editor. A set detailId
 * picks the "edit" title and requests the notice through the presenter; the reply reaches
 * updateView, which parses it into notifyDetialBean and loads it into the editor. Continue copies
 * title and content into that bean and opens CommitNotifyActivity, and an UPLOAD_OK result closes
 * this screen.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodeGetDataPresent;
import com.bribevan.qiaob.base.UnCodeBaseViewUpdateInterface;
import com.bribevan.qiaob.entity.NotifyDetialBean;
import com.bribevan.qiaob.entity.NotifyListEntify;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;

/**
 * 编辑
 */

public class EditNotifyActivity extends EditNewsActivity implements UnCodeBaseViewUpdateInterface {

    private int GET_NOTITY_DETAIL = 1;
    private BaseUnCodeGetDataPresent baseUnCodeGetDataPresent;
    public static int SCHOOL_MANAGER_CODE = 5;
    public static int SCHOOL_HEAD_TEACHER_CODE = 6;
    private NotifyListEntify notifyListEntify;
    public static final String NOTIFY_LIST_ENTITY = "notify_list_entity";
    private NotifyDetialBean notifyDetialBean;

    @Override
    public void initVariables() {
        super.initVariables();
        isSchool = true;
        baseUnCodeGetDataPresent = new BaseUnCodeGetDataPresent(this);
        // Registers this activity as the presenter's UnCodeBaseViewUpdateInterface, so the detail
        // reply requested in loadData comes back through updateView.
        baseUnCodeGetDataPresent.setNewBaseViewUdpateInterface(this);
        // With no extra, notifyListEntify stays null and detailId is left as the parent set it, so
        // the screen behaves as a new notice.
        notifyListEntify = (NotifyListEntify) getIntent().getSerializableExtra(NOTIFY_LIST_ENTITY);
        if (notifyListEntify != null) {
            detailId = notifyListEntify._id;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (TextUtils.isEmpty(detailId)) {
            titleView.setText("新建通知");
        } else {
            titleView.setText("编辑通知");
        }
        continueButton.setText("继续");
    }

    @Override
    public void loadData() {
        if (TextUtils.isEmpty(detailId)) {
            richTextEditor.addFirstEditText();
        } else {
            String url = null;
            String infoParams = new RequestParamsUtils.Build("getNotifyDetial").putParams("noticeId", detailId).noEncodeParams();
            // The endpoint depends on the user type. If both checks pass, the teacher URL wins
            // because it is assigned last. If neither passes, url stays null and no request is
            // sent, so the editor stays empty.
            if (App.currentUserType.isSchoolManager()) {
                url = "http://api.example/api/hm/manager/notice/gotoRewrite";
            }
            if (App.currentUserType.isClassAdvistor()) {
                url = "http://api.example/api/hm/school/teacher/notice/gotoRewrite";
            }
            if (!TextUtils.isEmpty(url))
                baseUnCodeGetDataPresent.getData(infoParams, url, GET_NOTITY_DETAIL);
        }
    }

    @Override
    protected void handleBackButton() {
        KeyBoardUtils.closeSoftKeyInput(this);
        finish();
    }

    @Override
    protected void handleContinueButton() {
        String title = etNewTitle.getText().toString().trim();
        // The title is trimmed first, so a title of only spaces counts as empty and shows the
        // toast instead of continuing.
        if (!TextUtils.isEmpty(title)) {
            voiceUtils.stopRecord();
            voiceUtils.clearVoice();
            // A bean loaded by updateView is reused, so its other fields reach the commit screen
            // unchanged; only a new notice gets a fresh bean.
            if (notifyDetialBean == null) {
                notifyDetialBean = new NotifyDetialBean();
            }
            notifyDetialBean.setTitle(title);
            notifyDetialBean.setContent(richTextEditor.buildUpLoadData());
            CommitNotifyActivity.startActivity(this, notifyDetialBean);
        } else {
            ToastUtil.showToast(this, "标题不能为空");
        }
    }

    @Override
    public void onBackPressed() {
        KeyBoardUtils.closeSoftKeyInput(this);
        finish();
    }

    /**
     * notifyListEntify may be null, which opens the screen as a new notice. comeType is stored
     * under the parent's EDIT_NEWS_CHANNEL_CODE key.
     */
    public static void startActivity(Activity context, int comeType, NotifyListEntify notifyListEntify) {
        Intent intent = new Intent(context, EditNotifyActivity.class);
        intent.putExtra(NOTIFY_LIST_ENTITY, notifyListEntify);
        intent.putExtra(EDIT_NEWS_CHANNEL_CODE, comeType);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only UPLOAD_OK closes the editor; any other result code, such as backing out of the
        // commit screen, leaves it open for more editing.
        if (resultCode == CommitNotifyActivity.UPLOAD_OK) {
            this.finish();
        }
    }

    @Override
    public void updateView(boolean success, boolean isEmpty, boolean isLastPage, BaseResponse object, int page, int type) {
        ///data 解析 改data 然后再解析
        if (success) {
            // A failed request changes nothing. If parsing yields null, the editor is left
            // untouched.
            notifyDetialBean = JSON.parseObject(object.data, NotifyDetialBean.class);
            if (notifyDetialBean != null) {
                reEditNews.parseJsonView(notifyDetialBean.changeToEditNews(notifyDetialBean));
            }
        }
    }
}
