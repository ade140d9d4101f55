/*
 * Sends the friend-circle calls: posting, listing and deleting posts, likes and comments,
 * visibility settings, and user lookup. Each method creates the request through createRequest,
 * fills a fresh map, attaches it and sends it through ARequest.request. Most methods add
 * App.currentUser's uid, and often its token, without a null check, so a user must be logged in.
 * requestTabMoodList tolerates a missing user, and requestPingLunList, requestZanList and
 * requestUserInfo read no user field. Methods without a what argument pass a fixed flag and a
 * fixed response class instead.
 */
package com.brivoza.abroads.request.all;

import android.text.TextUtils;

import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.BaseBean;
import com.brivoza.abroads.bean.CommentList;
import com.brivoza.abroads.bean.LikeLIst;
import com.brivoza.abroads.bean.UserInfo;
import com.brivoza.abroads.request.ARequest;
import com.brivoza.abroads.request.ARequestObject;
import com.brivoza.abroads.utils.QbUtil;
import com.bribevan.qiaob.entity.ScoreBean;

import java.util.HashMap;

public class QiaoYouQuanRequest extends BaseRequest {

    ///////////////////////////////////////////////////////////////////////////
//侨友圈
///////////////////////////////////////////////////////////////////////////

    public static void requestAddMood(int what, ARequest.ARequestCallback callback, Class<?> clazz, String mood, String location,
                                      String remind, String see, String siteId, String imgs, String imgWhs, String sltImgUrls,
                                      String shareTJ, boolean isPublicGroup) {
        ARequestObject request = createRequest(callback, what, clazz, "circle/insertMoodNew");
        HashMap<String, String> params = createParams();

        // QbUtil.getOnlyID() is called once per post, and its value is sent as uuid.
        params.put("uuid",QbUtil.getOnlyID());
        params.put("shareTJ", shareTJ);
        params.put("uid", App.currentUser.uid);
        params.put("token", App.currentUser.token);
        params.put("managerType",App.currentUser.managerType);
        params.put("userType", App.currentUser.userType);
        // hzId is added only for a public-group post; otherwise the key is absent from the map,
        // not sent empty.
        if (isPublicGroup) {
            params.put("hzId", App.currentUser.hzId);
        }
        params.put("see", see);
        params.put("remind", remind);
        params.put("location", location);
        params.put("mood", mood);
        params.put("imgs", imgs);
        // siteId goes out under meetingId and sltImgUrls under sltImgs, while imgs and imgWhs pass
        // through unchanged.
        params.put("meetingId", siteId);
        params.put("imgWhs", imgWhs);
        params.put("sltImgs", sltImgUrls);
        request.setParams(params);
        ARequest.request(request);
    }

    /**
     * 侨友圈--全部
     * @param what
     * @param callback
     * @param clazz
     * @param type
     */
    public static void requestMoodListFriends(int what, ARequest.ARequestCallback callback, Class<?> clazz, int type) {
        ARequestObject request = createRequest(callback, what, clazz, "circle/moodListFriends");
        HashMap<String, String> params = createParams();
        params.put("token", App.currentUser.token);
        params.put("uid", App.currentUser.uid);
        // The page size is fixed at 20 and type is sent as the page number; for example type 3
        // sends pageNum "3" and pageSize "20".
        params.put("pageSize", 20 + "");
        params.put("pageNum", type + "");
        request.setParams(params);
        ARequest.request(request);
    }

    //侨圈
    public static void requestMoodListQiao(int what, ARequest.ARequestCallback callback, Class<?> clazz, int type) {
        ARequestObject request = createRequest(callback, what, clazz, "circle/moodListQiao");
        HashMap<String, String> params = createParams();
        params.put("token", App.currentUser.token);
        params.put("uid", App.currentUser.uid);
        // Same paging as requestMoodListFriends; only the endpoint path differs.
        params.put("pageSize", 20 + "");
        params.put("pageNum", type + "");
        request.setParams(params);
        ARequest.request(request);
    }

    /**
     *  此接口是专栏的选中后的展示
     * @param what
     * @param callback
     * @param clazz
     * @param actKey
     * @param pageNun
     */
    public static void requestOtherColumnMoodList(int what,ARequest.ARequestCallback callback, Class<?> clazz, String actKey, int pageNun) {
        ARequestObject request = createRequest(callback, what, clazz, "circle/dynamicActivityMoodList");
        HashMap<String, String> params = createParams();
        params.put("token", App.currentUser.token);
        params.put("uid", App.currentUser.uid);
        params.put("actKey",actKey);
        params.put("pageSize", "20");
        // pageNun is sent under pageNum, and actKey passes through unchanged.
        params.put("pageNum", pageNun + "");
        request.setParams(params);
        ARequest.request(request);
    }


    public static void requestZan(String mid, ARequest.ARequestCallback callback) {

        // The flag is fixed at 1112 and the reply is parsed as ScoreBean; requestPingLun uses the
        // same flag value.
        ARequestObject req = createRequest(callback, 1112, ScoreBean.class, "common/addOrCancelLike");

        HashMap<String, String> params = createParams();
        params.put("token", App.currentUser.token);
        params.put("uid", App.currentUser.uid);
        params.put("refId", mid);
        // The device id here comes from App.getImei(), not from the private helper in
        // LoginRequest.
        params.put("imei", App.getImei());
        // The one endpoint serves both adding and cancelling a like; the request carries only
        // refId and pointOP and no add-or-cancel field.
        params.put("pointOP","point_like");
        req.setParams(params);
        ARequest.request(req);
    }

    public static void requestPingLun(String mid, String comment, String fcommentId, ARequest.ARequestCallback callback) {

        ARequestObject req = createRequest(callback, 1112, BaseBean.class, "circle/addComment");
        HashMap<String,String> params = createParams();
        params.put("token",App.currentUser.token);
        params.put("uid", App.currentUser.uid);
        params.put("target","1");
        params.put("mid",mid);
        params.put("comment",comment);
        // fcommentId is left out entirely when null or empty, so the two kinds of request differ
        // only by this key.
        if(!TextUtils.isEmpty(fcommentId)){
            params.put("fcommentId",fcommentId);
        }
        req.setParams(params);
        ARequest.request(req);
    }

    public static void requestPingLunList(String mid, ARequest.ARequestCallback callback) {
        ARequestObject req = createRequest(callback, 1113, CommentList.class, "circle/commentList");
        HashMap<String, String> params = createParams();
        params.put("mid", mid);
        // This method always asks for page 1 with a page size of 30; it takes no argument for
        // later pages.
        params.put("pageSize","30");	// 每页显示多少个
        params.put("pageNum","1");
        req.setParams(params);
        ARequest.request(req);
    }
    public static void requestZanList(String mid, ARequest.ARequestCallback callback) {
        ARequestObject req = createRequest(callback, 1119, LikeLIst.class, "common/likeList");
        HashMap<String, String> params = createParams();
        params.put("refId",mid);
        // target is fixed at "1", the same value that requestPingLun sends.
        params.put("target","1");
        req.setParams(params);
        ARequest.request(req);
    }

    /**
     * 用户自己侨友圈列表
     */
    public static void requestUserMoodList(int what, ARequest.ARequestCallback callback
            , Class<?> clazz, String uid) {
        ARequestObject request = createRequest(callback, what, clazz, "circle/userMoodList");
        HashMap<String, String> params = createParams();
        params.put("uid", uid);//查看的用户id
        params.put("loginUid", App.currentUser.uid);//当前登录用户的uid
        request.setParams(params);
        ARequest.request(request);
    }


    public static void requestTabMoodList(int what,ARequest.ARequestCallback callback,Class<?> clazz
            ,String uid,String pageNum,String pageSize,String category,String hzId){
        ARequestObject request=createRequest(callback,what,clazz,"circle/tabMoodList");
        HashMap<String,String> params=createParams();
        params.put("uid",uid);
        // loginUid is stored as null when App.currentUser is null; HashMap accepts null values.
        params.put("loginUid", App.currentUser == null ? null : App.currentUser.uid);
        // pageNum and pageSize arrive as strings and are sent unchanged, with no default.
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        params.put("hzId",hzId);
        params.put("category",category);
        request.setParams(params);
        ARequest.request(request);
    }

    public static void requestDelMood(String mid, ARequest.ARequestCallback callback) {
        // The flag 112 and the BaseBean reply class are fixed; the post is identified by mid,
        // along with the current user's uid and token.
        ARequestObject req = createRequest(callback, 112, BaseBean.class, "circle/delMyMood");
        HashMap<String, String> params = createParams();
        params.put("uid", App.currentUser.uid);
        params.put("token", App.currentUser.token);
        params.put("mid", mid);
        req.setParams(params);
        ARequest.request(req);
    }

    public static void requestVisibility(int type, int operTag, String noLookid) {
        // No callback is attached, and the flag is fixed at 102.
        ARequestObject req = createRequest(null, 102, BaseBean.class, "circle/visibility");
        HashMap<String, String> params = createParams();
        params.put("uid", App.currentUser.uid);
        params.put("type", type + "");
        // Only type 1 sends the id as noSeeId; every other type sends it as noLookId. For example,
        // type 1 with id "u9" gives noSeeId=u9, while type 2 gives noLookId=u9.
        if (type == 1) {
            params.put("noSeeId", noLookid);
        } else {
            params.put("noLookId", noLookid);
        }
        params.put("operTag", operTag + "");
        req.setParams(params);
        ARequest.request(req);
    }

    /**
     * * 查看某个用户的圈子隐私设置状态(目标用户不想让当前用户看自己圈子则触发该接口)
     * @param targetUid 目标用户的id
     */
    public static void requestVisibilityStatus(int what, String targetUid, Class<?> clazz
            , ARequest.ARequestCallback  mCallback) {
        ARequestObject req = createRequest(mCallback, what, clazz, "circle/visibilityStatus");
        HashMap<String, String> params = createParams();
        params.put("uid", App.currentUser.uid);
        // Both the viewer's own uid and targetUid are sent, so the current user must be set.
        params.put("targetUid", targetUid);
        req.setParams(params);
        ARequest.request(req);
    }

    public static void requestUserInfo(String uid, ARequest.ARequestCallback callback) {
        // Looks up any user by uid, sending no token or current-user field, and parses the reply
        // into UserInfo under the flag 1118.
        ARequestObject req = createRequest(callback, 1118, UserInfo.class, "user/getUserById");
        HashMap<String, String> params = createParams();
        params.put("uid",uid);
        req.setParams(params);
        ARequest.request(req);
    }


    /**
     * 会议动态
     */
    public static void requestHuiyiListFriends(int what, ARequest.ARequestCallback callback, Class<?> clazz, int pageNum, String hzId) {
        ARequestObject request = createRequest(callback, what, clazz, "circle/meetingMoodList");
        HashMap<String, String> params = createParams();
        params.put("token", App.currentUser.token);
        params.put("uid", App.currentUser.uid);
        params.put("pageSize",20+"");
        // This endpoint takes the page under the key page rather than pageNum, and hzId is sent as
        // meetingId.
        params.put("page",pageNum+"");
        params.put("meetingId",hzId);
        request.setParams(params);
        ARequest.request(request);
    }

    /*
    侨友圈全球互助
     */
    public static void requestMoodListCommunity(int what,ARequest.ARequestCallback callback, Class<?> clazz,int pageNun){
        ARequestObject request=createRequest(callback,what,clazz,"circle/communityMoodList");
        HashMap<String,String> params=createParams();
        params.put("token",App.currentUser.token);
        params.put("uid", App.currentUser.uid);
        // pageNun becomes pageNum, with a fixed page size of 20.
        params.put("pageNum",pageNun+"");
        params.put("pageSize",20+"");
        request.setParams(params);
        ARequest.request(request);
    }

}
