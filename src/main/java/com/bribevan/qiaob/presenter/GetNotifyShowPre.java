/*
 * Checks whether a home-screen notice should pop up and, if so, shows it in a dialog. getData
 * picks the teacher or student notice endpoint from the current user type, and handleData parses
 * the reply into a NotifyDetailEntity. The id of the last notice seen is kept in
 * Constants.notifyDialogID, so the same notice is not shown twice in a row.
 */
package com.bribevan.qiaob.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodeGetDataPresent;
import com.bribevan.qiaob.entity.NotifyDetailEntity;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.widget.NotifyDetialDialog;

/**
 * 描述 : 获取是否有通知弹出框
 */
public class GetNotifyShowPre extends BaseUnCodeGetDataPresent {
    private final int GET_SHOW_NOTIFY = 1;

    public GetNotifyShowPre(Activity activity) {
        super(activity);
    }

    public void getData() {
        // No request is sent when the user type is unset, a school manager or unknown.
        if (App.currentUserType == null || (App.currentUserType.isSchoolManager() || App.currentUserType.isUnkown())) {
            return;
        }
        String url;
        // Teacher and class advisor types share the teacher endpoint; every other type goes to the
        // student one.
        if (App.currentUserType.isTeacher() || App.currentUserType.isClassAdvistor()) {
            url = "http://api.school.example/api/hm/school/teacher/notice/getIndexNotice";
        } else {
            url = "http://api.school.example/api/hm/school/student/notice/getIndexNotice";
        }
        String infoParams = new RequestParamsUtils.Build("readIndexNotice")
                .noEncodeParams();
        getData(infoParams, url, GET_SHOW_NOTIFY);
    }

    @Override
    protected void handleData(BaseResponse object, int requestType) {
        if (object != null && object.getDataSuccess() && !TextUtils.isEmpty(object.data) ) {
            NotifyDetailEntity notifyDetailEntity = JSON.parseObject(object.data, NotifyDetailEntity.class);
            if (notifyDetailEntity != null) {
                if (TextUtils.isEmpty(Constants.notifyDialogID)) {
                    NotifyDetialDialog.newInstance(notifyDetailEntity).show(activity.getFragmentManager(), "commentDialog");
                } else {
                    if (!Constants.notifyDialogID.equals(notifyDetailEntity._id)) {
                        NotifyDetialDialog.newInstance(notifyDetailEntity).show(activity.getFragmentManager(), "commentDialog");
                    }
                }
                // The id is saved even when no dialog was shown, so a repeated id keeps
                // suppressing the dialog.
                Constants.notifyDialogID = notifyDetailEntity._id;
            }
        }
    }
}
