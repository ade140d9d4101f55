/*
 * Deletes a homework by id through the base presenter and, when the reply reports success, posts
 * the whole response on the default EventBus and shows its message as a toast.
 */
package com.bribevan.qiaob.presenter;

import android.app.Activity;

import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodeGetDataPresent;
import com.bribevan.qiaob.base.UnCodeBaseViewUpdateInterface;
import com.bribevan.qiaob.utils.RequestParamsUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 : 删除作业
 */
public class DelHomeWorkPresent extends BaseUnCodeGetDataPresent implements UnCodeBaseViewUpdateInterface {

    private int DEL_HOME_WORK = 1;
    private Activity activity;

    public DelHomeWorkPresent(Activity activity) {
        super(activity);
        this.activity=activity;
        // Passes this presenter in as the update interface, so its own updateView can act on the
        // results.
        setNewBaseViewUdpateInterface(this);
    }

    public void getData(String homeWorkId) {
        String infoParams = new RequestParamsUtils.Build("delHomeWork")
                .putParams("homeworkId", homeWorkId)
                .noEncodeParams();
        getData(infoParams, "http://api.school.example/api/hm/school/teacher/homework/delete", DEL_HOME_WORK);
    }

    @Override
    public void updateView(boolean dataSuccess, boolean isEmpty, boolean isLastPage, BaseResponse response, int page, int type) {
        // Failed requests are ignored: nothing is posted and no toast appears. The posted event is
        // the BaseResponse object itself.
        if (dataSuccess) {
            EventBus.getDefault().post(response);
            ToastUtil.showToast(activity,response.msg);
        }
    }
}
