/*
 * Submits news entries to the server: reviewing an entry ("check"), adding a new one, or adding a
 * staff entry. Each public overload encodes its fields with RequestParamsUtils, sets dataType,
 * then calls getData(params, url). That method posts the request and reports the outcome to the
 * BaseViewUpdateInterface. setBaseViewUpdateInterface must be called before any request, because
 * both callbacks call that interface directly.
 */
package com.bribevan.qiaob.presenter;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.QbUtil;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.presenter.view.BaseGetDataInterface;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;
import com.bribevan.qiaob.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.Map;

public class CommitNewsDataPresent implements BaseGetDataInterface {

    /**
     * Taken from QbUtil.getOnlyID once at construction and sent unchanged with every request from
     * this instance.
     */
    private String uuid ;
    /**
     * This is the request code given to the view with each result. The two overloads that take
     * messageType set it to 1, and the staff overload sets it to its type argument. The callback
     * reads it when the reply arrives, not when the request was sent.
     */
    private int dataType;
    private BaseViewUpdateInterface baseViewUpdateInterface;
    private Map<String,String> map = new HashMap<>();

    public CommitNewsDataPresent() {
        this.uuid = QbUtil.getOnlyID();
    }

    /**
     * Review request: the "check" action sends the decision checkOp with its reason, index
     * display, order and showType, plus the item fields. It reads App.currentUser.account, so a
     * signed-in user is required.
     */
    public  void  getData(String table,String content,String title,String id,String imageUrl,String category,String source,String checkOp,String checkReason,String isIndexShow,String order,String messageType){
        map.clear();
        String param = new RequestParamsUtils.Build("check")
                .putParams("uuid", uuid)
                .putParams("img", imageUrl)
                .putParams("type", table)
                .putParams("title", title)
                .putParams("account", App.currentUser.account)
                .putParams("source", source)
                .putParams("category", category)
                .putParams("msId", id)
                .putParams("content", content)


                .putParams("checkOp", checkOp)
                .putParams("checkReason",checkReason)
                .putParams("isIndexShow", isIndexShow)
                .putParams("order",order)
                .putParams("showType",messageType)

                .getEncodeStr();
        dataType = 1 ;
        getData(param,"http://qb.newsportal.example/qb/api/menuscript/check");
    }

    /**
     * Add request: hzID, source and category come from the current user, with typeId sent as hzID,
     * not from the caller. ptdID is sent as msId.
     */
    public void getData(String table,String content,String title,String ptdID,String imageUrl, String messageType){
        map.clear();
        String param = new RequestParamsUtils.Build("menuscriptAdd")
                .putParams("uuid", uuid)
                .putParams("img", imageUrl)
                .putParams("type",table)
                .putParams("title", title)
                .putParams("account",App.currentUser.account)

                .putParams("hzID",App.currentUser.typeId)
                .putParams("source", App.currentUser.source)
                .putParams("category", App.currentUser.category)
                .putParams("msId",ptdID)
                .putParams("content",content)

                .putParams("showType", messageType)
                .getEncodeStr();
        dataType = 1 ;

        getData(param,"http://qb.newsportal.example/qb/api/menuscript/addNew");
    }

    /**
     * School staff entry (教职): the content, name, photo, job and rank of one teacher, filed under
     * the school's hzId with type "people"; the reply reaches the view under the caller's type.
     */
    public void getData(String content, String title, String id, String imageUrl, String source, String order, int type) {
        String param = new RequestParamsUtils.Build("menuscriptAdd")
                .putParams("uuid", uuid)
                .putParams("img", imageUrl)
                .putParams("type", "people")
                .putParams("title", title)
                .putParams("account", App.currentUser.account)
                .putParams("hzID", App.currentUser.hzId)
                .putParams("source", source)
                .putParams("order", order)
                .putParams("msId", id)
                .putParams("content", content)
                .getEncodeStr();
        dataType = type;
        getData(param, "http://qb.newsportal.example/qb/api/menuscript/addNew");
    }

    public void setBaseViewUpdateInterface(BaseViewUpdateInterface baseViewUpdateInterface) {
        this.baseViewUpdateInterface = baseViewUpdateInterface;
    }

    @Override
    public void getData(String params, String url) {
        HttpUtils.postBaseData(params, url, new HttpCallback(true, dataType) {
            @Override
            protected void onSuccess(JSONObject baseJson, int requestType_) {
                String status = baseJson.getString("status");
                // Only status "success" counts as success. Any other status still passes the full
                // reply and its JSON text to the view, marked false.
                if ("success".equals(status)){
                    CommitNewsDataPresent.this.baseViewUpdateInterface.updateView(true,baseJson,baseJson.toJSONString(),dataType);
                }else{
                    CommitNewsDataPresent.this.baseViewUpdateInterface.updateView(false,baseJson,baseJson.toJSONString(),dataType);
                }
            }

            @Override
            public void onError(JSONObject baseJson, String return_msg, int requestType) {
                // On a request error the view gets a null JSONObject and a fixed message (数据请求失败).
                // Because a false result can arrive with a null base, the view must check base for
                // null.
                CommitNewsDataPresent.this.baseViewUpdateInterface.updateView(false,null,"数据请求失败",dataType);
            }
        });
    }
}
