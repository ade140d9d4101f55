/*
 * Sends a password reset request for the given id to the teacher resetPwd endpoint through the
 * base presenter's getData, tagged as request type 1; no reply handling is added here.
 */
package com.bribevan.qiaob.presenter;

import android.app.Activity;

import com.bribevan.qiaob.base.BaseUnCodeGetDataPresent;
import com.bribevan.qiaob.utils.RequestParamsUtils;

/**
 * 描述 :修改密码
 */
public class ChangePassWordPresent extends BaseUnCodeGetDataPresent {

    public ChangePassWordPresent(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void getData(String uid) {
        String infoParams = new RequestParamsUtils.Build("resetPassWord")
                .putParams("resetId", uid)
                .noEncodeParams();
        getData(infoParams, "https://api.school.example/api/hm/school/teacher/resetPwd", 1);
    }
}
