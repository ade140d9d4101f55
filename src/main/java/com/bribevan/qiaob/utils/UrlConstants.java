/*
 * Collects the network addresses the app works with: full server endpoints, web pages that are
 * opened or shared, a few path-only endpoint fragments, and mutable fields that other code can
 * reassign while the app runs. Most values are plain string literals. Only the meeting group is
 * built by joining BASE_MEETING_URL with a path. Nothing here sends a request; callers read the
 * fields and add their own parameters. addUrlSuffix builds the logged-in user's uid, token and
 * imei into an ampersand-prefixed query fragment, read from App's static state.
 */
package com.bribevan.qiaob.utils;

import com.brivoza.abroads.App;

/**
 * Holds only static members and no instance state, so every reader shares one copy. A write to any
 * non-final field is seen by all later readers in the process.
 */
public class UrlConstants {

    /**
     * Shared mutable flag that starts false and keeps whatever value was last assigned for the
     * rest of the process.
     */
    public static boolean loginFromGuide = false;
    /**
     * Shared mutable counter that starts at 0. It is never changed within this class.
     */
    public static int firstPager = 0;
    /**
     * Differs from the final shareUrl field further down only by letter case in its name, and
     * holds a different host. Java treats them as two separate fields, so check which one a caller
     * reads.
     */
    public static String shareurl = "http://www.share.example/qbapp/zcwdShare.html";

    /**
     * Non-final, unlike SECOND_POLICY below it, so any code can repoint this address at runtime
     * and later readers get the new value.
     */
    public static String POLICY_ANSWER_HEAD = "http://qb.overseas-portal.example/qb//api/bbs/subjectList";
    public static final String SECOND_POLICY = "http://qb.overseas-portal.example/qb//api/bbs/bbsList";
    public static String HZHX_XIANGQING = "http://www.overseas-portal.example/qbapp/hxQA.html";
    public static String WEDDA_XIANGQING = "http://www.overseas-portal.example/qbapp/zcwd.html";
    /**
     * This pair, like the other test/online pairs below, differs only in the page file name.
     * Nothing in this class chooses between them; the caller picks the environment by picking the
     * field.
     */
    public static final String ATTENDEES_DETAIL = "http://www.overseas-portal.example/qbapp/allSignInfo_online.html";
    public static final String ATTENDEES_DETAIL_TEST = "http://www.overseas-portal.example/qbapp/allSignInfo.html";


    /**
     * Non-final and on a different host from the portal pages, so a caller can swap in another
     * fallback image address at runtime.
     */
    public static String DEFAULT_PIC_URL = "http://dl.news-agency.example/apps/NewsApp/logo800.jpg";


    public final static String GAME_LIST_URL_TEST = "http://www.overseas-portal.example/qbapp/game_list.html";//游戏列表的链接
    public final static String GAME_LIST_URL_ONLINE = "http://www.overseas-portal.example/qbapp/game_list_online.html";


    public final static String CUSTOMER_SIGN_DAY_WAP_TEST = "http://www.overseas-portal.example/qbapp/points.html";//签到有奖-测试环境
    public final static String CUSTOMER_SIGN_DAY_WAP_ONLINE = "http://www.overseas-portal.example/qbapp/points_online.html";//签到有奖-活动环境

    public final static String POINTS_DETAIL_TEST = "http://www.overseas-portal.example/qbapp/points_detail.html";//积分明细-测试环境
    public final static String POINTS_DETAIL_ONLINE = "http://www.overseas-portal.example/qbapp/points_detail_online.html";//积分明细-活动环境

    /**
     * Only an online variant exists for this page, unlike the test/online pairs above it.
     */
    public final static String CUSTOMER_SIGN_DAY_BIG_SCREEN_ONLINE = " http://www.overseas-portal.example/qbapp/points_big_screen_online.html";//积分

    public static final String CUSTOMER_SIGN_RULE_WAP = "http://www.overseas-portal.example/qbapp/rule.html";//积分规则


    /**
     * Endpoints like this one spell out the host and service prefix in full instead of deriving
     * from BASE_URL. Changing BASE_URL therefore leaves them unchanged, and moving a server means
     * editing each string.
     */
    public static final String IS_SHOW_TEMP_CODE_HINT = "http://qb.overseas-portal.example/qb/api/hz/getIsShowTmpCode";

    public static final String CUSTOMER_SIGN_DAY = "http://qb.overseas-portal.example/qb/api/user/getSignInPoint";


    public static final String HZ_DETAIL_TOP_INFO_URL = "http://qb.overseas-portal.example/qb/api/hz/gethzdetail";

    public static final String NEWS_SEARCH = "http://qb.overseas-portal.example/qb/api/search/searchList";

    public static final String POLICY_SEARCH = "http://qb.overseas-portal.example/qb/api/bbs/searchBbsList";

    /**
     * Uses https, while most neighbouring endpoints use plain http. The scheme is part of each
     * literal, so it can be changed per endpoint.
     */
    public static final String RESET_USER_PASS_WORD = "https://qb.overseas-portal.example/hmconf/api/hm/school/teacher/resetPwd";

    public static final String QIAO_BAO_DOWNLOAD = "http://www.overseas-portal.example/m/newsapp/app.shtml";//应用下载


    public static final String UP_JPUSH_ID = "http://qb.overseas-portal.example/qb/api/jpush/getRegisId";//上传极光id

    public static final String GET_CUSTOMER_SCORES = "http://qb.overseas-portal.example/qb/api/user/getUserTotalPoints";//获取总积分

    public static final String GET_EARN_SCORES = "http://qb.overseas-portal.example/qb/api/user/getPoint";//获取积分


    public static final String URL_GET_VALICODE = "http://qb.overseas-portal.example/overseas/user/valicodeNew";

    /**
     * Ends with a slash, so any text a caller appends becomes a further path segment rather than a
     * query.
     */
    public static final String URL_GET_KAPTCHA = "http://qb.overseas-portal.example/overseas/admin/getKaptcha/app/";

    public static final String ADD_LIKE = "http://qb.overseas-portal.example/qb/api/zw/addLike";

    public static final String STATISTICS_DATA = "http://qb.overseas-portal.example/qb/api/updateStatics.do";

    public static final String NEWS_DETAIL_URL = "http://qb.overseas-portal.example/qb/api/getNewsDetail.do";

    /**
     * Has no scheme or host and only becomes a full address once joined to a base. Joined to
     * BASE_URL ("…/qb/") it gives "…/qb/api/getNewsDetail.do", the same address NEWS_DETAIL_URL
     * holds as a literal.
     */
    public static final String NEWS_DETAIL_URL_RETROFIT = "api/getNewsDetail.do";

    public static final String NEWS_DETAIL_COMMENT_COUNT = "http://qb.overseas-portal.example/qb//api/comment/getCommentTotal.do";

    public static final String NEWS_DETAIL_COMMENT_LIST = "http://qb.overseas-portal.example/qb//api/comment/getCommentList.do";

    public static final String NEWS_DETAIL_EXTEND_NEWS_URL = "http://qb.overseas-portal.example/qb//api/getMoreNews.do";

    public static final String NEWS_COMMENT_LIST = "http://qb.overseas-portal.example/qb/api/comment/getCommentList.do";

    public static final String COMMENT_UPLOAD_URL = "http://qb.overseas-portal.example/qb//api/comment/addComment.do";

    public static final String IS_ACCOUNT_EXIST = "http://qb.overseas-portal.example/overseas/user/isExist";

    public static final String URL_GET_EMBASSY = "http://qb.overseas-portal.example/qb/api/hz/getEmbassy";

    public static final String TIP_OFF = "http://qb.overseas-portal.example/qb/api/comment/addTipOff";

    public static final String IS_COLLECTION = "http://qb.overseas-portal.example/qb/api/collection/isCollection";
    public static final String ADD_COLLECTION = "http://qb.overseas-portal.example/qb/api/collection/addCollection";
    public static final String UPLOAD_IMG_AND_BACK = "http://qb.overseas-portal.example/overseas//common/uploadimg";
    public static final String GET_REGISTERED_USER = "http://qb.overseas-portal.example/qb/api/recuser/getRecUser";

    public static final String URL_CHANNEL_LIST = "http://qb.overseas-portal.example/qb/api/hz/getAllChannel";

    public static final String URL_BOOK_LIST = "http://qb.overseas-portal.example/qb/api/hz/getTextbook";

    public static final String FEED_BACK = "http://qb.overseas-portal.example/qb/api/feedback";

    public static final String URL_HOME_CAROUSE_LIST = "http://qb.overseas-portal.example/qb/api/ad/getHomePageRotationChart";

    public static final String GET_PUSH_HISTORY_URL = "http://qb.overseas-portal.example/qb/api/push/historyList";

    public static final String GET_COLLECTIONS_LIST = "http://qb.overseas-portal.example/qb/api/collection/getCollectionList";

    public static final String DELETE_COLLECTION = "http://qb.overseas-portal.example/qb/api/collection/batchDeleteCollection";

    public static final String GET_SUBSCRIPTION_URL = "http://qb.overseas-portal.example/qb/api/hz/getSubHzHx";

    /**
     * Path-only like NEWS_DETAIL_URL_RETROFIT; resolved against BASE_URL it becomes
     * "…/qb/api/hz/mySubHzNewsList".
     */
    public static final String SUB_ALL_PORTAL_URL = "api/hz/mySubHzNewsList";

    public static final String MEETING_INFO_URL = "http://qb.overseas-portal.example/overseas/circle/getConference";
    public static final String SUBSCRIBE_OR_UNSUBSCRIBE_HZ_URL = "http://qb.overseas-portal.example/qb/api/hz/subscribe";

    /**
     * URL_QWZX_NEWS_LIST holds the identical address as a separate literal, so editing one leaves
     * the other pointing at the old value.
     */
    public static final String URL_NEWS_LIST = "http://qb.overseas-portal.example/qb/api/news/qwzx/newsList";

    public static final String URL_QWZX_NEWS_LIST = "http://qb.overseas-portal.example/qb/api/news/qwzx/newsList";

    public static final String SEND_NEWS_SHARE_URL = "http://qb.overseas-portal.example/overseas/circle/shareNews";

    public static final String SEARCH_SUB_CENTER = "http://qb.overseas-portal.example/qb/api/hz/searchHzCenter";

    public static final String COUNTRY_URL = "http://qb.overseas-portal.example/qb/api/country/list";

    public static final String GET_RED_POINT_ZCWD = "http://qb.overseas-portal.example/qb/api/bbs/bbsRedDot";

    public static final String CHECK_NEWS_URL = "http://qb.overseas-portal.example/qb/api/menuscript/check";


    public static final String DONGTAI_URL = "http://qb.overseas-portal.example/qb/api/index/bbsUrl";

    public static final String TODAY_NEWS_URL = "http://qb.overseas-portal.example/qb/api/index/country/todayNews.do";

    public static final String COMMIT_NEWS_URL = "http://qb.overseas-portal.example/qb/api/menuscript/addNew";

    public static final String MY_COMMIT_NEWS_URL = "http://qb.overseas-portal.example/qb/api/menuscript/list";

    public static final String URL_REQUEST_PUB_PERMISSION = "http://qb.overseas-portal.example/hmconf/api/hm/onlineSub";

    public static final String REEDIT_NEWS_URL = "http://qb.overseas-portal.example/qb/api/menuscript/gotoRewrite";

    public static final String USER_BEHAVIOR = "http://dw.news-agency.example/chinanews/action/operations";

    public static final String LIVE_ROOM_URL = "http://qb.overseas-portal.example/qb/api/liveroom/list.do";


    /**
     * This field, GET_COUNTRY_NEWS_LIST and LEARN_CHINESE_LIST_URL all hold the same address as
     * three independent literals. Callers tell the lists apart only by the parameters they add.
     */
    public static final String OVERSEAS_NEWS_LIST = "http://qb.overseas-portal.example/qb/api/news/country/newsList";

    public static final String GET_COUNTRY_NEWS_LIST = "http://qb.overseas-portal.example/qb/api/news/country/newsList";

    public static final String LEARN_CHINESE_LIST_URL = "http://qb.overseas-portal.example/qb/api/news/country/newsList";

    public static final String CONTACT_URL = "http://qb.overseas-portal.example/overseas/user/getContacts";

    public static final String GET_TENCENT_USER_SIG = "http://qb.overseas-portal.example/overseas//user/reGetUserSig";//腾讯的sig过期

    public static final String GET_MANAGER_AND_LIST = "http://qb.overseas-portal.example/meeting/api/conferencecircle/conferenceList"; //得到管理者

    public static final String MEETING_SEARCH = "http://qb.overseas-portal.example/meeting/api/conference/getconferencesByKey";

    public static final String MEETING_NEWS_URL = "http://qb.overseas-portal.example/qb/qwapi/getMeetingReport.do";

    /**
     * Non-final, so it can be reassigned at runtime, unlike the final endpoints around it.
     */
    public static String ACCEPT_FRIEND_APPLY = "http://qb.overseas-portal.example/overseas/user/acceptFriendApplyTwo";

    public static final String SEARCH_ATTENDEES = "http://qb.overseas-portal.example/overseas/circle/queryUserListBySiteId";

    public static final String GET_ATTENDEES_LIST = "http://qb.overseas-portal.example/overseas/circle/userListBySite";

    public static final String GET_AUDIT_ATTENDEES_LIST = "http://qb.overseas-portal.example/overseas/circle/userListBySiteAuth";

    public static final String HANDLE_AUDIT_ATTENDEES = "http://qb.overseas-portal.example/meeting/api/cusContent/editAuthStatus";

    public static final String GET_AUDIT_ATTENDEES_STATE = "http://qb.overseas-portal.example/meeting/api/cusContent/getAuthStatus";

    public static final String SEARCH_AUDIT_ATTENDEES = "http://qb.overseas-portal.example/overseas/circle/queryUserListBySiteAuth";

    public static final String DELETE_AUDIT_ATTENDEES = "http://qb.overseas-portal.example/meeting/api/cusContent/delUserInfo";

    public static final String CENTER_GROUP_FILE_LIST = "http://qb.overseas-portal.example/qb/api/hz/getChatFiles";

    public static final String IS_CHANGE_MAIN_PAGE = "http://qb.overseas-portal.example/qb/api/hz/homePage";

    /**
     * Points at a static XML file on the download host rather than at an API endpoint under the
     * portal's service paths.
     */
    public static final String CHECK_NEW_VERSION = "http://dl.news-agency.example/apps/android/NewsApp/release/version.xml";

    /**
     * Root for the "/qb/" service. It is the base against which the path-only fields in this class
     * (api/...) resolve to full addresses.
     */
    public static final String BASE_URL = "http://qb.overseas-portal.example/qb/";

    public static final String UP_LOADE_NEWS_BIG_PICS = "http://qb.overseas-portal.example/overseas/common/uploadImgM1NoSLT";

    public static final String URL_GET_MEETING_ATTENDEE = "http://qb.overseas-portal.example/overseas/circle/siteUserList";

    /**
     * Path-only and without the "api/" prefix. Resolved against BASE_OVERSEA_URL ("…/overseas/")
     * it gives "…/overseas/circle/insertMoodNew". Joined to BASE_URL instead, it would land under
     * "/qb/".
     */
    public static final String UP_QYQ_ACTIVE = "circle/insertMoodNew";

    public static final String UP_QYQ_PHOTO = "http://qb.overseas-portal.example/overseas/common/uploadMoodImgNew";

    public static final String UP_LOADE_NEWS_PICS = "http://qb.overseas-portal.example/overseas/common/uploadMoodImgNoSLT";

    public static final String IS_ATTENDEES = "http://qb.overseas-portal.example/meeting/api/cusContent/isMeetingMember";

    public static final String GET_RED_POINT_QYQ = "http://qb.overseas-portal.example/overseas/circle/redDot";

    /**
     * Another non-final address, open to reassignment by any code that holds the class.
     */
    public static String CONTACT_ADMIN = "http://qb.overseas-portal.example/qb/api/menuscript/chatWithXQ";

    public static final String GET_LUCKY_DRAW = "http://qb.overseas-portal.example/qb/api/hz/getLuckDraw";

    public static final String LOGIN_OFF_CUSTOMER = "http://qb.overseas-portal.example/overseas/user/cancel";

    public static final String GET_RED_POINT_CIRCLE_REPLY = "http://qb.overseas-portal.example/overseas/circle/recordNum";

    public static final String GET_CIRCLE_REPLY_LIST = "http://qb.overseas-portal.example/overseas/circle/newRecordList";

    public static final String GET_HISTORY_CIRCLE_REPLY_LIST = "http://qb.overseas-portal.example/overseas/circle/recordList";

    public static final String CLEA_CIRCLE_REPLY = "http://qb.overseas-portal.example/overseas/circle/clearAllRecord";

    public static final String GET_CIRCLE_ACTIVE_DETAIL = "http://qb.overseas-portal.example/overseas/circle/userMood";

    public static final String URL_DELETE_APPRISE = "http://qb.overseas-portal.example/overseas/circle/delMyComment";

    public static final String MEETING_GROUP_FILE_LIST = "http://qb.overseas-portal.example/meeting/api/cusModel/mySiteFile";

    public static final String COMMIT_QUESTION_URL = "http://qb.overseas-portal.example/qb/api/bbs/addBbs/v5";

    public static final String GET_QT_LIST_URL = "http://qb.overseas-portal.example/qb/api/hz/news/getNewQTNewsList";

    public static final String MY_MEETING_LIST = "http://qb.overseas-portal.example/meeting/api/conference/myConference";

    public static final String GET_MEETING_LIST = "http://qb.overseas-portal.example/meeting/api/conference/getconferencelist";

    public static final String URL_MEETING_LIST = "http://qb.overseas-portal.example/meeting/api/conference/getAllconferencelist";

    public static final String URL_SEARCH_HZ_HX_NEWS = "http://qb.overseas-portal.example/qb/api/hm/getSearchHzHxNews";

    public static final String HZ_DETAIL_NEWS_URL = "http://qb.overseas-portal.example/qb/api/hz/getHzHxNews";

    public static final String HZ_NEWS_DETAIL_URL = "http://qb.overseas-portal.example/qb/api/hz/newsDetail";

    public static final String GET_IS_HOLIDAY = "http://qb.overseas-portal.example/qb/api/hz/getHolidayMode";

    public static final String MORE_STAR_HELP_URL = "http://qb.overseas-portal.example/qb/api/hz/hzhxList";

    public static final String GET_QQ_LOGIN_SHOW = "http://qb.overseas-portal.example/qb/api/hz/getIsShowQq";

    /**
     * Root for the "/hmconf/" service, which RESET_USER_PASS_WORD and URL_REQUEST_PUB_PERMISSION
     * also spell out in full.
     */
    public static final String BASE_YP_URL = "http://qb.overseas-portal.example/hmconf/";

    public static final String GET_TEMP_CONFIRM_CODE = "http://qb.overseas-portal.example/overseas/user/getCode";

    public static final String CONFIRM_TEMP_CODE = "http://qb.overseas-portal.example/overseas/user/confirmCode";

    public static final String HOT_SEARCH = "http://qb.overseas-portal.example/qb/api/search/hotSearchList";

    public static final String GET_PUBLISH_FSILED_REASON = "http://qb.overseas-portal.example/qb/api/hz/getCheckReason";

    public static final String GET_FRACNCE_ACTIVE = "http://qb.overseas-portal.example/qb//api/activity/List";

    public static final String AD_URL = "http://qb.overseas-portal.example/qb/api/ad/getAdList";

    /**
     * A web page address, not an API endpoint, so it returns HTML rather than a data response.
     */
    public static final String GET_AD = "http://www.overseas-portal.example/ad2008/38.html";

    public static final String GET_CONTINENT_SUB = "http://qb.overseas-portal.example/qb/api/hz/getDzHzList";

    public static final String GET_HJ_CHANNEL = "http://qb.overseas-portal.example/qb/ajaxapi/getQbHjHtml";

    public static final String GET_MY_PUBLISH_RED_DOT = "http://qb.overseas-portal.example/qb/api/menuscript/listRedDot";

    public static final String GET_CHANNEL_URL = "http://qb.overseas-portal.example/qb/api/hz/getNewsChannel";


    /**
     * Path-only. It is meant to be joined to a base; against BASE_URL it gives
     * "…/qb/api/hz/getDynamicColumn".
     */
    public static final String GET_QY_COLUMN_URL = "api/hz/getDynamicColumn";

    public static final String GET_ZT_MORE_URL = "api/news/ztMoreNews";

    /**
     * Non-final, so the channel address can be changed at runtime.
     */
    public static String JAPAN_URL = "http://qb.overseas-portal.example/qb//api/hz/getFunJapanChannel";

    /**
     * Base for every meeting endpoint derived below. It ends in a slash, so each appended path
     * without a leading slash joins cleanly.
     */
    public static final String BASE_MEETING_URL = "http://qb.overseas-portal.example/meeting/api/";//会议地址

    /**
     * BASE_MEETING_URL is a final String literal, so this sum is a compile-time constant fixed to
     * "…/meeting/api/v5/cusModel". Such constants are copied into the classes that use them, so a
     * change to the base only takes effect once those classes are recompiled.
     */
    public static final String CUSMODEL_URL = BASE_MEETING_URL + "v5/cusModel";

    public static final String CUSMODEL_LISTCITY_URL = BASE_MEETING_URL + "cusModel/listCity";

    public static final String CUSMODEL_GETENROLL_URL = BASE_MEETING_URL + "cusContent/getEnrollInfo";

    public static final String CUSCONTENT_ENROLL_URL = BASE_MEETING_URL + "cusContent/enroll";

    public static final String CUSCONTENT_GETENROLL_NOTICE_URL = BASE_MEETING_URL + "cusContent/getEnrollNotice";

    public static final String CUSCONTENT_SAVEENROLL_NOTICE_URL = BASE_MEETING_URL + "cusContent/saveEnrollNotice";

    public static final String CUSCONTENT_GET_ENROLL_URL = BASE_MEETING_URL + "cusContent/getEnroll";

    public static final String CUSCONTENT_UPLOAD_URL2 = BASE_MEETING_URL + "cusContent/upload2";

    public static final String CUSCONTENT_GET_VISIT_ROUTE_URL = BASE_MEETING_URL + "cusContent/v5/getVisitRoute";

    public static final String CUSCONTENT_GET_OTHERINFO_PAGETAGE_URL = BASE_MEETING_URL + "/cusModel/v5/pageTage";

    public static final String CUSCONTENT_SUBMIT_ALL_URL = BASE_MEETING_URL + "cusContent/submitAll";

    public static final String CUSCONTENT_SAVE_VISIT_ROUTE_URL = BASE_MEETING_URL + "cusContent/saveVisitRoute";

    public static final String CUSCONTENT_GET_URL = BASE_MEETING_URL + "cusModel/v5/selectUserMsg";

    /**
     * Qualifying the base with the class name reads the same field as the unqualified uses above,
     * so the result is "…/meeting/api/conference/getEnroll".
     */
    public static final String CONFERENCE_ENROLL_URL = UrlConstants.BASE_MEETING_URL + "conference/getEnroll";

    public static final String GET_ENROLL_STATUS_URL = UrlConstants.BASE_MEETING_URL + "cusContent/getEnrollStatus";

    public static final String MEETING_URL = BASE_MEETING_URL + "index/getindexconference";

    public static final String CUSCONTENT_SUBMIT_QT_URL = BASE_MEETING_URL + "cusContent/submitQT";

    /**
     * Root for the "/overseas/" service. Endpoints such as IS_ACCOUNT_EXIST still repeat this
     * prefix literally rather than deriving from it.
     */
    public static final String BASE_OVERSEA_URL = "http://qb.overseas-portal.example/overseas/";

    public static final String shareUrl = "http://www.overseas-portal.example/qbapp/zcwdShare.html";

    /**
     * Has no initializer, so it is null until some code assigns it; readers must allow for null.
     */
    public static String meetingID;

    /**
     * This field and the page addresses after it are non-final, so share and detail pages can be
     * repointed at runtime. Each one stays independent of the others.
     */
    public static String meetingShareWenDaUrl = "http://www.overseas-portal.example/qbapp/meetingQAShare.html";

    /**
     * Uses https, unlike the other page addresses in this group.
     */
    public static String meeting_share_urlString = "https://www.overseas-portal.example/qbapp/meetingShare.html";

    public static String myAskUrl = "http://www.overseas-portal.example/qbapp/userAsk.html";

    public static String qmyContactUrl = "http://www.overseas-portal.example/qbapp/qmylxfs.html";

    public static String franceShareUrl = "http://www.overseas-portal.example/qbapp/fgpShare.html";

    public static String URL_MEETING_QA ="http://www.overseas-portal.example/qbapp/meetingQA.html";

    public static String HZHX_SHARE_URL ="http://www.overseas-portal.example/qbapp/hzhxShare.html";

    public static String franceActive = "http://www.overseas-portal.example/qbapp/fgp/activity/detail.html";

    // 返回当前用户的 uid/token/imei 参数后缀，未登录时为 null
    public static String addUrlSuffix(){

        // Starting from null means that, with no logged-in user, the caller gets null rather than
        // an empty string. A caller that concatenates the result directly gets the text "null"
        // appended, following Java string concatenation rules.
        String urlSuffix = null;

        // App.currentUser is shared static state, so the result reflects whoever is logged in at
        // the moment of the call. Calling before login yields null.
        if (App.currentUser != null) {
            // The leading "&" assumes the caller's URL already has a "?" query part. For example,
            // uid 42, token "abc" and imei "x" produce "&uid=42&token=abc&imei=x". Values are
            // inserted as they are, with no encoding, and a null imei appears as "imei=null".
            urlSuffix = "&uid=" + App.currentUser.uid + "&token=" + App.currentUser.token  + "&imei=" + App.imei;
        }

        return urlSuffix;
    }


}
