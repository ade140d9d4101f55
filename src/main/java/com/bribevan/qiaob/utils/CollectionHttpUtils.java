/*
 * Sends favorites requests for one Activity: add an item, delete it, or ask whether it is already
 * collected. Each request encodes its parameters, stores a request-type code on the shared
 * HttpCallback, and sends. HttpCallback then passes the reply to updateView with that code, which
 * reports the result through CollectionHttpUtilsCallBack. The listener must be set before any
 * reply arrives, because updateView calls it directly.
 */
package com.bribevan.qiaob.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.bribevan.qiaob.db.CollectionDao;
import com.bribevan.qiaob.entity.CollectInfo;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;

import java.util.ArrayList;
import java.util.List;

public class CollectionHttpUtils implements BaseViewUpdateInterface {
    /**
     * Request-type codes stored on HttpCallback before sending and matched in updateView to find
     * which request a reply belongs to.
     */
    private final int ADD_COLLECTION = 0;
    private final int DELETE_COLLECTION = 1;
    private final int IS_COLLECTED = 2;
    private final int UPLOAD_ALL_COLLECTIONS = 3;
    private Activity mContext;
    private HttpCallback callback;
    private CollectionHttpUtilsCallBack mCollectionHttpUtilsCallBack;

    public void setCollectionHttpUtilsCallBack(CollectionHttpUtilsCallBack isCollected) {
        this.mCollectionHttpUtilsCallBack = isCollected;
    }

    public interface CollectionHttpUtilsCallBack {
        void hasBeenCollected(boolean isCollected);

        void addCollectionToServer(boolean isSuccess);

        void deleteCollectionFromServer(boolean isSuccess);
    }

    public CollectionHttpUtils(Activity context) {
        mContext = context;
        // Registering this object makes every reply come back through updateView.
        callback = new HttpCallback();
        callback.setBaseViewUpdateInterface(this);
    }

    public void addCollectionsToServer(CollectInfo info) {
        // Adding sends a base64-encoded JSON body built by hand, unlike delete and isCollected,
        // which use RequestParamsUtils.
        String s64ParamsString = readDataFromBase(info);
        initHttp(s64ParamsString, "http://news-portal.example/qb/api/collection/addCollection", ADD_COLLECTION);
    }

    /**
     * 构造params 服务器接收base64编码后字符串，此处只上传一条数据
     *
     * @param info 收藏
     * @return base64 编码后的字符串
     */
    private String readDataFromBase(CollectInfo info) {
        // Body shape is {"action":"addCollection","uid":...,"collectionList":[info]}. The one-item
        // list goes through fastjson and back to get a JSONArray. Base64.DEFAULT inserts line
        // breaks into long output.
        JSONObject mainObject = new JSONObject();
        mainObject.put("action", "addCollection");
        mainObject.put("uid", App.currentUser.uid);

        List<CollectInfo> list = new ArrayList<>();
        list.add(info);
        JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(list));
        mainObject.put("collectionList", jsonArray);
        String s = mainObject.toJSONString();
        s = Base64.encodeToString(s.getBytes(), Base64.DEFAULT);
        return s;
    }

    public void deleteCollection(CollectInfo info) {
        // An empty id is sent as a single space, so the parameter is never empty.
        String id = " ";
        if (!TextUtils.isEmpty(info.getId()))
            id = info.getId();
        RequestParamsUtils.Build requestParamsUtils = new RequestParamsUtils.Build("deleteCollection")
                .putParams("uid", App.currentUser.uid)
                .putParams("ids", id);
        initHttp(requestParamsUtils.encodeParams(), "http://news-portal.example/qb/api/collection/batchDeleteCollection", DELETE_COLLECTION);
    }

    public void isCollected(CollectInfo info) {
        // The same single-space default applies to both url and id.
        String id = " ", url = " ";
        if (!TextUtils.isEmpty(info.getUrl()))
            url = info.getUrl();
        if (!TextUtils.isEmpty(info.getId()))
            id = info.getId();
        RequestParamsUtils.Build requestParamsUtils = new RequestParamsUtils.Build("isCollected")
                .putParams("uid", App.currentUser.uid)
                .putParams("url", url)
                .putParams("id", id);
        initHttp(requestParamsUtils.encodeParams(), "http://news-portal.example/qb/api/collection/isCollection", IS_COLLECTED);
    }

    /**
     * 网络请求
     *
     * @param requestParams String
     * @param url           String
     */
    private void initHttp(String requestParams, String url, final int type) {
        // The type is set before the request goes out, so the reply is tagged with this request.
        callback.setRequestType(type);
        HttpUtils.collections(requestParams, url, callback);
    }

    @Override
    public void updateView(boolean showView, JSONObject jsonObject, String msg, int requsetType) {
        // When showView is false the reply is ignored and no callback fires.
        if (!showView)
            return;
        switch (requsetType) {
            case ADD_COLLECTION:  //添加收藏
                // A reply without a "msg" key triggers no callback at all. Any value other than
                // "ok" reports failure.
                if (jsonObject.containsKey("msg")) {
                    if ("ok".equals(jsonObject.getString("msg"))) {
                        mCollectionHttpUtilsCallBack.addCollectionToServer(true);
                    } else {
                        mCollectionHttpUtilsCallBack.addCollectionToServer(false);
                    }
                }
                break;
            case DELETE_COLLECTION: //删除收藏
                if (jsonObject.containsKey("msg")) {
                    if ("ok".equals(jsonObject.getString("msg"))) {
                        mCollectionHttpUtilsCallBack.deleteCollectionFromServer(true);
                    } else {
                        mCollectionHttpUtilsCallBack.deleteCollectionFromServer(false);
                    }
                }
                break;
            case IS_COLLECTED:  //是否被收藏
                if (jsonObject.containsKey("collectStatus")) {
                    // A collectStatus of "1" means collected. Any other value means not collected,
                    // and a missing key means no callback.
                    if ("1".equals(jsonObject.getString("collectStatus"))) {  //已经收藏
                        mCollectionHttpUtilsCallBack.hasBeenCollected(true);
                    } else {
                        mCollectionHttpUtilsCallBack.hasBeenCollected(false);
                    }
                }
                break;
            case UPLOAD_ALL_COLLECTIONS:  //上传本地所有的收藏信息
                // After the server confirms the upload, every locally stored favorite is deleted.
                if (jsonObject.containsKey("msg") && "ok".equals(jsonObject.getString("msg"))) {  //成功
                    //上传成功后删除本地的所有数据
                    new CollectionDao().deleteAll();
                }
                break;

        }
    }
}
