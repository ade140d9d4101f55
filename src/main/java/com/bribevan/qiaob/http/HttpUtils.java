/*
 * Wraps each backend call the app makes in a static method that builds a GET or POST request
 * through the shared HttpClient singleton, attaches its fields and hands it to OkGo's execute with
 * the caller's callback. Results reach the caller only through that callback. Most endpoints take
 * one string the caller has already built, sent as the form field data. Others send separate
 * fields, some read at call time from App.currentUser, App device and location fields, or a value
 * stored in SharedPreferencesUtils. The class keeps no state of its own beyond the DATA constant.
 */
package com.bribevan.qiaob.http;

import android.os.Build;
import android.text.TextUtils;

import com.brivoza.abroads.App;
import com.brivoza.abroads.request.ARequestObject;
import com.brivoza.abroads.utils.QbUtil;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.entity.UploadImgEntity;
import com.bribevan.qiaob.utils.UrlConstants;
import com.bribevan.qiaob.utils.uploadPicUtils.ImgBelong;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * @描述 Http 通用方法请求数据类
 */
public class HttpUtils {
  /**
   * Form-field name under which most methods send their whole payload: the caller serializes the
   * request into one string, so its format is decided by the caller, not here.
   */
  private static final String DATA = "data";

  /**
   * Only delegates to the shared HttpClient instance; this class keeps no record of running
   * requests. Several methods pass the same second argument to get or post, e.g. getRedPoint and
   * getZCWDRedPoint both pass red_point, so that string alone does not tell those calls apart.
   */
  public static void cancel(String tag) {
    HttpClient.getInstance().cancel(tag);
  }

  /**
   * Sends the caller's prepared string as the single data field of a POST; every data-only method
   * below follows this same shape and differs only in endpoint and second argument.
   */
  public static void getQTNewsList(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/hz/news/getNewQTNewsList","qt_list")
            .params(DATA, params)).execute(callback);
  }

  /**
   * Posts to the same endpoint as getHuaJiaoNewsList; the two methods differ only in the second
   * argument passed to post, so any difference in the request body comes from the caller's data
   * string.
   */
  public static void getLearnChinese(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/news/qwzx/newsList","learn_chinese")
            .params(DATA, params)).execute(callback);
  }

  public static void geSearchSubscribe(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/hz/searchHzCenter","search_subscribe")
            .params(DATA, params)).execute(callback);
  }

  public static void setSubscribe(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/hz/subscribe","set_subscribe")
            .params(DATA, params)).execute(callback);
  }

  public static void setHomeSubscribe(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/hz/setHomePage","set_home_subscribe")
            .params(DATA, params)).execute(callback);
  }

  public static void commitQuestion(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/bbs/addBbs/v5","set_subscribe")
            .params(DATA, params)).execute(callback);
  }

  public static void setLike(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/zw/addLike","set_like")
            .params(DATA, params)).execute(callback);
  }

  /**
   * Chooses between two endpoints. When isHistoryMessage is true, uid, createTime, page and a
   * fixed pageSize of 10 are sent. When false, only uid goes to the newer-records endpoint and
   * createTime and page are ignored. Both branches read App.currentUser.uid, so if currentUser is
   * null a NullPointerException is thrown before any request starts.
   */
  public static void getCircleReply(boolean isHistoryMessage,String createTime,String page, HttpCallback callback) {
    GetRequest getRequest;
    if (isHistoryMessage){
      getRequest = (GetRequest) HttpClient.getInstance().get("http://api.news-portal.example/overseas/circle/recordList","circle_reply")
              .params("uid",App.currentUser.uid);
      // The return value of params is dropped; these calls add to the same request object held in
      // getRequest, which is what execute later sends.
      getRequest.params("createTime",createTime);
      getRequest.params("page",page);
      getRequest.params("pageSize","10");
    }else {
      getRequest = (GetRequest) HttpClient.getInstance().get("http://api.news-portal.example/overseas/circle/newRecordList","circle_reply")
              .params("uid",App.currentUser.uid);

    }
    // A single execute after the branch means both paths share one callback and start exactly one
    // request.
    getRequest.execute(callback);
  }

  /**
   * Passes newestTime unchanged as the time field next to the user's uid; like the other uid
   * readers it needs App.currentUser to be non-null.
   */
  public static void clearCircleReply(String newestTime, HttpCallback callback) {
    ((GetRequest) HttpClient.getInstance().get("http://api.news-portal.example/overseas/circle/clearAllRecord","clear_circle_reply")
            .params("uid",App.currentUser.uid)
            .params("time", newestTime)).execute(callback);
  }

  public static void getCircleReplyDetail(String moodId, HttpCallback callback) {
    ((GetRequest)HttpClient.getInstance().get("http://api.news-portal.example/overseas/circle/userMood","circle_active_detail")
            .params("uid",App.currentUser.uid)
            .params("moodId",moodId)).execute(callback);
  }

  /**
   * Unlike most data-field methods this one uses GET, so OkGo puts the data string in the query
   * string rather than a form body.
   */
  public static void getIsChangeMainPage(String params, HttpCallback callback) {
    ((GetRequest) HttpClient.getInstance().get("http://api.news-portal.example/qb/api/hz/homePage","is_change_home_page")
            .params(DATA, params)).execute(callback);
  }

  /**
   * Sends no fields at all; execute is called directly on the request HttpClient returns, so no
   * cast is involved.
   */
  public static void getLuckDraw(HttpCallback callback) {
    HttpClient.getInstance().get("http://api.news-portal.example/qb/api/hz/getLuckDraw","get_luck_draw").execute(callback);
  }

  /**
   * Adds a fixed action field equal to the request's own second argument; nothing from the caller
   * is sent.
   */
  public static void getQQLoginShow(HttpCallback callback) {
    ((GetRequest) HttpClient.getInstance().get("http://api.news-portal.example/qb/api/hz/getIsShowQq","qq_login_show")
            .params("action","qq_login_show")).execute(callback);
  }

  /**
   * Caller supplies the whole URL; uid and token come from App.currentUser, so this can only run
   * while a user object is set.
   */
  public static void getRedPoint(String url,HttpCallback callback) {
    ((PostRequest) ((PostRequest) ((PostRequest) HttpClient.getInstance().post(url,"red_point")
            .params("action","red_point"))
            .params("uid", App.currentUser.uid))
            .params("token",App.currentUser.token))
            .execute(callback);
  }

  public static void getZCWDRedPoint(String params,HttpCallback callback){
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/bbs/bbsRedDot","red_point")
            .params(DATA,params)).execute(callback);
  }

  public static void getRegisteredUser(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/recuser/getRecUser","registered_user")
            .params(DATA,params)).execute(callback);
  }

  public static void getHuaJiaoNewsList(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/news/qwzx/newsList","hua_jiao_news_list")
            .params(DATA,params)).execute(callback);
  }

  public static void getMySubscribeList(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/hz/getSubHzHx","my_subscribe_list")
            .params(DATA,params)).execute(callback);
  }

  /**
   * Sends the account as its own form field rather than inside a data string.
   */
  public static void reGetUserSign(String account,HttpCallback callback){
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/overseas//user/reGetUserSig","reget_user_sign")
      .params("account",account)).execute(callback);
  }

  public static void report(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/comment/addTipOff","report")
            .params(DATA,params)).execute(callback);
  }

  public static void uploadJpushID(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/jpush/getRegisId","up_load_jpush_id")
            .params(DATA,params)).execute(callback);
  }

  /**
   * Generic POST for any caller-given URL that accepts a data field; this method adds only the
   * field name and its fixed second argument.
   */
  public static void postBaseData(String params,String url, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post(url,"post_base_data")
            .params(DATA,params)).execute(callback);
  }

  /**
   * GET counterpart of postBaseData: the same data field goes into the query string of the
   * caller's URL.
   */
  public static void getBaseData(String params,String url, HttpCallback callback) {
    ((GetRequest) HttpClient.getInstance().get(url,"get_base_data")
            .params(DATA,params)).execute(callback);
  }

  public static void getIsShowTempCode(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/hz/getIsShowTmpCode","is_show_temp_code")
            .params(DATA,params)).execute(callback);
  }

  /**
   * Sends account, code and the caller's signType (under the name type) as three form fields; the
   * outcome arrives only through the callback.
   */
  public static void confirmCodeCorrect(String account,String code,String signType, HttpCallback callback) {
    ((PostRequest) ((PostRequest) ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/overseas/user/confirmCode","is_code_correct")
            .params("account",account))
            .params("code",code))
            .params("type",signType))
            .execute(callback);
  }

  public static void useTempCode(String account, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/overseas/user/getCode","use_temp_code")
            .params("account", account)).execute(callback);

  }

  public static void isAccountExit(String account, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/overseas/user/isExist","is_account_exist")
            .params("account",account)).execute(callback);

  }

  /**
   * Needs App.currentUser for uid and token; commentId is sent unchanged.
   */
  public static void deleteAppriseNetWork(String commentId, HttpCallback callback) {
    ((PostRequest) ((PostRequest) ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/overseas/circle/delMyComment","delete_apprise")
            .params("uid",App.currentUser.uid))
            .params("token",App.currentUser.token))
            .params("commentId",commentId))
            .execute(callback);
  }

  /**
   * Built from the user's token and uid, the caller's refId, a fixed target of 1, the device id
   * from App.getImei() and the fixed pointOP point_like. The same fields are sent on every call,
   * so whether the like is added or removed is not chosen here.
   */
  public static void addOrCancelLike(String refId, HttpCallback callback) {
    ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/overseas/common/addOrCancelLike","add_or_cancel_like")
            .params("token",App.currentUser.token))
            .params("uid",App.currentUser.uid))
            .params("refId",refId))
            .params("target","1"))
            .params("imei", App.getImei()))
            .params("pointOP","point_like"))
            .execute(callback);
  }

  /**
   * getCountryNewsList, getAustraliaNewsList, getChildLearnChineseData and getOverseasNewsList all
   * post to one endpoint with only the data field, so their bodies differ only through the
   * caller's string.
   */
  public static void getCountryNewsList(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/news/country/newsList","get_country_news_list")
            .params(DATA,params)).execute(callback);
  }

  /**
   * The endpoint comes from UrlConstants rather than a literal in this class.
   */
  public static void getJapanNewsList(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post(UrlConstants.JAPAN_URL,"get_japan_news_list")
            .params(DATA,params)).execute(callback);
  }

  public static void getAustraliaNewsList(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/news/country/newsList","get_australia_data")
            .params(DATA,params)).execute(callback);
  }

  /**
   * uid is taken from the caller, not App.currentUser, so this does not read the logged-in user.
   * The int page becomes text by concatenation, e.g. 3 becomes "3", and the page size is fixed at
   * 20.
   */
  public static void getMeetingAttendees(String siteId, String uid, int page, HttpCallback callback) {
    ((GetRequest)((GetRequest) ((GetRequest) ((GetRequest) HttpClient.getInstance().get("http://api.news-portal.example/overseas/circle/siteUserList","get_meeting_attendee")
            .params("siteId",siteId))
            .params("uid",uid))
            .params("page",""+page))
            .params("pageSize","20"))
            .execute(callback);
  }

  public static void getFranceActive(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb//api/activity/List","get_france_active")
            .params(DATA,params)).execute(callback);
  }

  /**
   * Posts to the same endpoint as getSpecialSubject; the two differ only in their second argument.
   */
  public static void getLiveDetail(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/getNewsDetail.do","get_graphic_live_detail")
            .params(DATA,params)).execute(callback);
  }

  public static void uploadGraphicComment(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb//api/comment/addComment.do","graphic_comment_upload")
            .params(DATA,params)).execute(callback);
  }

  /**
   * Sends the caller's qbUserId as a single form field instead of a data string.
   */
  public static void getMeetingCircleList(String qbUserId, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/overseas/circle/siteList","get_meeting_circle_list")
            .params("qbUserId",qbUserId)).execute(callback);

  }

  public static void getCollectionsList(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/collection/getCollectionList","get_collection_list")
            .params(DATA,params)).execute(callback);
  }

  public static void delCollection(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/collection/batchDeleteCollection","del_collection")
            .params(DATA,params)).execute(callback);

  }

  /**
   * The paths of this endpoint, getFranceActive and uploadGraphicComment contain a double slash,
   * and they are sent exactly as written.
   */
  public static void getSecondPolicyList(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb//api/bbs/bbsList","get_second_policy")
            .params(DATA,params)).execute(callback);
  }

  public static void getPolicyHead(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post(UrlConstants.POLICY_ANSWER_HEAD,"get_policy_head")
            .params(DATA, params)).execute(callback);
  }

  public static void searchHotList(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/search/hotSearchList","search_hot_list")
            .params(DATA, params)).execute(callback);
  }

  /**
   * Sends the eight values the caller gives plus seven more: uid, token, userType, hzId and
   * managerType from App.currentUser, the device id from App.getImei(), and pointOP fixed to
   * point_share. That is fifteen params calls, one per nested cast on the left. App.currentUser
   * must be non-null.
   */
  public static void sendShareNews(String title, String shareUrl, String imgUrl, String descContent,
                                   String newsId, String type, String zbType, String category, HttpCallback callback) {
    ((PostRequest)((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/overseas/circle/shareNews","send_share_news")
            .params("uid",App.currentUser.uid))
            .params("token",App.currentUser.token))
            .params("pointOP","point_share"))
            .params("imei",App.getImei()))
            .params("userType",App.currentUser.userType))
            .params("hzId",App.currentUser.hzId))
            .params("managerType",App.currentUser.managerType))
            .params("newsTitle",title))
            .params("newsUrl",shareUrl))
            .params("newsImgUrl",imgUrl))
            .params("newsDesc",descContent))
            .params("newsId",newsId))
            .params("type",type))
            .params("zbType",zbType))
            .params("category",category))
            .execute(callback);
  }

  public static void getSpecialSubject(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/getNewsDetail.do","get_special_subject_list")
            .params(DATA, params)).execute(callback);
  }

  /**
   * Plain data-field POST; the callback still receives the response.
   */
  public static void getStatisticsData(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/updateStatics.do","statistics_data")
            .params(DATA, params)).execute(callback);
  }

  /**
   * Generic data-field POST to a caller-given URL, like postBaseData and collections, differing
   * from them only in the second argument.
   */
  public static void getUncodeData(String params,String url, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post(url,"get_encode_data")
            .params(DATA, params)).execute(callback);
  }

  /**
   * Passes the same second argument, get_australia_data, as getAustraliaNewsList although the
   * endpoint differs.
   */
  public static void getLiveChatRoomData(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/comment/getCommentList.do","get_australia_data")
            .params(DATA,params)).execute(callback);
  }

  public static void getChildLearnChineseData(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/news/country/newsList","get_child_learn_chinese")
            .params(DATA,params)).execute(callback);
  }

  public static void getLiveRoomData(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/liveroom/list.do","get_live_room_data")
            .params(DATA,params)).execute(callback);
  }

  /**
   * qbNumber falls back to an empty string when no user is set, so unlike the uid-based methods
   * this does not throw on a missing user. The country is the value stored under
   * choose_country_code, sent as read. Example: page 1 and type 0 send page "1", size "10" and
   * status "0".
   */
  public static void getMeetingListData(int page, int type, HttpCallback callback) {
    String qbNumber = App.currentUser != null ? App.currentUser.qbNumber : "";
    String choosedCountryCode = SharedPreferencesUtils.getInstance().getData("choose_country_code");
    ((GetRequest)((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) HttpClient.getInstance().get("http://api.news-portal.example/meeting/api/conference/getconferencelist","get_meeting_list")
            .params("action","get_meeting_list"))
            .params("page",String.valueOf(page)))
            .params("qbUserId",qbNumber))
            .params("size","10"))
            .params("country",choosedCountryCode))
            .params("status",""+type))
            .execute(callback);
  }

  /**
   * Uses the same empty-string fallback for a missing user as getMeetingListData, but sends no
   * country or status, only page with a fixed size of 10.
   */
  public static void getMyMeetingList(int page, HttpCallback callback) {
    String qbNumber = App.currentUser != null ? App.currentUser.qbNumber : "";
    ((GetRequest)((GetRequest) ((GetRequest) ((GetRequest) HttpClient.getInstance().get("http://api.news-portal.example/meeting/api/conference/myConference","get_my_meeting_list")
            .params("action","myConference"))
            .params("qbUserId",qbNumber))
            .params("page",String.valueOf(page)))
            .params("size","10"))
            .execute(callback);
  }

  public static void getOverseasAffairsHead(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/hz/gethzdetail","get_overseas_affair_head")
            .params(DATA,params)).execute(callback);
  }

  public static void getOverseasAffairsItemData(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/hz/getHzHxNews","get_overseas_news_list")
            .params(DATA,params)).execute(callback);
  }

  public static void getOverseasNewsList(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/news/country/newsList","get_overseas_news_list")
            .params(DATA,params)).execute(callback);
  }

  public static void getPushHistoryList(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/push/historyList","push_history_list")
            .params(DATA,params)).execute(callback);
  }

  /**
   * POST search over meetings; keyWord is sent unchanged, so an empty keyword is passed on as it
   * is, with the same missing-user fallback.
   */
  public static void searchMeetingList(String keyWord,int page, HttpCallback callback) {
    String qbNumber = App.currentUser != null ? App.currentUser.qbNumber : "";
    ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/meeting/api/conference/getconferencesByKey","search_meeting_list")
            .params("qbUserId",qbNumber))
            .params("keyword",keyWord))
            .params("page",String.valueOf(page)))
            .params("size","10"))
            .execute(callback);
  }

  /**
   * Posts with no fields at all.
   */
  public static void getNearCategory(HttpCallback callback) {
    HttpClient.getInstance().post("http://api.news-portal.example/qb/api/near/categoryList","get_near_category").execute(callback);
  }

  /**
   * Location is read from App.latitude and App.longitude at call time and converted with
   * String.valueOf, so the request carries whatever position App holds at that moment; page is
   * already text from the caller.
   */
  public static void searchNearCategory(String category, String page, HttpCallback callback) {
    ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/near/search","search_near_category")
            .params("category",category))
            .params("page",page))
            .params("lat",String.valueOf(App.latitude)))
            .params("lng",String.valueOf(App.longitude)))
            .execute(callback);
  }

  public static void searchOthers(String params,String url, HttpCallback callback) {
    ((PostRequest)HttpClient.getInstance().post(url,"search_other_list")
            .params(DATA,params)).execute(callback);
  }

  public static void contactAdmin(String params, HttpCallback callback) {
    ((PostRequest)HttpClient.getInstance().post(UrlConstants.CONTACT_ADMIN,"connect_admin")
            .params(DATA,params)).execute(callback);
  }

  public static void gotoRewrite(String params, HttpCallback callback) {
    ((PostRequest)HttpClient.getInstance().post("http://api.news-portal.example/qb/api/menuscript/gotoRewrite","get_teacher_data")
            .params(DATA,params)).execute(callback);
  }

  /**
   * Bare POST to the caller's URL with no fields.
   */
  public static void loginOffCustomer(String url, HttpCallback callback) {
    HttpClient.getInstance().post(url,"customer_login_off").execute(callback);
  }

  public static void collections(String params,String url, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post(url,"collections")
            .params(DATA,params)).execute(callback);
  }

  public static void getScores(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/user/getPoint","get_scores")
            .params(DATA,params)).execute(callback);
  }

  /**
   * The cast wraps only the first params call, and account is added on its result before execute.
   * selfUid reads App.currentUser, which must be set.
   */
  public static void acceptNewFriends(String id,HttpCallback callback){
    ((PostRequest) HttpClient.getInstance().post(UrlConstants.ACCEPT_FRIEND_APPLY,"accept_friends_apply")
            .params("selfUid",App.currentUser.uid))
            .params("account",id).execute(callback);
  }

  /**
   * Posts to a different host from the other methods, sending the caller's JSON text as a form
   * field named json rather than as a JSON body.
   */
  public static void customerOperations(String json, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://stats.news-portal.example/chinanews/action/operations","customer_operation")
            .params("json",json))
            .execute(callback);
  }

  public static void getPublishRedDot(String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/menuscript/listRedDot","get_publish_red_dot")
            .params(DATA,params)).execute(callback);

  }

  public static void getMyPublishDataPresent(String params,String url, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post(url,"get_publish_data")
            .params(DATA,params)).execute(callback);

  }

  public static void getMainPageData(String params,String url, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post(url,"get_main_page_data")
            .params(DATA,params)).execute(callback);
  }

  /**
   * Unlike getMeetingListData, the user number and country come from the caller, so this method
   * reads no App or preference state.
   */
  public static void getMainPageMeetingData(String qbNumber,String choosedCountryCode, HttpCallback callback) {
    ((GetRequest)((GetRequest) ((GetRequest) HttpClient.getInstance().get("http://api.news-portal.example/meeting/api/index/getindexconference","doGetHuiYi")
            .params("action","doGetHuiYi"))
            .params("qbUserId",qbNumber))
            .params("country",choosedCountryCode))
            .execute(callback);
  }

  /**
   * queryKey is sent as siteId, the page size is fixed at 20, and qbNumber falls back to empty as
   * in the other meeting methods.
   */
  public static void getGroupMeetingFileList(String queryKey,int page, HttpCallback callback) {
    String qbNumber = App.currentUser != null ? App.currentUser.qbNumber : "";
    ((GetRequest)((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) HttpClient.getInstance().get("http://api.news-portal.example/meeting/api/cusModel/mySiteFile","meeting_group_file_down")
            .params("action","meeting_group_file_down"))
            .params("siteId",queryKey))
            .params("qbUserId",qbNumber))
            .params("page",""+page))
            .params("size","20"))
            .execute(callback);
  }

  /**
   * Same paging shape as getGroupMeetingFileList, but queryKey is sent as chatName and no user
   * number is included.
   */
  public static void getCenterGroupFileList(String queryKey,int page, HttpCallback callback) {
    ((GetRequest)((GetRequest) ((GetRequest) ((GetRequest) HttpClient.getInstance().get("http://api.news-portal.example/qb/api/hz/getChatFiles","center_group_file_down")
            .params("action","center_group_file_down"))
            .params("chatName",queryKey))
            .params("page",""+page))
            .params("size","20"))
            .execute(callback);
  }

  /**
   * Takes any OkGo Callback, not only HttpCallback, so the caller picks how the raw response of
   * its URL is handled, e.g. with a file callback.
   */
  public static void downloadGroupFile(String downloadUrl, Callback callback) {
    HttpClient.getInstance().get(downloadUrl,"download_group_file").execute(callback);
  }

  /**
   * Also takes a plain Callback, and posts to an https endpoint, while most fixed endpoints here
   * use http.
   */
  public static void resetPassWord(String params, Callback callback) {
    ((PostRequest) HttpClient.getInstance().post("https://api.news-portal.example/hmconf/api/hm/school/teacher/resetPwd","reset_pass_word")
            .params(DATA,params)).execute(callback);
  }

  /**
   * Collects details at call time: app name, channel and version from App, the device id,
   * Build.MODEL, Build.VERSION.RELEASE, the default locale's language and the network type.
   * deviceScreen joins width and height with an asterisk, e.g. 1080 and 2340 give "1080*2340".
   * content is sent as message and lx as contactName; f_catid and sourceid are fixed values sent
   * on every call.
   */
  public static void feedBack(String content, String lx, Callback callback) {
    ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/qb/api/feedback","feed_back")
            .params("appName",App.APP_NAME))
            .params("channel",App.APP_CHANNEL))
            .params("version",String.valueOf(App.APP_VERSION_NAME)))
            .params("deviceId",App.getImei()))
            .params("sysModel", Build.MODEL))
            .params("sysVersion",Build.VERSION.RELEASE))
            .params("language", Locale.getDefault().getLanguage()))
            .params("deviceScreen",App.screenWidth + "*" + App.screenHeight))
            .params("netType",App.APP_NET_TYPE))
            .params("message",content))
            .params("f_catid","2"))
            .params("contactName",lx))
            .params("sourceid","9"))
            .execute(callback);
  }

  /**
   * This and submitMeetingEnrollInfo issue a bare GET to a caller-built URL, so any parameter must
   * already be in that URL.
   */
  public static void getMeetingEnrollInfo(String url, HttpCallback callback) {
    HttpClient.getInstance().get(url,"get_meeting_enroll_info").execute(callback);
  }

  public static void submitMeetingEnrollInfo(String url, HttpCallback callback) {
    HttpClient.getInstance().get(url, "submit_meeting_enroll_info").execute(callback);
  }

  /**
   * The image file is attached only when the entity has an ImgBelong. With none, the request still
   * goes out with the other fields but without a file. Passing a File to params makes OkGo send
   * the body as multipart form data.
   */
  public static void uploadPic(UploadImgEntity uploadImgEntity, StringCallback stringCallback) {
    ImgBelong imgBelong1 = uploadImgEntity.getImgBelong1();
    PostRequest postRequest = HttpClient.getInstance().post(uploadImgEntity.getUri(), "upload_pic");

    if (imgBelong1 != null) {
      // belongKey is optional: when empty, no extra key/value pair is added, but the file is still
      // attached under fileKey.
      if (!TextUtils.isEmpty(imgBelong1.belongKey)) {
        postRequest.params(imgBelong1.belongKey, imgBelong1.belongValue);
      }
      postRequest.params(imgBelong1.fileKey, uploadImgEntity.getImgFile());
    }

    // Site uploads carry the site id, the user number and fixed pageTage and status of 1. Other
    // uploads get only a uuid from QbUtil.getOnlyID(), so exactly one of the two field groups is
    // sent.
    if (uploadImgEntity.isSite()){
      postRequest.params("siteId",uploadImgEntity.getSiteId())
        .params("pageTage","1")
        .params("status","1")
        .params("qbUserId",uploadImgEntity.getQbUserId());
    }else {
      postRequest.params("uuid",QbUtil.getOnlyID());
    }
    postRequest.execute(stringCallback);
  }

  /**
   * Bare POST to the caller's URL with no fields.
   */
  public static void getDataList(String url, HttpCallback callback) {
    HttpClient.getInstance().post(url,"get_data_list").execute(callback);
  }

  public static void downLoadMeetingFile(String url, Callback callback) {
    HttpClient.getInstance().get(url,"download_meeting_file").execute(callback);
  }

  public static void getMeetingInfo(String url, HttpCallback callback) {
    HttpClient.getInstance().get(url,"get_meeting_info").execute(callback);
  }

  /**
   * Sends the two ids as separate form fields to the caller's URL.
   */
  public static void postMeetingInfo(String url, String siteId, String qbUserId, HttpCallback callback) {
    ((PostRequest) ((PostRequest) HttpClient.getInstance().post(url,"post_meeting_info")
            .params("siteId",siteId))
            .params("qbUserId",qbUserId)).execute(callback);
  }

  public static void getAskActive(String url, HttpCallback callback) {
    HttpClient.getInstance().get(url,"get_ask_active").execute(callback);
  }

  /**
   * Sends a JSON body rather than form fields: the five values go into a HashMap, JSONObject turns
   * it into text and upJson posts that text. dto goes in as an Object and is converted by
   * JSONObject, so its JSON shape depends on its runtime type. status is fixed to "0" here, while
   * site uploads in uploadPic send "1".
   */
  public static void getSortList(String siteId, String pageTag, Object dto, String qbNum, HttpCallback callback) {
    Map<String, Object> params = new HashMap<>();
    params.put("siteId",siteId);
    params.put("qbUserId",qbNum);
    params.put("pageTage",pageTag);
    params.put("status","0");
    params.put("dto",dto);
    JSONObject jsonObject = new JSONObject(params);
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/meeting/api/cusContent/enroll","get_sort_list")
            .upJson(jsonObject.toString())).execute(callback);
  }

  /**
   * Same as postBaseData except that the URL comes first in the argument list.
   */
  public static void getCodeCircleActive(String url,String params, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post(url,"get_code_circle_active").params(DATA,params)).execute(callback);
  }

  /**
   * Copies every entry of the caller's ARequestObject map into form fields, one params call per
   * key. getParams() is called again for each value, so its map must not change during the loop.
   * An empty map yields a POST with no fields.
   */
  public static void getCircleActive(String url, ARequestObject requestObject, HttpCallback callback) {
    PostRequest postRequest = HttpClient.getInstance().post(url,"get_circle_active");
    Set<String> keys = requestObject.getParams().keySet();
    for (String str : keys) {
      postRequest.params(str,requestObject.getParams().get(str));
    }
    postRequest.execute(callback);
  }

  /**
   * Reads App.currentUser.uid for selfUid, so a user must be set; contact is sent as contactsNo.
   */
  public static void getRegistLink(String contact, HttpCallback callback) {
    ((PostRequest) ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/overseas/user/getContacts","get_contact_list").
            params("contactsNo", contact)).
            params("selfUid", App.currentUser.uid)).
            execute(callback);
  }

  /**
   * Uses the caller's uid instead of the logged-in user's.
   */
  public static void getSelfActive(String uid, HttpCallback callback) {
    ((PostRequest) HttpClient.getInstance().post("http://api.news-portal.example/overseas//user/getUserById","get_self_active").params("uid",uid)).execute(callback);
  }

  public static void getSendActiveMeetingList(String url, HttpCallback callback) {
    HttpClient.getInstance().get(url,"get_active_meeting_list").execute(callback);
  }

  /**
   * Uses POST although it fetches a download, and takes a plain Callback so the caller chooses how
   * the body is handled.
   */
  public static void downloadObject(String url, Callback callback) {
    HttpClient.getInstance().post(url,"download_object").execute(callback);
  }

  /**
   * Bare GET to a caller-given URL; all handling of the result is left to the callback.
   */
  public static void checkUpdate(String url,HttpCallback callback) {
    HttpClient.getInstance().get(url,"check_update").execute(callback);
  }
}
