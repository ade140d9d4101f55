/*
 * Loads pages of published entries into a list owned by the caller and tells a MyPublishViewUpdate
 * how the list changed. Each page request encodes its filter and sends it through one shared
 * HttpCallback that calls back into updateView. initAdapterData then replaces or extends dataList.
 * The page field links a request to its reply, and page 1 clears the list first.
 * setMyPublishViewUpdate must be called before the first reply arrives.
 */
package com.bribevan.qiaob.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.entity.MyPublishEntity;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.presenter.view.BaseGetDataInterface;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;
import com.bribevan.qiaob.presenter.view.MyPublishViewUpdate;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.RequestParamsUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPublishDataPresent implements BaseGetDataInterface, BaseViewUpdateInterface {

    private MyPublishViewUpdate myPublishViewUpdate;
    private String hzID;
    private List<MyPublishEntity> dataList;
    private HttpCallback callback;
    private Activity activity;

    /**
     * dataList is the caller's own list and is changed in place, so the caller sees new rows after
     * each update.
     */
    public MyPublishDataPresent(Activity activity, List<MyPublishEntity> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        // One callback serves every request, with this presenter registered as its
        // BaseViewUpdateInterface.
        callback = new HttpCallback();
        callback.setBaseViewUpdateInterface(this);
    }

    /**
     * Holds the page last requested. After rows are appended, the reply's "page" value overwrites
     * it.
     */
    private int page;

    public void getData(int page, int pageSize, String channelCode) {
        this.page = page;
        // When Constants.isAudit is set, hzID is sent empty. Otherwise it is the user's typeId,
        // which requires a signed-in user.
        hzID = Constants.isAudit ? "" : App.currentUser.typeId;//根据当前版本判断hzID是否传空值
        // channelCode is sent under the "status" key as the filter.
        String param = new RequestParamsUtils.Build("searchBbsList")
                .putParams("hzID", hzID)
                .putParams("status", channelCode)
                .putParams("page", String.valueOf(page))
                .putParams("pageSize", String.valueOf(pageSize))
                .encodeParams();
        getData(param, "http://qb.newsportal.example/qb/api/menuscript/list");
    }

    /** One page (10 rows) of a school's entries of one type (公告资讯, 课程信息, 教职, …). */
    public void getData(int page, String hzID, String type) {
        this.page = page;
        String param = new RequestParamsUtils.Build("searchBbsList")
                .putParams("hzID", hzID)
                .putParams("type", type)
                .putParams("page", String.valueOf(page))
                .putParams("pageSize", "10")
                .encodeParams();
        getData(param, "http://qb.newsportal.example/qb/api/menuscript/list");
    }

    public void setMyPublishViewUpdate(MyPublishViewUpdate myPublishViewUpdate) {
        this.myPublishViewUpdate = myPublishViewUpdate;
    }


    @Override
    public void getData(String params, String url) {
        HttpUtils.getMyPublishDataPresent(params, url, callback);
    }

    /**
     * 初始化数据
     */
    private void initAdapterData(JSONObject baseJson) {
        String s = null, contentListJson = null;
        if (baseJson.containsKey("contentList")) {
            contentListJson = baseJson.getString("contentList");
        }
        if (baseJson.containsKey("isLastPage")) {
            s = baseJson.getString("isLastPage");
        }
        // isLastPage is true only when the reply holds the exact string "true".
        boolean isLastPage = (s != null && "true".equals(s));
        // Only page 1 is checked for emptiness; a missing contentList is treated as an empty list.
        List<MyPublishEntity> moreList = JSON.parseArray(contentListJson, MyPublishEntity.class);
        if (moreList == null) {
            moreList = new ArrayList<>();
        }
        if (page == 1) {
            dataList.clear();
            if (moreList.size() == 0) {
                // An empty first page clears the list and still calls the view, with the empty
                // flag true and page 1.
                myPublishViewUpdate.updateView(true, isLastPage, null, true, 1);
                return;
            }
        }
        dataList.addAll(moreList);
        if (baseJson.containsKey("page")) {
            // The server's page number replaces the local one. For example, a request for page 2
            // whose reply has "page":"2" reports page 2 to the view.
            page = Integer.valueOf(baseJson.getString("page"));
        }
        myPublishViewUpdate.updateView(true, isLastPage, null, false, page);
    }

    @Override
    public void updateView(boolean status, JSONObject base, String msg, int requestCode) {
        // A false status does nothing here. A true status with a null body reports a failed load
        // for the current page. A reply whose status is not "success" shows the server's msg as a
        // toast.
        if (status) {
            if (base != null) {
                if (TextUtils.isEmpty(base.toJSONString())) {
                    ToastUtil.showToast(activity, "网络连接异常！");
                    return;
                }
                String string = base.getString("status");
                if ("success".equals(string)) {
                    initAdapterData(base);
                } else {
                    ToastUtil.showToast(activity, base.getString("msg"));
                }
            } else {
                myPublishViewUpdate.updateView(false, false, null, false, page);
            }
        }
    }
}
