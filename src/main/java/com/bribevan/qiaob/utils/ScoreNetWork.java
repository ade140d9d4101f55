/*
 * Reports point-earning user actions to the server and shows a toast with any points awarded. Each
 * shortcut passes a fixed action code to getScoreData, which does nothing when no user is logged
 * in. Otherwise it builds an encoded getScore request from the current user, device and news item.
 * initData then sends it through HttpUtils.getScores with a callback that picks the big or small
 * toast.
 */
package com.bribevan.qiaob.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;
import com.bribevan.qiaob.widget.ShowScoreToast;

public class ScoreNetWork {

    /**
     * ponitClick is sent as pointOP, and isBig selects the toast size; a logged-out user gets no
     * request and no feedback.
     */
    public static void getScoreData(final Context context, String ponitClick, String newsId, String newsTitle, final boolean isBig) {
        if (App.isLogin())
            initData(new RequestParamsUtils.Build("getScore")
                    .putParams("uid", App.currentUser.uid).putParams("token", App.currentUser.token)
                    .putParams("imei", App.getImei()).putParams("newsTitle", newsTitle)
                    .putParams("newsId", newsId).putParams("pointOP", ponitClick).encodeParams(), context, isBig
            );


    }

    private static void initData(String params, final Context context, final boolean isBig) {
        BaseViewUpdateInterface baseViewUpdateInterface = new BaseViewUpdateInterface() {
            @Override
            public void updateView(boolean isSuccess, JSONObject jsonObject, String errmsg, int typeCode) {
                // A toast appears only when the request succeeded, status is success, and point is
                // non-empty and not the text 0. For example, point 5 with isBig shows the big
                // toast, and point 0 shows nothing.
                if (isSuccess) {
                    if ("success".equals(jsonObject.getString("status"))) {
                        String point = jsonObject.getString("point");
                        if (StringUtils.isNotEmpty(point) && !"0".equals(point)) {
                            if (isBig) {
                                new ShowScoreToast(context).showBigToast(point);
                            } else {
                                new ShowScoreToast(context).showSmallToast(point);
                            }
                        }
                    }
                }
            }
        };
        HttpCallback httpCallback = new HttpCallback();
        httpCallback.setBaseViewUpdateInterface(baseViewUpdateInterface);
        HttpUtils.getScores(params, httpCallback);
    }

    /**
     * Subscribe, collect, read and share actions. Only read and share send a news id and title,
     * and only share uses the big toast.
     */
    public static void getSubscribe(Context context) {
        getScoreData(context, "point_subcribe", "", "", false);
    }

    public static void getStore(Context context) {
        getScoreData(context, "point_collect", "", "", false);
    }

    public static void getReadNews(Context context, String news_id, String title) {
        getScoreData(context, "point_news", news_id, title, false);
    }

    public static void getShareScore(Context context, String news_id, String title) {
        getScoreData(context, "point_share", news_id, title, true);
    }

}
