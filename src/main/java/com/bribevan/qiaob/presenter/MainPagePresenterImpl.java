/*
 * Fetches each section of a home page from the network, turns every JSON reply into a flat list of
 * typed rows, and passes each list to the view. getData(country) issues one request per section,
 * each tagged with a RequestType, and every reply arrives in a per-request callback. That callback
 * stores the reply in offLineData, builds rows through initMainPageData, and writes the whole map
 * to preferences. getDataOffLine replays the saved replies through the same row builders.
 * putCacheToOffLine reloads them into the map without touching the view, so sections not
 * re-fetched survive the next save, since saveData writes the whole map.
 */
package com.bribevan.qiaob.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.AdBean;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.entity.FranceActiveEntity;
import com.bribevan.qiaob.entity.MeetBean;
import com.bribevan.qiaob.entity.PolicyListBean;
import com.bribevan.qiaob.entity.SubscribePortalBean;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.interfaces.MainPagePresenterInterface;
import com.bribevan.qiaob.interfaces.MainPageViewUpdateInterface;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.UrlConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the home page; all row lists it builds go to the single view passed to the
 * constructor.
 */
public class MainPagePresenterImpl implements MainPagePresenterInterface {
    /**
     * Receives every section update through upadateMainPageView, together with the list, its
     * RequestType and the raw reply (or null).
     */
    private MainPageViewUpdateInterface mainPageViewUpdate;

    /**
     * Set once the kind-23 row has been appended to a recommended-news page; cleared by each
     * page-1 reply, so that row is added at most once per page-1 cycle.
     */
    private boolean hasAddGetMore;

    /**
     * Set once the kind-18 row has been put at the top of a recommended-news page; cleared by each
     * page-1 reply, like hasAddGetMore.
     */
    private boolean hasAddRefresh;

    /**
     * Lets getDataOffLine(RECMMOND) replay the cached recommended list only once; that method sets
     * it to true, and no shown code sets it back to false.
     */
    public boolean hasAddRecommond;

    /**
     * Last non-null reply per section; every reply rewrites the whole map into preferences. Reads
     * use each constant's toString(), which is its name because the enum does not override it.
     */
    private Map<RequestType, JSONObject> offLineData = new HashMap<>();

    /**
     * Read by the GET branch of getData for the meeting request; assigned only in the non-France
     * branch of getData(String), just before that request.
     */
    private String choosedCountryCode;

    /**
     * Same lifecycle as choosedCountryCode; the getData(String) method has a local of the same
     * name that shadows this field.
     */
    private String qbNumber;


    public MainPagePresenterImpl(MainPageViewUpdateInterface mainPageViewUpdate) {
        this.mainPageViewUpdate = mainPageViewUpdate;
    }

    /**
     * Issues all section requests for one country code: carousel, today's news, one regional list,
     * France activities or meetings, three category lists, policy Q&A, recommended page 1, and the
     * "hm" list. The code must not be null, because equals is called on it to choose the regional
     * list. An empty code swaps the HZ/HX/QMY lists for SILK/HS/QT.
     */
    public void getData(String choosedCountryCode) {
        // Read fresh from preferences on every call; it is copied into the field only when the
        // meeting request is made.
        String qbNumber = SharedPreferencesUtils.getInstance().getQbNumber();
        //获取轮播数据
        getData(null, "http://api.news.example/api/ad/getAdList", RequestType.AD, true);
        //加载当日要闻
        String todayParam = new RequestParamsUtils.Build("todayNews").putParams("country", choosedCountryCode).encodeParams();
        // Today's news is filtered by country; the carousel request above sends no parameters.
        getData(todayParam, "http://api.news.example/api/index/country/todayNews.do", RequestType.TODAT_NEWS, true);

        //根据国家加载热点信息获取不同的热点url
        if (choosedCountryCode.equals("CA")) {
            // Only "CA", "Australia" and "Japan" get a regional list. Each uses its own endpoint
            // and request name, and any other code, including the empty one, skips this step.
            String param = new RequestParamsUtils.Build("HitNewYork").encodeParams();
            getData(param, "http://api.news.example/api/index/getIndexHitNewYorkList", RequestType.AMERICA, true);
        } else if (choosedCountryCode.equals("Australia")) {
            String param = new RequestParamsUtils.Build("getAzwyList").encodeParams();
            getData(param, "http://api.news.example/api/index/getAzwyList", RequestType.AUSTRALIA, true);
        } else if (choosedCountryCode.equals("Japan")) {
            String param = new RequestParamsUtils.Build("japan").encodeParams();
            getData(param, "http://api.news.example/api/index/getFunJapanList", RequestType.JAPAN, true);
        }

        // France replaces the meeting request with its own activity list. Both results go to rows
        // with index 3, so only one of them is requested per call.
        if ("France".equals(choosedCountryCode)) {
            // Sent as an empty string when no user is logged in, so the parameter is always
            // present.
            String uid = "";
            if (App.currentUser != null) {
                uid = App.currentUser.uid;
            }
            String param = new RequestParamsUtils.Build("indexActivityList").putParams("uid", uid).putParams("qbNumber", qbNumber).putParams("country", choosedCountryCode).encodeParams();
            getData(param, "http://api.news.example/api/activity/indexActivityList", RequestType.FRANCE, true);
        } else {
            //加载热点数据
            this.choosedCountryCode = choosedCountryCode;
            // The fields are set before the request because the GET path in getData ignores params
            // and url and reads these two fields instead.
            this.qbNumber = qbNumber;
            // The only request sent with isPost false, so it goes through getMainPageMeetingData.
            getData(null, UrlConstants.MEETING_URL, RequestType.MEETING, false);
        }
        // A non-empty code loads three country-scoped lists from one endpoint; they differ only in
        // the category value: hz, hx, qmy.
        if (!"".equals(choosedCountryCode)) {
            //加载华侨驻华信息
            String category = "hz";
            String param = new RequestParamsUtils.Build("getNewsList").putParams("category", category).putParams("qbNumber", qbNumber).putParams("country", choosedCountryCode).encodeParams();
            getData(param, "http://api.news.example/api/hz/index/hzNewsList", RequestType.HZ, true);
            //加载华侨活动信息
            category = "hx";
            param = new RequestParamsUtils.Build("getNewsList").putParams("category", category).putParams("qbNumber", qbNumber).putParams("country", choosedCountryCode).encodeParams();
            getData(param, "http://api.news.example/api/hz/index/hzNewsList", RequestType.HX, true);
            //加载侨媒云信息
            category = "qmy";
            param = new RequestParamsUtils.Build("getNewsList").putParams("category", category).putParams("qbNumber", qbNumber).putParams("country", choosedCountryCode).encodeParams();
            getData(param, "http://api.news.example/api/hz/index/hzNewsList", RequestType.QMY, true);
        } else {
            //加载一带一路信息
            String category = "ydyl";
            String param = new RequestParamsUtils.Build("getNewsList").putParams("channel", category).encodeParams();
            // SILK and HS filter by "channel" on a different endpoint. QT still uses hzNewsList
            // and sends the empty country code.
            getData(param, "http://api.news.example/api/index/indexNews", RequestType.SILK, true);
            //加载华商信息
            category = "hs";
            param = new RequestParamsUtils.Build("getNewsList").putParams("channel", category).encodeParams();
            getData(param, "http://api.news.example/api/index/indexNews", RequestType.HS, true);
            //加载其他信息
            category = "indexQT";
            param = new RequestParamsUtils.Build("getNewsList").putParams("category", category).putParams("qbNumber", qbNumber).putParams("country", choosedCountryCode).encodeParams();
            getData(param, "http://api.news.example/api/hz/index/hzNewsList", RequestType.QT, true);
        }

        //加载政策问答信息
        String params = new RequestParamsUtils.Build("bbsList").putParams("category", "answer").putParams("country", choosedCountryCode).encodeParams();
        // Policy answers use the bbsList endpoint with category "answer"; initPolicyNews later
        // keeps the reply only if its status is "success".
        getData(params, "http://api.news.example/api/index/bbsList", RequestType.POLICY, true);
        //加载最新要事
        loadRecommondNews(1, choosedCountryCode);
        //加载侨务新闻信息
        String category = "hm";
        String param = new RequestParamsUtils.Build("getNewsList").putParams("category", category).putParams("qbNumber", qbNumber).putParams("country", choosedCountryCode).encodeParams();
        // The "hm" list is requested for every country, including the empty code, and ends up
        // under RequestType.HW.
        getData(param, "http://api.news.example/api/hz/index/hzNewsList", RequestType.HW, true);
    }

    /**
     * Requests one page of ten recommended items. For page 3 the params carry page "3" and
     * pageSize "10", and initRecommondNews reads the page number back from the reply's "page"
     * field, not from this argument.
     */
    public void loadRecommondNews(int page, String choosedCountryCode) {
        String params = new RequestParamsUtils.Build("zxList")
                .putParams("channel", "daodu")
                .putParams("page", String.valueOf(page)).putParams("pageSize", "10").putParams("country", choosedCountryCode).encodeParams();
        getData(params, "http://api.news.example/api/news/country/newsList", RequestType.RECMMOND, true);
    }

    @Override
    public void getData(String params, String url, RequestType requestType, boolean isPost) {
        BaseViewUpdateInterface baseViewUpdateInterface = new BaseViewUpdateInterface() {
            @Override
            public void updateView(boolean isNetWorkFine, JSONObject jsonObject, String dataCode, int code) {
                // RECMMOND is skipped here because it is paged; initRecommondNews caches only its
                // page-1 reply, so a later page cannot replace the first one.
                if (!requestType.equals(RequestType.RECMMOND) && jsonObject != null) {
                    // A null response is not stored, so any earlier cached value for that
                    // section is kept.
                    offLineData.put(requestType, jsonObject);
                }
                // A null reply still reaches initMainPageData, which ignores it, so the view gets
                // no update for that section.
                initMainPageData(requestType, jsonObject);
                // Runs after every reply, including null ones, so the full map is rewritten to
                // preferences once per reply.
                saveData();
            }
        };
        // The enum's numeric code goes to the callback alongside the POST flag.
        HttpCallback callback = new HttpCallback(isPost, requestType.getCode());
        callback.setBaseViewUpdateInterface(baseViewUpdateInterface);
        if (isPost) {
            HttpUtils.getMainPageData(params, url, callback);
        } else {
            HttpUtils.getMainPageMeetingData(qbNumber, choosedCountryCode, callback);
        }
    }

    /**
     * Routes a reply to the builder for its section. Several types share a builder: SILK/HS, and
     * HZ/HW/QMY/QT/HX. A null object, or a type with no case here such as BRAZIL, produces no view
     * call.
     */
    private void initMainPageData(RequestType requestType, JSONObject object) {
        if (object != null) {
            switch (requestType) {
                case AD:
                    initCarouselInMainPageData(object, requestType);
                    break;
                case TODAT_NEWS:
                    initTodayNews(object, requestType);
                    break;
                case SILK:
                case HS:
                    initSilkAndBusiness(object, requestType);
                    break;
                case HZ:
                case HW:
                case QMY:
                case QT:
                case HX:
                    initHZNews(object, requestType);
                    break;
                case POLICY:
                    initPolicyNews(object, requestType);
                    break;
                case RECMMOND:
                    initRecommondNews(object, requestType);
                    break;
                case FRANCE:
                    initFraceNews(object, requestType);
                    break;
                case JAPAN:
                    iniJapanNews(object, requestType);
                    break;
                case AMERICA:
                    initAmericanNews(object, requestType);
                    break;
                case AUSTRALIA:
                    initAustraliaNews(object, requestType);
                    break;
                case MEETING:
                    initMeetingList(object, requestType);
                    break;
            }
        }
    }

    /**
     * 初始化轮播数据
     */
    private void initCarouselInMainPageData(JSONObject object, RequestType requestType) {
        // Unlike the other builders, every path here calls the view. Only isOpenAd "1" with a
        // non-empty adList passes the parsed ads and the reply; every other path passes a null
        // list and a null object.
        if (object.containsKey("isOpenAd")) {
            String isOpenAd = object.getString("isOpenAd");
            if ("1".equals(isOpenAd)) {
                if (object.containsKey("adList")) {
                    String adList = object.getString("adList");
                    // adList is read as a string and parsed again into AdBean objects.
                    List<AdBean> infos = JSON.parseArray(adList, AdBean.class);
                    if (infos != null && infos.size() > 0) {
                        mainPageViewUpdate.upadateMainPageView(infos, requestType, object);
                    } else {
                        mainPageViewUpdate.upadateMainPageView(null, requestType, null);
                    }
                } else {
                    mainPageViewUpdate.upadateMainPageView(null, requestType, null);
                }
            } else {
                mainPageViewUpdate.upadateMainPageView(null, requestType, null);
            }
        } else {
            mainPageViewUpdate.upadateMainPageView(null, requestType, null);
        }
    }


    /**
     * 初始化当日要闻
     */
    private void initTodayNews(JSONObject object, RequestType requestType) {
        // Without "contentList", or with an empty list, the view is not called, so the section
        // keeps whatever it showed before.
        if (object.containsKey("contentList")) {
            String newsListStr = object.getString("contentList");
            List<Detail> newsList = JSONObject.parseArray(newsListStr, Detail.class);
            if (newsList != null && newsList.size() > 0) {
                Detail detail = new Detail();
                detail.setNewsKind(13);
                detail.setDrawableID(R.drawable.home_title_jryw);
                detail.setColumnBackColor(R.color.main_color);
                // A kind-13 row carrying the section drawable and main_color goes first. A kind-24
                // row and then a kind-26 row are appended. For 3 parsed items the view receives 6
                // rows, all with index 1.
                newsList.add(0, detail);
                Detail lookMore = new Detail();
                lookMore.setNewsKind(24);
                newsList.add(newsList.size(), lookMore);
                Detail divider = new Detail();
                divider.setNewsKind(26);
                newsList.add(newsList.size(), divider);
                for (Detail detail1 : newsList) {
                    detail1.setIndex(1);
                }
                mainPageViewUpdate.upadateMainPageView(newsList, requestType, object);
            }
        }
    }

    /**
     * 初始化热点活动数据
     */
    private void initMeetingList(JSONObject object, RequestType requestType) {
        // Holds the most recently parsed group list; it is declared once, outside the loop, and
        // only the matched key reassigns it.
        List<MeetBean> tempMeetList = null;
        List<MeetBean> meetList = new ArrayList<>();
        // Each element of "data" is expected to hold one group under one of four keys. They are
        // checked in the order bmz, wks, jxz, yjs, and the first key present wins.
        if (object.containsKey("data")) {
            JSONArray data = object.getJSONArray("data");
            if (!data.isEmpty()) {
                for (int i = 0; i < data.size(); i++) {
                    MeetBean meetbean = new MeetBean();
                    JSONObject obj = data.getJSONObject(i);
                    meetbean.setNewsKind(14);
                    // The first group's kind-14 row is built without a divider; every later
                    // group's marker row shows one.
                    if (0 == i) {
                        meetbean.setShowDivider(false);
                    } else {
                        meetbean.setShowDivider(true);
                    }
                    if (obj.containsKey("bmz")) {
                        String bmz = obj.getString("bmz");
                        tempMeetList = JSON.parseArray(bmz, MeetBean.class);
                        meetbean.setDrawableID(R.drawable.bmjxz);
                    } else if (obj.containsKey("wks")) {
                        String wks = obj.getString("wks");
                        tempMeetList = JSON.parseArray(wks, MeetBean.class);
                        meetbean.setDrawableID(R.drawable.hddks);
                    } else if (obj.containsKey("jxz")) {
                        String jxz = obj.getString("jxz");
                        tempMeetList = JSON.parseArray(jxz, MeetBean.class);
                        meetbean.setDrawableID(R.drawable.hdjxz);
                    } else if (obj.containsKey("yjs")) {
                        String yjs = obj.getString("yjs");
                        tempMeetList = JSON.parseArray(yjs, MeetBean.class);
                        meetbean.setDrawableID(R.drawable.hdyjs);
                    }

                    if (tempMeetList != null && tempMeetList.size() > 0) {
                        for (int j = 0; j < tempMeetList.size(); j++) {
                            // Items inside a group become kind 15, and the kind-14 marker row is
                            // put in front of them before the group joins the combined list.
                            tempMeetList.get(j).setNewsKind(15);
                        }
                        tempMeetList.add(0, meetbean);
                        meetList.addAll(tempMeetList);
                    }

                }
                // Added whenever "data" is non-empty, even if no group produced items. For data
                // [{bmz:[a,b]},{jxz:[c]}] the result is: kind-13 row, marker, a, b, marker, c,
                // kind-26 row. That is 7 rows, all with index 3.
                MeetBean meetbean = new MeetBean();
                meetbean.setNewsKind(13);
                meetbean.setDrawableID(R.drawable.home_title_hd);
                meetbean.setColumnBackColor(R.color.home_title_meeting);
                meetList.add(0, meetbean);
                MeetBean divider = new MeetBean();
                divider.setNewsKind(26);
                meetList.add(meetList.size(), divider);
                for (MeetBean mb : meetList) {
                    mb.setIndex(3);
                }
                mainPageViewUpdate.upadateMainPageView(meetList, requestType, object);
            }

        }
    }

    /**
     * 初始化一带一路及华商新闻数据
     */
    private void initSilkAndBusiness(JSONObject object, RequestType requestType) {
        // Reached only with SILK or HS, so exactly one case of each switch below applies.
        if (object.containsKey("contentList")) {
            String newsListStr = object.getString("contentList");
            List<Detail> newsList = JSONObject.parseArray(newsListStr, Detail.class);
            if (newsList != null && newsList.size() > 0) {
                Detail detail = new Detail();
                switch (requestType) {
                    case SILK:
                        detail.setDrawableID(R.drawable.home_title_silk_road);
                        detail.setColumnBackColor(R.color.silk);
                        break;
                    case HS:
                        detail.setDrawableID(R.drawable.home_title_business);
                        detail.setColumnBackColor(R.color.hs);
                        break;
                }
                // The type-specific switch above fills in only the drawable and color; the kind-13
                // row goes first and a kind-26 row goes last.
                detail.setNewsKind(13);
                newsList.add(0, detail);
                Detail divider = new Detail();
                divider.setNewsKind(26);
                newsList.add(newsList.size(), divider);
                // Index 4 is used for SILK and 7 for HS. It is applied to every row, including the
                // added first and last rows.
                switch (requestType) {
                    case SILK:
                        for (Detail detail1 : newsList) {
                            detail1.setIndex(4);
                        }
                        break;
                    case HS:
                        for (Detail detail1 : newsList) {
                            detail1.setIndex(7);
                        }
                        break;
                }
                mainPageViewUpdate.upadateMainPageView(newsList, requestType, object);
            }
        }
    }

    /**
     * 初始化华助等栏目信息
     */
    private void initHZNews(JSONObject object, RequestType requestType) {
        // Shared by five category lists that differ only in the first row's drawable and color and
        // in the index value.
        if (object.containsKey("contentList")) {
            String hzListStr = object.getString("contentList");
            List<SubscribePortalBean> hzList = JSONObject.parseArray(hzListStr, SubscribePortalBean.class);
            if (hzList != null && hzList.size() > 0) {
                SubscribePortalBean detail = new SubscribePortalBean();
                switch (requestType) {
                    case HZ:
                        detail.setDrawableID(R.drawable.home_title_hzzx);
                        detail.setColumnBackColor(R.color.huazhuzhongxin);
                        break;
                    case HW:
                        detail.setDrawableID(R.drawable.home_title_hwmt);
                        detail.setColumnBackColor(R.color.huamei);
                        break;
                    case QMY:
                        detail.setDrawableID(R.drawable.home_title_qmy);
                        detail.setColumnBackColor(R.color.qiaomengyuan);
                        break;
                    case QT:
                        detail.setDrawableID(R.drawable.home_title_team);
                        detail.setColumnBackColor(R.color.qt);
                        break;
                    case HX:
                        detail.setDrawableID(R.drawable.home_title_hxyst);
                        detail.setColumnBackColor(R.color.huaxing);
                        break;
                }
                detail.setNewsKind(13);
                hzList.add(0, detail);
                SubscribePortalBean divider = new SubscribePortalBean();
                divider.setNewsKind(26);
                hzList.add(hzList.size(), divider);
                // Index values per type: HZ 4, HX 5, HW 6, QMY 8 and QT 8. Every row, including
                // the added first and last rows, is also tagged with from "mainPage".
                switch (requestType) {
                    case HZ:
                        for (SubscribePortalBean portalBean : hzList) {
                            portalBean.setIndex(4);
                            portalBean.setFrom("mainPage");
                        }
                        break;
                    case HW:
                        for (SubscribePortalBean portalBean : hzList) {
                            portalBean.setIndex(6);
                            portalBean.setFrom("mainPage");
                        }
                        break;
                    case QMY:
                        for (SubscribePortalBean portalBean : hzList) {
                            portalBean.setIndex(8);
                            portalBean.setFrom("mainPage");
                        }
                        break;
                    case QT:
                        for (SubscribePortalBean portalBean : hzList) {
                            portalBean.setIndex(8);
                            portalBean.setFrom("mainPage");
                        }
                        break;
                    case HX:
                        for (SubscribePortalBean portalBean : hzList) {
                            portalBean.setIndex(5);
                            portalBean.setFrom("mainPage");
                        }
                        break;
                }
                mainPageViewUpdate.upadateMainPageView(hzList, requestType, object);
            }
        }
    }

    /**
     * 初始化政策问答数据
     */
    private void initPolicyNews(JSONObject object, RequestType requestType) {
        if (object != null) {
            // Unlike the other list builders, this one requires status "success" before reading
            // contentList.
            String status = object.getString("status");
            if ("success".equals(status)) {
                String contentList = object.getString("contentList");
                List<PolicyListBean> policyList = JSON.parseArray(contentList, PolicyListBean.class);
                if (policyList != null && policyList.size() > 0) {
                    for (int j = 0; j < policyList.size(); j++) {
                        // Parsed answers become kind 16. A kind-13 row goes first, and rows of
                        // kind 17 and 22 go last. For 2 answers the view receives 5 rows.
                        policyList.get(j).setNewsKind(16);
                    }
                    PolicyListBean detail = new PolicyListBean();
                    detail.setNewsKind(13);
                    detail.setDrawableID(R.drawable.home_title_zcwd);
                    detail.setColumnBackColor(R.color.zcwd_head);
                    policyList.add(0, detail);
                    PolicyListBean button = new PolicyListBean();
                    button.setNewsKind(17);
                    policyList.add(policyList.size(), button);
                    PolicyListBean askButton = new PolicyListBean();
                    askButton.setNewsKind(22);
                    policyList.add(policyList.size(), askButton);
                    for (PolicyListBean policyBean : policyList) {
                        // Every row's title is replaced with its content, including the three
                        // added rows, which were never given any content here. Every row also gets
                        // index 9 and news type "zcwd".
                        policyBean.setTitle(policyBean.getContent());
                        policyBean.setIndex(9);
                        policyBean.setNewsType("zcwd");
                    }
                    mainPageViewUpdate.upadateMainPageView(policyList, requestType, object);
                }
            }
        }
    }

    /*
     * 加载最新要事数据
     */
    private void initRecommondNews(JSONObject object, RequestType requestType) {
        if (object != null && object.containsKey("contentList")) {
            String news_list = object.getString("contentList");
            List<Detail> newsList = JSON.parseArray(news_list, Detail.class);
            // The page number comes from the reply as a string. Integer.parseInt throws
            // NumberFormatException if it is missing or not numeric.
            int page = Integer.parseInt(object.getString("page"));
            // A page-1 reply starts a new cycle: both flags are cleared and the reply becomes the
            // cached RECMMOND entry. This also happens when the cache itself is replayed.
            if (page == 1) {
                hasAddGetMore = false;
                hasAddRefresh = false;
                offLineData.put(requestType, object);
            }
            // The kind-18 row is added to the first non-empty page after a reset, which is
            // normally page 1.
            if (newsList != null && newsList.size() > 0 && !hasAddRefresh) {
                hasAddRefresh = true;
                Detail button = new Detail();
                button.setNewsKind(18);
                newsList.add(0, button);
            }
            // This checks the saved "choose_country_code" preference, not the code passed to
            // loadRecommondNews. With that preference empty, the kind-23 row is appended on page
            // 5; otherwise it is appended on page 1.
            if ("".equals(SharedPreferencesUtils.getInstance().getData("choose_country_code"))) {
                if (!hasAddGetMore && page == 5) {
                    hasAddGetMore = true;
                    Detail button = new Detail();
                    button.setNewsKind(23);
                    newsList.add(newsList.size(), button);
                }
            } else {
                if (!hasAddGetMore && page == 1) {
                    hasAddGetMore = true;
                    Detail button = new Detail();
                    button.setNewsKind(23);
                    newsList.add(newsList.size(), button);
                }
            }

            // Example with a country chosen: page 1 with 10 items gives 12 rows, and page 2 gives
            // 10 rows because both flags are already set. With no country: pages 2–4 give 10 rows
            // each, and page 5 gives 11.
            if (newsList != null && newsList.size() > 0) {
                for (Detail detail : newsList) {
                    detail.setIndex(10);
                }
                mainPageViewUpdate.upadateMainPageView(newsList, requestType, object);
            }
        }
    }

    /**
     * 初始化法国活动信息
     */
    private void initFraceNews(JSONObject object, RequestType requestType) {
        if (object != null && object.containsKey("contentList")) {
            String contentList = object.getString("contentList");
            // An empty contentList string is skipped before parsing.
            if (!TextUtils.isEmpty(contentList)) {
                List<FranceActiveEntity> newsList = JSON.parseArray(contentList, FranceActiveEntity.class);
                if (newsList != null && newsList.size() > 0) {
                    for (FranceActiveEntity entity : newsList) {
                        // Activities become kind 20. The first row uses the same drawable, color
                        // and index 3 as the meeting section.
                        entity.setNewsKind(20);
                    }
                    FranceActiveEntity franceActiveEntity = new FranceActiveEntity();
                    franceActiveEntity.setNewsKind(13);
                    franceActiveEntity.setDrawableID(R.drawable.home_title_hd);
                    franceActiveEntity.setColumnBackColor(R.color.home_title_meeting);
                    newsList.add(0, franceActiveEntity);
                    FranceActiveEntity divider = new FranceActiveEntity();
                    divider.setNewsKind(26);
                    newsList.add(newsList.size(), divider);
                    for (FranceActiveEntity entity : newsList) {
                        entity.setIndex(3);
                    }
                    mainPageViewUpdate.upadateMainPageView(newsList, requestType, object);
                }
            }
        }
    }

    /**
     * 初始化日本信息
     */
    private void iniJapanNews(JSONObject object, RequestType requestType) {
        if (object != null && object.containsKey("status")) {
            String status = object.getString("status");
            // The Japan list is read from the "object" field, not "contentList", and only when
            // status is "success".
            if ("success".equals(status) && object.containsKey("object")) {
                String japan = object.getString("object");
                List<Detail> japanList = JSON.parseArray(japan, Detail.class);
                if (japanList != null && japanList.size() > 0) {
                    for (Detail detail : japanList) {
                        // Only items whose showType is "m11" are set to kind 21; other items keep
                        // the kind they were parsed with.
                        if ("m11".equals(detail.getShowType())) {
                            detail.setNewsKind(21);
                        }
                    }
                    Detail detail = new Detail();
                    detail.setNewsKind(13);
                    detail.setDrawableID(R.drawable.home_title_japan);
                    detail.setColumnBackColor(R.color.japan_head);
                    japanList.add(0, detail);
                    Detail divider = new Detail();
                    divider.setNewsKind(26);
                    japanList.add(japanList.size(), divider);
                    // Japan, America and Australia all use index 2. getData requests at most one
                    // of the three for a given country code.
                    for (Detail detail1 : japanList) {
                        detail1.setIndex(2);
                    }
                    mainPageViewUpdate.upadateMainPageView(japanList, requestType, object);
                }
            }
        }
    }

    /**
     * 美国专线信息
     */
    private void initAmericanNews(JSONObject object, RequestType requestType) {
        if (object != null && object.containsKey("status")) {
            String status = object.getString("status");
            if ("success".equals(status) && object.containsKey("contentList")) {
                String japan = object.getString("contentList");
                List<Detail> amicaList = JSON.parseArray(japan, Detail.class);
                if (amicaList != null && amicaList.size() > 0) {
                    for (Detail detail : amicaList) {
                        // Unlike the Japan list, every item here is set to kind 1. The first row
                        // reuses the japan_head color with its own drawable.
                        detail.setNewsKind(1);
                    }
                    Detail detail = new Detail();
                    detail.setNewsKind(13);
                    detail.setDrawableID(R.drawable.home_title_newyork);
                    detail.setColumnBackColor(R.color.japan_head);
                    amicaList.add(0, detail);
                    Detail divider = new Detail();
                    divider.setNewsKind(26);
                    amicaList.add(amicaList.size(), divider);
                    for (Detail detail1 : amicaList) {
                        detail1.setIndex(2);
                    }
                    mainPageViewUpdate.upadateMainPageView(amicaList, requestType, object);
                }
            }
        }
    }

    /**
     * 澳大利亚专线信息
     */
    private void initAustraliaNews(JSONObject object, RequestType requestType) {
        if (object != null && object.containsKey("status")) {
            String status = object.getString("status");
            if ("success".equals(status) && object.containsKey("contentList")) {
                String japan = object.getString("contentList");
                List<Detail> australiaList = JSON.parseArray(japan, Detail.class);
                if (australiaList != null && australiaList.size() > 0) {
                    for (Detail detail : australiaList) {
                        // Every item becomes kind 19; apart from that and the drawable, the rows
                        // are built the same way as the American list.
                        detail.setNewsKind(19);
                    }
                    Detail detail = new Detail();
                    detail.setNewsKind(13);
                    detail.setDrawableID(R.drawable.home_title_azwy);
                    detail.setColumnBackColor(R.color.japan_head);
                    australiaList.add(0, detail);
                    Detail divider = new Detail();
                    divider.setNewsKind(26);
                    australiaList.add(australiaList.size(), divider);
                    for (Detail detail1 : australiaList) {
                        detail1.setIndex(2);
                    }
                    mainPageViewUpdate.upadateMainPageView(australiaList, requestType, object);
                }
            }
        }
    }

    /**
     * Writes the whole map, in fastjson's pretty format, under one preference key, so any section
     * missing from the map is dropped from the saved copy.
     */
    public void saveData() {
        String data = JSON.toJSONString(offLineData, true);
        SharedPreferencesUtils.getInstance().saveData("main_page_off_line_data", data).apply();
    }

    /**
     * Replays every cached section into the view in a fixed order. Each entry is read back as a
     * string and parsed again before it reaches initMainPageData. A cached RECMMOND entry is a
     * page-1 reply, so replaying it clears both paging flags and puts it back into offLineData.
     */
    public void getDataOffLine() {
        String data = SharedPreferencesUtils.getInstance().getData("main_page_off_line_data");
        JSONObject jsonObject = JSONObject.parseObject(data);
        // The null check covers the case where the stored string parses to no object, in which
        // case nothing is replayed.
        if (jsonObject != null) {
            String key = RequestType.TODAT_NEWS.toString();
            if (jsonObject.containsKey(key)) {
                initMainPageData(RequestType.TODAT_NEWS, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.AD.toString();
            if (jsonObject.containsKey(key)) {
                initMainPageData(RequestType.AD, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.SILK.toString();
            if (jsonObject.containsKey(key)) {
                initMainPageData(RequestType.SILK, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.HS.toString();
            if (jsonObject.containsKey(key)) {
                initMainPageData(RequestType.HS, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.HW.toString();
            if (jsonObject.containsKey(key)) {
                initMainPageData(RequestType.HW, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.HZ.toString();
            if (jsonObject.containsKey(key)) {
                initMainPageData(RequestType.HZ, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.HX.toString();
            if (jsonObject.containsKey(key)) {
                initMainPageData(RequestType.HX, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.QMY.toString();
            if (jsonObject.containsKey(key)) {
                initMainPageData(RequestType.QMY, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.QT.toString();
            if (jsonObject.containsKey(key)) {
                initMainPageData(RequestType.QT, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.MEETING.toString();
            if (jsonObject.containsKey(key)) {
                initMainPageData(RequestType.MEETING, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.POLICY.toString();
            if (jsonObject.containsKey(key)) {
                initMainPageData(RequestType.POLICY, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.RECMMOND.toString();
            if (jsonObject.containsKey(key)) {
                initMainPageData(RequestType.RECMMOND, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.AMERICA.toString();
            if (jsonObject.containsKey(key)) {
                initMainPageData(RequestType.AMERICA, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.AUSTRALIA.toString();
            if (jsonObject.containsKey(key)) {
                initMainPageData(RequestType.AUSTRALIA, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.JAPAN.toString();
            if (jsonObject.containsKey(key)) {
                initMainPageData(RequestType.JAPAN, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.BRAZIL.toString();
            if (jsonObject.containsKey(key)) {
                // BRAZIL has no case in initMainPageData, so a cached BRAZIL entry produces no
                // view call.
                initMainPageData(RequestType.BRAZIL, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.FRANCE.toString();
            if (jsonObject.containsKey(key)) {
                initMainPageData(RequestType.FRANCE, JSON.parseObject(jsonObject.getString(key)));
            }
        }
    }

    /**
     * 根据传进来的RequestType获取相应缓存数据更新View
     */
    public void getDataOffLine(RequestType requestType) {
        // Replays one cached section; the whole preference string is parsed again on each call.
        // HZ, HX and QMY have no branch here, so they produce nothing.
        if (requestType != null) {
            String data = SharedPreferencesUtils.getInstance().getData("main_page_off_line_data");
            JSONObject jsonObject = JSONObject.parseObject(data);
            if (jsonObject != null) {
                String key = requestType.toString();
                if (requestType == RequestType.TODAT_NEWS) {
                    if (jsonObject.containsKey(key)) {
                        initMainPageData(RequestType.TODAT_NEWS, JSON.parseObject(jsonObject.getString(key)));
                    }
                } else if (requestType == RequestType.AD) {
                    if (jsonObject.containsKey(key)) {
                        initMainPageData(RequestType.AD, JSON.parseObject(jsonObject.getString(key)));
                    }
                } else if (requestType == RequestType.SILK) {
                    if (jsonObject.containsKey(key)) {
                        initMainPageData(RequestType.SILK, JSON.parseObject(jsonObject.getString(key)));
                    }
                } else if (requestType == RequestType.HS) {
                    if (jsonObject.containsKey(key)) {
                        initMainPageData(RequestType.HS, JSON.parseObject(jsonObject.getString(key)));
                    }
                } else if (requestType == RequestType.HW) {
                    if (jsonObject.containsKey(key)) {
                        initMainPageData(RequestType.HW, JSON.parseObject(jsonObject.getString(key)));
                    }
                } else if (requestType == RequestType.QT) {
                    if (jsonObject.containsKey(key)) {
                        initMainPageData(RequestType.QT, JSON.parseObject(jsonObject.getString(key)));
                    }
                } else if (requestType == RequestType.MEETING) {
                    if (jsonObject.containsKey(key)) {
                        initMainPageData(RequestType.MEETING, JSON.parseObject(jsonObject.getString(key)));
                    }
                } else if (requestType == RequestType.POLICY) {
                    if (jsonObject.containsKey(key)) {
                        initMainPageData(RequestType.POLICY, JSON.parseObject(jsonObject.getString(key)));
                    }
                } else if (requestType == RequestType.RECMMOND) {
                    // The recommended list is replayed at most once while hasAddRecommond stays
                    // true; later calls for RECMMOND do nothing even if a cached entry exists.
                    if (!hasAddRecommond) {
                        hasAddRecommond = true;
                        if (jsonObject.containsKey(key)) {
                            initMainPageData(RequestType.RECMMOND, JSON.parseObject(jsonObject.getString(key)));
                        }
                    }
                } else if (requestType == RequestType.AMERICA) {
                    if (jsonObject.containsKey(key)) {
                        initMainPageData(RequestType.AMERICA, JSON.parseObject(jsonObject.getString(key)));
                    }
                } else if (requestType == RequestType.AUSTRALIA) {
                    if (jsonObject.containsKey(key)) {
                        initMainPageData(RequestType.AUSTRALIA, JSON.parseObject(jsonObject.getString(key)));
                    }
                } else if (requestType == RequestType.JAPAN) {
                    if (jsonObject.containsKey(key)) {
                        initMainPageData(RequestType.JAPAN, JSON.parseObject(jsonObject.getString(key)));
                    }
                } else if (requestType == RequestType.BRAZIL) {
                    if (jsonObject.containsKey(key)) {
                        initMainPageData(RequestType.BRAZIL, JSON.parseObject(jsonObject.getString(key)));
                    }
                } else if (requestType == RequestType.FRANCE) {
                    if (jsonObject.containsKey(key)) {
                        initMainPageData(RequestType.FRANCE, JSON.parseObject(jsonObject.getString(key)));
                    }
                }
            }
        }
    }

    /**
     * Loads every saved section into offLineData without calling the view. An in-memory entry for
     * the same type is replaced by the saved one, and the next saveData keeps sections this
     * session has not fetched.
     */
    public void putCacheToOffLine() {
        String data = SharedPreferencesUtils.getInstance().getData("main_page_off_line_data");
        JSONObject jsonObject = JSONObject.parseObject(data);
        if (jsonObject != null) {
            String key = RequestType.TODAT_NEWS.toString();
            if (jsonObject.containsKey(key)) {
                offLineData.put(RequestType.TODAT_NEWS, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.AD.toString();
            if (jsonObject.containsKey(key)) {
                offLineData.put(RequestType.AD, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.SILK.toString();
            if (jsonObject.containsKey(key)) {
                offLineData.put(RequestType.SILK, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.HS.toString();
            if (jsonObject.containsKey(key)) {
                offLineData.put(RequestType.HS, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.HW.toString();
            if (jsonObject.containsKey(key)) {
                offLineData.put(RequestType.HW, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.HZ.toString();
            if (jsonObject.containsKey(key)) {
                offLineData.put(RequestType.HZ, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.HX.toString();
            if (jsonObject.containsKey(key)) {
                offLineData.put(RequestType.HX, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.QMY.toString();
            if (jsonObject.containsKey(key)) {
                offLineData.put(RequestType.QMY, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.QT.toString();
            if (jsonObject.containsKey(key)) {
                offLineData.put(RequestType.QT, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.MEETING.toString();
            if (jsonObject.containsKey(key)) {
                offLineData.put(RequestType.MEETING, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.POLICY.toString();
            if (jsonObject.containsKey(key)) {
                offLineData.put(RequestType.POLICY, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.RECMMOND.toString();
            if (jsonObject.containsKey(key)) {
                offLineData.put(RequestType.RECMMOND, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.AMERICA.toString();
            if (jsonObject.containsKey(key)) {
                offLineData.put(RequestType.AMERICA, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.AUSTRALIA.toString();
            if (jsonObject.containsKey(key)) {
                offLineData.put(RequestType.AUSTRALIA, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.JAPAN.toString();
            if (jsonObject.containsKey(key)) {
                offLineData.put(RequestType.JAPAN, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.BRAZIL.toString();
            if (jsonObject.containsKey(key)) {
                offLineData.put(RequestType.BRAZIL, JSON.parseObject(jsonObject.getString(key)));
            }
            key = RequestType.FRANCE.toString();
            if (jsonObject.containsKey(key)) {
                offLineData.put(RequestType.FRANCE, JSON.parseObject(jsonObject.getString(key)));
            }
        }
    }

    /**
     * Each section's numeric code goes to HttpCallback. The constant's name, through toString(),
     * is the cache lookup key, so renaming a constant means its saved entry is no longer found.
     */
    public enum RequestType {
        TODAT_NEWS(1), AD(2), SILK(3), HS(4), QT(5),
        HZ(6), HX(7), HW(8), QMY(9), MEETING(10), POLICY(11), RECMMOND(12), AMERICA(13), AUSTRALIA(14), JAPAN(15), BRAZIL(16), FRANCE(17);

        /**
         * Fixed per constant and passed to HttpCallback; the codes run from 1 to 17 without
         * repeats.
         */
        private int code;

        RequestType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

    }

}
