/*
 * Builds one shared OkHttp client and Retrofit service, and wraps each backend call in an RxJava
 * pipeline for the app's screens. Every request passes through three interceptors in order: one
 * stamps version, device and user headers read from App, one can move the request to the overseas
 * path, and the last logs it. Most methods encode their parameters with RequestParamsUtils into
 * one signed string and run the call on the io scheduler. They then either return the Observable
 * or deliver results on the Android main thread through a RequestCallback. Some zip two or three
 * calls into one map with fixed keys, and a few post results on EventBus or store them through
 * LitePal and a disk cache.
 */
package com.bribevan.qiaob.RetrofitRxJava;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.entity.AdBean;
import com.bribevan.qiaob.entity.AddressEntity;
import com.bribevan.qiaob.entity.BaseEntity;
import com.bribevan.qiaob.entity.BookListBean;
import com.bribevan.qiaob.entity.ChannelItem;
import com.bribevan.qiaob.entity.ColumnItem;
import com.bribevan.qiaob.entity.CusModelEntity;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.entity.EmbassyBean;
import com.bribevan.qiaob.entity.EnrollModelBean;
import com.bribevan.qiaob.entity.HomeCarouseBean;
import com.bribevan.qiaob.entity.InfoBean;
import com.bribevan.qiaob.entity.MeetBean;
import com.bribevan.qiaob.entity.MeetingEntity;
import com.bribevan.qiaob.entity.MeetingNoticeBean;
import com.bribevan.qiaob.entity.MeetingUploadImgBean;
import com.bribevan.qiaob.entity.PolicyAnswerBean;
import com.bribevan.qiaob.entity.SelectUserMsgEntity;
import com.bribevan.qiaob.entity.SignUpBean;
import com.bribevan.qiaob.entity.SpinnerBean;
import com.bribevan.qiaob.entity.SubscribeMoreBean;
import com.bribevan.qiaob.entity.TicketBean;
import com.bribevan.qiaob.entity.VisitRouteEntity;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.response.ListResponseBean;
import com.bribevan.qiaob.response.NewsDetailResponse;
import com.bribevan.qiaob.response.QYColumnResponse;
import com.bribevan.qiaob.response.SQLADResponse;
import com.bribevan.qiaob.response.SubscribeMoreContinentResponse;
import com.bribevan.qiaob.response.SubscribeMoreLetterResponse;
import com.bribevan.qiaob.response.SubscribePortalResponse;
import com.bribevan.qiaob.response.SubscribeResponse;
import com.bribevan.qiaob.utils.DiskLruCacheUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.StringUtils;
import com.bribevan.qiaob.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Singleton holder for the HTTP stack. The constructor is private, so the client and service are
 * built once and reached only through getInstance.
 */
public class RetrofitFactory {

    /**
     * Name of a marker header that a Retrofit method can set. The URL interceptor reads this
     * header, strips it, and uses its value to choose a rerouting.
     */
    private static final String BASE_URL_KEY = "BASE_URL";

    /**
     * The only marker value with a rerouting case. Any other non-empty value leaves the URL as it
     * is.
     */
    private static final String BASE_URL_VALUE = "ARequest";

    /**
     * Kept as a field so that getMeetingAndTopicList can log its dispatcher's running and queued
     * call counts.
     */
    private OkHttpClient okHttpClient;

    private RetrofitService retrofitService;

    /**
     * Java runs instance field initializers before the rest of a constructor body. That is why
     * headerInterceptor and baseUrlInterceptor are already set when the builder below receives
     * them, even though they are declared further down.
     */
    private RetrofitFactory() {

        // Connect, read and write each get an 18 second limit. Application interceptors run in the
        // order they are added. Headers are stamped first, the URL is rerouted second, and the
        // logger sees the final request with the marker header already removed.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(18, TimeUnit.SECONDS)
                .readTimeout(18, TimeUnit.SECONDS)
                .writeTimeout(18, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .addInterceptor(baseUrlInterceptor)
                .addInterceptor(new RetrofitHttpLoggingInterceptor())
                .build();

        // Relative paths in RetrofitService resolve against this base, which must end with a slash
        // for Retrofit to accept it. The RxJava2 call adapter from create() runs each call on
        // whichever thread subscribes to it. For that reason most pipelines here set
        // subscribeOn(Schedulers.io()) themselves.
        retrofitService = new Retrofit.Builder()
                .baseUrl("http://news-api.example/qb/")
                .client(okHttpClient)
                .addConverterFactory(CustomResponseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);

    }

    /**
     * Adds five headers to every request. With no logged-in user, uid and qbNumber are sent as
     * empty strings rather than left out, so the header set is the same shape either way. App
     * values are read per request, so changes take effect on the next call.
     */
    private Interceptor headerInterceptor = (chain)->{
        Request request = chain.request();
        // 在这里统一添加公共请求头
        Request addedTokenRequest = request.newBuilder()
                .addHeader("X-Api-Version", Integer.toString(App.APP_VERSION_CODE))
                .addHeader("IMEI", App.getImei())
                .addHeader("OS", App.OS)
                .addHeader("uid", App.currentUser == null ? "" : App.currentUser.uid)
                .addHeader("qbNumber", App.currentUser == null ? "" : App.currentUser.qbNumber)
                .build();
        // newBuilder copies the request, so the original immutable Request is unchanged and only
        // the copy with headers goes down the chain.
        return chain.proceed(addedTokenRequest);
    };

    // 带 BASE_URL 头的请求改走 overseas 接口地址
    private Interceptor baseUrlInterceptor = (chain)->{
        Request request = chain.request();
        // header returns null when the marker is absent. TextUtils.isEmpty treats null and ""
        // alike, so both skip the rewrite.
        String basUrl = request.header(BASE_URL_KEY);
        if (!TextUtils.isEmpty(basUrl)) {
            Request.Builder builder = request.newBuilder();
            // The marker is stripped before the request leaves, so it never reaches the server on
            // the rerouted path.
            builder.removeHeader(BASE_URL_KEY);//移除Header
            // Only the ARequest value has a case. Any other non-empty value falls out of the
            // switch, and the untouched request, marker header included, continues below.
            switch (basUrl) {
                case BASE_URL_VALUE:
                    // A plain string replace on the full URL turns the default base prefix into
                    // the overseas prefix and keeps the path and query after it. A URL without
                    // that prefix passes through unchanged.
                    String url = request.url().toString().replace("http://news-api.example/qb/", "http://news-api.example/overseas/");
                    Request newRequest = builder.url(url).build();
                    return chain.proceed(newRequest);
            }
        }
        return chain.proceed(request);
    };

    /**
     * Lazy holder. The JVM initializes this nested class, and so builds the factory, only on the
     * first getInstance call. Class initialization is serialized by the JVM, so concurrent first
     * calls still produce exactly one instance.
     */
    private static class ViewHolder{
        private static RetrofitFactory instance =new RetrofitFactory();
    }

    public static RetrofitFactory getInstance() {
        return ViewHolder.instance;
    }

    /**
     * Returns the call without observeOn, so the subscriber's callbacks arrive on an io thread and
     * the caller must switch threads before touching views. All four entries, action included, are
     * encoded together into the single sign string the service sends.
     */
    public Observable<SubscribePortalResponse> getAllSubPortal(String page, String pageSize, String qbNumber) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("qbNumber", qbNumber);
        params.put("action", "mySubHzNewsList");
        String sign = RequestParamsUtils.getEncodeParamsString(params);
        return retrofitService.getAllSubPortal(sign)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Same shape as getAllSubPortal: five entries including the action go into one encoded string,
     * the call is subscribed on io, and moving results to the main thread is left to the caller.
     */
    public Observable<ColumnItem> getMoreZtNews(String page, String pageSize, String ztId, String lmId) {
        HashMap<String, String> params = new HashMap<>(5);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("ztId", ztId);
        params.put("lmId", lmId);
        params.put("action", "ztMoreNews");
        String sign = RequestParamsUtils.getEncodeParamsString(params);
        return retrofitService.getMoreZtNews(sign)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Fire-and-forget: the response is posted on the default EventBus from the main thread, and
     * the empty error consumer swallows failures, so nothing is posted on error. App.currentUser
     * is dereferenced without a check, so a user must be logged in before this is called.
     */
    public void getQYColumns(){
        HashMap<String, String> params = new HashMap<>(5);
        params.put("uid", App.currentUser.uid);
        params.put("action", "ztMoreNews");
        String sign = RequestParamsUtils.getEncodeParamsString(params);
        retrofitService.getQYColumns(sign)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QYColumnResponse>() {
                    @Override
                    public void accept(QYColumnResponse qyColumnResponse) {
                        // EventBus routes by the event's class, so only subscribers that accept
                        // QYColumnResponse receive this.
                        EventBus.getDefault().post(qyColumnResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * 资讯、专题的详情
     */
    public Observable<NewsDetailResponse> getNewsDetail(final String newsId, final String newsType) {
        // An anonymous HashMap subclass fills ten entries in its instance initializer: network
        // type, device and OS details, app version, action, uid and the requested item. uid falls
        // back to an empty string with no logged-in user. newsId and newsType are final because
        // the initializer block captures them.
        String sign = RequestParamsUtils.getEncodeParamsString(new HashMap<String, String>(10){{
            put("net",  App.APP_NET_TYPE);
            put("imei", App.getImei());
            put("appVersion", App.APP_VERSION_NAME);
            put("sysType", "android");
            put("sysVersion", Build.VERSION.RELEASE);
            put("model", Build.MODEL);
            put("action", "getNewsDetail");
            put("uid", App.currentUser == null ? "" : App.currentUser.uid);
            put("type", newsType);
            put("id", newsId);
        }});
        // Unlike getHzCenterNewsDetail, there is no observeOn here, so results arrive on an io
        // thread.
        return retrofitService.getNewsDetail(sign)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * The caller supplies the action string, which is encoded together with the id and both user
     * fields. Results are already moved to the main thread, unlike getNewsDetail.
     */
    public Observable<NewsDetailResponse> getHzCenterNewsDetail(final String action, final String newsId) {
        String sign = RequestParamsUtils.getEncodeParamsString(new HashMap<String, String>(4){{
            put("action", action);
            put("uid", App.currentUser == null ? "" : App.currentUser.uid);
            put("qbNumber", App.currentUser == null ? "" : App.currentUser.qbNumber);
            put("id", newsId);
        }});
        return retrofitService.getHzCenterNewsDetail(sign)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Refreshes the locally stored ad and its cached image, and runs every step on io threads,
     * LitePal writes included, because of observeOn(Schedulers.io()). When the server says to show
     * an ad and oldAdData is non-null, the old rows and disk image are cleared before the new row
     * is saved. When isShow is anything else, both stores are cleared.
     */
    public void getADPicture(final SQLADResponse oldAdData) {
        retrofitService.getADPicture()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<SQLADResponse, SQLADResponse>() {
                    @Override
                    public SQLADResponse apply(SQLADResponse sqladResponse) {
                        // Putting the constant first means a null isShow takes the clearing branch
                        // instead of throwing. Only the exact text "true" counts as showing.
                        if ("true".equals(sqladResponse.isShow)) {
                            if (oldAdData != null) {
                                DataSupport.deleteAll(SQLADResponse.class);
                                DiskLruCacheUtils.Companion.deleteADCache();
                            }
                            // LitePal's save inserts this response as a row. When oldAdData is
                            // null, no delete runs before it.
                            sqladResponse.save();
                        } else {
                            DataSupport.deleteAll(SQLADResponse.class);
                            DiskLruCacheUtils.Companion.deleteADCache();
                        }
                        return sqladResponse;
                    }
                }).filter(new Predicate<SQLADResponse>() {
                    @Override
                    public boolean test(SQLADResponse sqladResponse) {
                        // Only a shown ad whose adType is not "sp" goes on to the image download.
                        // An "sp" ad keeps its saved row but fetches no image here. A filtered-out
                        // item simply ends the chain with no error.
                        return "true".equals(sqladResponse.isShow) && !"sp".equals(sqladResponse.adType);
                    }
                }).flatMap(new Function<SQLADResponse,
                        Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> apply(SQLADResponse sqladResponse) {
                        // flatMap starts a second request for the ad's Android image. If it fails,
                        // the error reaches the empty consumer below, and the saved row is left
                        // without a cached image.
                        return retrofitService.downloadPicture(sqladResponse.img_android2);
                    }
                }).map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody responseBody) {
                        // The body is handed on as an unread stream. DiskLruCacheUtils reads it in
                        // the subscriber, still on an io thread.
                        return responseBody.byteStream();
                    }
                }).subscribe(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) {
                        DiskLruCacheUtils.Companion.saveADCache(inputStream);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * Always reaches callBack.onSuccess, never onError. When ads are switched off, or when the
     * request fails, the bean carries a one-item list holding a blank AdBean, and isCarouselAd is
     * set to "0". map runs on the main thread because observeOn comes before it.
     */
    public void getHomeCarouseList(RequestCallback<HomeCarouseBean> callBack) {
        retrofitService.getHomeCarouseList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<HomeCarouseBean, HomeCarouseBean>() {
                    @Override
                    public HomeCarouseBean apply(HomeCarouseBean homeCarouseBean) throws Exception {
                        // StringUtils.isTrue reads the server's ad switch. When the switch is off,
                        // the server's ad list is replaced rather than kept.
                        if (!StringUtils.isTrue(homeCarouseBean.getIsOpenAd())) {
                            AdBean adBean = new AdBean();
                            ArrayList<AdBean> adList = new ArrayList<AdBean>();
                            adList.add(adBean);
                            homeCarouseBean.setAdList(adList);
                            homeCarouseBean.setIsCarouselAd("0");
                        }
                        return homeCarouseBean;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends HomeCarouseBean>>() {
                    @Override
                    public ObservableSource<? extends HomeCarouseBean> apply(Throwable throwable) throws Exception {
                        HomeCarouseBean homeCarouseBean = new HomeCarouseBean();
                        AdBean adBean = new AdBean();
                        ArrayList<AdBean> adList = new ArrayList<AdBean>();
                        adList.add(adBean);
                        homeCarouseBean.setAdList(adList);
                        homeCarouseBean.setIsCarouselAd("0");
                        return Observable.just(homeCarouseBean);
                    }
                })
                .subscribe(new Consumer<HomeCarouseBean>() {
            @Override
            public void accept(HomeCarouseBean homeCarouseBean) throws Exception {
                callBack.onSuccess(homeCarouseBean);
            }
        });
    }

    /**
     * Sends the todayNews action with an empty country. An empty content list maps to null, and
     * RxJava 2 does not let map emit null. That case therefore ends in callBack.onError with the
     * null-value error's message, not in onSuccess.
     */
    public void getTodayNewsList(RequestCallback<List<Detail>> callBack) {
        String p = new RequestParamsUtils.Build("todayNews").putParams("country", "").encodeParams();

        retrofitService.getTodayNewsList(p)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ListResponseBean<Detail>, List<Detail>>() {
                    @Override
                    public List<Detail> apply(ListResponseBean<Detail> detailList) throws Exception {
                        if (detailList.getContentList().size() > 0) {
                            return detailList.getContentList();
                        }

                        return null;
                    }
                })
                .subscribe(new Consumer<List<Detail>>() {
                    @Override
                    public void accept(List<Detail> detailList) throws Exception {
                        callBack.onSuccess(detailList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Runs the carousel and today-news requests in parallel, each subscribed on its own io thread.
     * The results are zipped into one map keyed "carouse" and "list". The carousel side cannot
     * fail because onErrorResumeNext supplies a placeholder, so only a news failure or an empty
     * news list sends the zip to callBack.onError.
     */
    public void getHomeData(RequestCallback<Map<String, Object>> callBack) {

        Observable<HomeCarouseBean> carouseObservable = retrofitService.getHomeCarouseList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<HomeCarouseBean, HomeCarouseBean>() {
                    @Override
                    public HomeCarouseBean apply(HomeCarouseBean homeCarouseBean) throws Exception {
                        // Unlike getHomeCarouseList, the placeholder AdBean here is tagged with
                        // adpic type "wqfw".
                        if (!StringUtils.isTrue(homeCarouseBean.getIsOpenAd())) {
                            AdBean adBean = new AdBean();
                            ArrayList<AdBean> adList = new ArrayList<AdBean>();
                            adBean.setAdpicType("wqfw");
                            adList.add(adBean);
                            homeCarouseBean.setAdList(adList);
                            homeCarouseBean.setIsCarouselAd("0");
                        }
                        return homeCarouseBean;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends HomeCarouseBean>>() {
                    @Override
                    public ObservableSource<? extends HomeCarouseBean> apply(Throwable throwable) throws Exception {
                        HomeCarouseBean homeCarouseBean = new HomeCarouseBean();
                        AdBean adBean = new AdBean();
                        ArrayList<AdBean> adList = new ArrayList<AdBean>();
                        adList.add(adBean);
                        // The type is set after the bean is added to the list. The list holds the
                        // same object, so the order of these two lines does not change the result.
                        adBean.setAdpicType("wqfw");
                        homeCarouseBean.setAdList(adList);
                        homeCarouseBean.setIsCarouselAd("0");
                        return Observable.just(homeCarouseBean);
                    }
                });

        String p = new RequestParamsUtils.Build("todayNews").putParams("country", "").encodeParams();

        Observable<List<Detail>> newsObservable = retrofitService.getTodayNewsList(p)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ListResponseBean<Detail>, List<Detail>>() {
                    @Override
                    public List<Detail> apply(ListResponseBean<Detail> detailList) throws Exception {
                        // An empty list is mapped to null here too. That fails the news source,
                        // and with it the whole zip.
                        if (detailList.getContentList().size() > 0) {
                            return detailList.getContentList();
                        }

                        return null;
                    }
                });

        // zip pairs the first item from each source. Each request emits once, so the BiFunction
        // runs once, on whichever io thread delivers the later reply. The following observeOn
        // moves the map to the main thread.
        Observable.zip(carouseObservable, newsObservable, new BiFunction<HomeCarouseBean, List<Detail>, Map<String, Object>>() {
            @Override
            public Map<String, Object> apply(HomeCarouseBean carouse, List<Detail> newsList) throws Exception {
                Map<String, Object> result = new HashMap<>();
                result.put("carouse", carouse);
                result.put("list", newsList);
                return result;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, Object>>() {
        @Override
        public void accept(Map<String, Object> stringObjectMap) throws Exception {
            callBack.onSuccess(stringObjectMap);
        }
    }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            callBack.onError(throwable.getMessage());
        }
    });

    }

    /**
     * Issues two independent requests: a policy news page from channel zcfg with 5 items, and an
     * answer page with 3 items. Each result goes to the same callBack separately. onSuccess can
     * therefore fire twice, with different element types and in either order, and one failure does
     * not stop the other.
     */
    public void getPolicyAnswerList(RequestCallback<ListResponseBean<?>> callBack) {

        String p = new RequestParamsUtils.Build("bbsList")
                .putParams("subjectId", "")
                .putParams("category", "answer")
                .putParams("page", "1")
                .putParams("pageSize", "3")
                .encodeParams();

        // Built with an empty action name, like the other getNewsList calls in this class.
        String p1 = new RequestParamsUtils.Build("")
                .putParams("page", "1")
                .putParams("pageSize", "5")
                .putParams("channel", "zcfg")
                .encodeParams();


        Observable<ListResponseBean<Detail>> detailObservable = retrofitService.getNewsList(p1)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ListResponseBean<Detail>, ListResponseBean<Detail>>() {
                    @Override
                    public ListResponseBean<Detail> apply(ListResponseBean<Detail> detailListResponseBean) throws Exception {
                        // An empty page maps to null, which RxJava 2 rejects, so this source
                        // reports through onError instead of onSuccess.
                        if (detailListResponseBean.getContentList().size() > 0) {
                            return detailListResponseBean;
                        }
                        return null;
                    }
                });

        detailObservable
                .subscribe(new Consumer<ListResponseBean<?>>() {
        @Override
        public void accept(ListResponseBean<?> objectListResponseBean) throws Exception {

            callBack.onSuccess(objectListResponseBean);

        }
    }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            callBack.onError(throwable.getMessage());
        }
    });

        // Both Disposables in this method are discarded, so nothing here can cancel either request
        // once it has started.
        retrofitService.getBBSList(p)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ListResponseBean<PolicyAnswerBean>, ListResponseBean<PolicyAnswerBean>>() {
                    @Override
                    public ListResponseBean<PolicyAnswerBean> apply(ListResponseBean<PolicyAnswerBean> policyAnswerBeanListResponseBean) throws Exception {
                        if (policyAnswerBeanListResponseBean.getContentList().size() > 0) {
                            return policyAnswerBeanListResponseBean;
                        }
                        return null;
                    }
                })
                .subscribe(new Consumer<ListResponseBean<PolicyAnswerBean>>() {
                    @Override
                    public void accept(ListResponseBean<PolicyAnswerBean> policyAnswerBeanListResponseBean) throws Exception {

                        callBack.onSuccess(policyAnswerBeanListResponseBean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Pages through the answer category ten items at a time, sending page exactly as given. An
     * empty page reaches callBack.onError rather than onSuccess, because map returns null for it.
     */
    public void getBBSList(int page, RequestCallback<ListResponseBean<PolicyAnswerBean>> callBack) {

        String p = new RequestParamsUtils.Build("bbsList")
                .putParams("subjectId", "")
                .putParams("category", "answer")
                .putParams("page", String.valueOf(page))
                .putParams("pageSize", "10")
                .encodeParams();
        retrofitService.getBBSList(p)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ListResponseBean<PolicyAnswerBean>, ListResponseBean<PolicyAnswerBean>>() {
                    @Override
                    public ListResponseBean<PolicyAnswerBean> apply(ListResponseBean<PolicyAnswerBean> policyAnswerBeanListResponseBean) throws Exception {
                        if (policyAnswerBeanListResponseBean.getContentList().size() > 0) {
                            return policyAnswerBeanListResponseBean;
                        }
                        return null;
                    }
                })
                .subscribe(new Consumer<ListResponseBean<PolicyAnswerBean>>() {
        @Override
        public void accept(ListResponseBean<PolicyAnswerBean> policyAnswerBeanListResponseBean) throws Exception {

            callBack.onSuccess(policyAnswerBeanListResponseBean);

        }
    }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            callBack.onError(throwable.getMessage());
        }
    });
    }

    /**
     * Loads three subscription directories in parallel and zips them into a map keyed "hm", "qb"
     * and "qt". hm and qt come from the same endpoint with different categories and are flattened
     * by continent. qb comes from the letter-grouped endpoint and is flattened by reflection. If
     * any one request fails, the whole zip goes to onError.
     */
    public void getHmList(RequestCallback<Map<String, List<SubscribeMoreBean>>> callBack) {

        // A missing user or missing user fields become empty strings, so none of the encoded
        // parameters is null.
        String uid = "";
        String qbNumber = "";
        if (App.currentUser != null) {
            qbNumber = App.currentUser.qbNumber == null ? "" : App.currentUser.qbNumber;
            uid = App.currentUser.uid == null ? "" : App.currentUser.uid;
        }

        String p = new RequestParamsUtils.Build("getDzHzList")
                .putParams("qbNumber", qbNumber)
                .putParams("uid", uid)
                .putParams("category", "hm")
                .encodeParams();

        // This request uses category dfqb on the hzhxList action, while getQBList sends category
        // hm to the same action.
        String p2 = new RequestParamsUtils.Build("hzhxList")
                .putParams("qbNumber", qbNumber)
                .putParams("uid", uid)
                .putParams("category", "dfqb")
                .encodeParams();

        String p3 = new RequestParamsUtils.Build("getDzHzList")
                .putParams("qbNumber", qbNumber)
                .putParams("uid", uid)
                .putParams("category", "qt")
                .encodeParams();

        Observable<List<SubscribeMoreBean>> hmObservable = retrofitService.getHmList(p)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<SubscribeMoreContinentResponse, List<SubscribeMoreBean>>() {
                    @Override
                    public List<SubscribeMoreBean> apply(SubscribeMoreContinentResponse subscribeMoreContinentResponse) throws Exception {

                        // Each group adds one header bean whose continent is the group's dz value,
                        // followed by that group's hz list. For example, groups of 2 and 3 entries
                        // give 2 headers + 5 members = 7 items. A null or empty content list gives
                        // an empty list, not an error.
                        List<SubscribeMoreContinentResponse.ContentListBean> oldList = subscribeMoreContinentResponse.getContentList();
                        List<SubscribeMoreBean> newList = new ArrayList<>();
                        if (oldList != null && oldList.size() > 0) {
                            for (SubscribeMoreContinentResponse.ContentListBean contentListBean : oldList) {
                                SubscribeMoreBean subscribeMoreBean = new SubscribeMoreBean();
                                subscribeMoreBean.setContinent(contentListBean.getDz());
                                newList.add(subscribeMoreBean);
                                newList.addAll(contentListBean.getHzList());
                            }
                        }
                        return newList;
                    }
                });


        Observable<List<SubscribeMoreBean>> qtObservable =  retrofitService.getHmList(p3)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<SubscribeMoreContinentResponse, List<SubscribeMoreBean>>() {
                    @Override
                    public List<SubscribeMoreBean> apply(SubscribeMoreContinentResponse subscribeMoreContinentResponse) throws Exception {

                        // Same continent flattening as the hm source, applied to the qt category
                        // response.
                        List<SubscribeMoreContinentResponse.ContentListBean> oldList = subscribeMoreContinentResponse.getContentList();
                        List<SubscribeMoreBean> newList = new ArrayList<>();
                        if (oldList != null && oldList.size() > 0) {
                            for (SubscribeMoreContinentResponse.ContentListBean contentListBean : oldList) {
                                SubscribeMoreBean subscribeMoreBean = new SubscribeMoreBean();
                                subscribeMoreBean.setContinent(contentListBean.getDz());
                                newList.add(subscribeMoreBean);
                                newList.addAll(contentListBean.getHzList());
                            }
                        }
                        return newList;
                    }
                });

        Observable<List<SubscribeMoreBean>> qbObservable =  retrofitService.getQBList(p2)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<SubscribeMoreLetterResponse, List<SubscribeMoreBean>>() {
                    @Override
                    public List<SubscribeMoreBean> apply(SubscribeMoreLetterResponse subscribeMoreLetterResponse) throws Exception {

                        // Non-empty list fields are appended one after another. For example, a
                        // field named b holding 4 beans adds 4 items, the first tagged "B".
                        // getDeclaredFields has no guaranteed order, so the group order is
                        // whatever the runtime returns.
                        SubscribeMoreLetterResponse.ContentList contentList = subscribeMoreLetterResponse.getContentList();
                        List<SubscribeMoreBean> resultList = new ArrayList<>();
                        Field[] fields = null;
                        try {
                            // 每个字段是一个字母分组，首项标记字母
                            fields = contentList.getClass().getDeclaredFields();
                            for (Field field : fields) {
                                field.setAccessible(true);
                                String fieldName = field.getName();
                                Object value = field.get(contentList);
                                if (value != null) {
                                    // A field whose value is not a List throws ClassCastException
                                    // at this cast. The catch turns that into a null return, and
                                    // because map may not emit null, this source then fails.
                                    List<SubscribeMoreBean> tempList = (List<SubscribeMoreBean>) value;
                                    if (tempList.size() > 0) {
                                        SubscribeMoreBean bean = tempList.get(0);
                                        bean.setLetterType(fieldName.toUpperCase());
                                        resultList.addAll(tempList);
                                    }
                                }
                            }
                            return resultList;

                        } catch (Exception e) {
                            return null;
                        }
                    }

                });


        // Function3 receives the lists in the order the sources were passed to zip (hm, qb, qt)
        // and stores each under its key.
        Observable.zip(hmObservable, qbObservable, qtObservable, new Function3<List<SubscribeMoreBean>, List<SubscribeMoreBean>, List<SubscribeMoreBean>, Map<String, List<SubscribeMoreBean>>>() {
            @Override
            public Map<String, List<SubscribeMoreBean>> apply(List<SubscribeMoreBean> hmList, List<SubscribeMoreBean> qbList, List<SubscribeMoreBean> qtList) throws Exception {
                Map<String, List<SubscribeMoreBean>> map = new HashMap<>();
                map.put("hm", hmList);
                map.put("qb", qbList);
                map.put("qt", qtList);

                return map;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, List<SubscribeMoreBean>>>() {
                    @Override
                    public void accept(Map<String, List<SubscribeMoreBean>> stringListMap) throws Exception {
                        callBack.onSuccess(stringListMap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Single-request version of the letter-grouped load, sending category hm. The reflection walk
     * runs on an io thread, and only the callback runs on the main thread.
     */
    public void getQBList(RequestCallback<List<SubscribeMoreBean>> callBack) {

        String uid = "";
        String qbNumber = "";
        if (App.currentUser != null) {
            qbNumber = App.currentUser.qbNumber == null ? "" : App.currentUser.qbNumber;
            uid = App.currentUser.uid == null ? "" : App.currentUser.uid;
        }

        String p2 = new RequestParamsUtils.Build("hzhxList")
                .putParams("qbNumber", qbNumber)
                .putParams("uid", uid)
                .putParams("category", "hm")
                .encodeParams();

        retrofitService.getQBList(p2)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<SubscribeMoreLetterResponse, List<SubscribeMoreBean>>() {
                    @Override
                    public List<SubscribeMoreBean> apply(SubscribeMoreLetterResponse subscribeMoreLetterResponse) throws Exception {
                        SubscribeMoreLetterResponse.ContentList contentList = subscribeMoreLetterResponse.getContentList();
                        List<SubscribeMoreBean> resultList = new ArrayList<>();
                        Field[] fields = null;
                        try {
                            // Same walk as in getHmList. Non-empty list fields are appended in
                            // declared-field order, each group's first bean is tagged with the
                            // upper-cased field name, and any exception returns null, which ends
                            // in callBack.onError.
                            fields = contentList.getClass().getDeclaredFields();
                            for (Field field : fields) {
                                field.setAccessible(true);
                                String fieldName = field.getName();
                                Object value = field.get(contentList);
                                if (value != null) {
                                    List<SubscribeMoreBean> tempList = (List<SubscribeMoreBean>) value;
                                    if (tempList.size() > 0) {
                                        SubscribeMoreBean bean = tempList.get(0);
                                        bean.setLetterType(fieldName.toUpperCase());
                                        resultList.addAll(tempList);
                                    }
                                }
                            }
                            return resultList;

                        } catch (Exception e) {
                            return null;
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SubscribeMoreBean>>() {
                    @Override
                    public void accept(List<SubscribeMoreBean> subscribeMoreBeans) throws Exception {
                        callBack.onSuccess(subscribeMoreBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Adds or removes one subscription: isAdd sends type "1" and otherwise "0", with the user's
     * qbNumber as userId. The callback gets the server's success flag either way, so a refusal
     * arrives as onSuccess(false), not onError.
     */
    public void setSubscribe(final String category, String id, boolean isAdd, RequestCallback<Boolean> callBack) {

        String qbNumber = "";
        if (App.currentUser != null) {
            qbNumber = App.currentUser.qbNumber == null ? "" : App.currentUser.qbNumber;
        }

        String p2 = new RequestParamsUtils.Build("doSubscribe")
                .putParams("userId", qbNumber)
                .putParams("hzId", id)
                .putParams("category", category)
                .putParams("type", isAdd ? "1" : "0")
                .encodeParams();

        retrofitService.setSubscribe(p2)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SubscribeResponse>() {
                    @Override
                    public void accept(SubscribeResponse subscribeBean) throws Exception {
                        // The response is tagged with the request's category and posted on
                        // EventBus only when the server reports success. The post is made before
                        // the callback is invoked.
                        if (subscribeBean.getDataSuccess()) {
                            subscribeBean.setCategory(category);
                            EventBus.getDefault().post(subscribeBean);
                        }
                        callBack.onSuccess(subscribeBean.getDataSuccess());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches one page of twenty items for the given channel. The whole response, not just its
     * list, is passed to the callback.
     */
    public void getNewsList(String channel, int pageIndex, RequestCallback<ListResponseBean<Detail>> callBack) {
        String p = new RequestParamsUtils.Build("")
                .putParams("page", String.valueOf(pageIndex))
                .putParams("pageSize", "20")
                .putParams("channel", channel)
                .encodeParams();

        retrofitService.getNewsList(p)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListResponseBean<Detail>>() {
                    @Override
                    public void accept(ListResponseBean<Detail> detailListResponseBean) throws Exception {
                        callBack.onSuccess(detailListResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }


    /**
     * Only the content list, not the wrapper, is passed to onSuccess.
     */
    public void getChannelList(RequestCallback<List<ChannelItem>> publishSubject) {
        retrofitService.getChannelList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListResponseBean<ChannelItem>>() {
                    @Override
                    public void accept(ListResponseBean<ChannelItem> channelItemListResponseBean) throws Exception {
                        publishSubject.onSuccess(channelItemListResponseBean.getContentList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        publishSubject.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends a plain parameter map rather than an encoded string, asking for pages of 10. With no
     * logged-in user, qbUserId is an empty string.
     */
    public void getMeetingList(int page, RequestCallback<ListResponseBean<MeetBean>> callBack) {

        String qbUserId = App.currentUser != null ? App.currentUser.qbNumber : "";

        HashMap<String, String> params = new HashMap<>();
        params.put("action", "get_meeting_list");
        params.put("page", String.valueOf(page));
        params.put("qbUserId", qbUserId);
        params.put("size", "10");

        retrofitService.getMeetingList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListResponseBean<MeetBean>>() {
                    @Override
                    public void accept(ListResponseBean<MeetBean> meetBeanListResponseBean) throws Exception {
                            callBack.onSuccess(meetBeanListResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Fixed to the zhuanti channel at ten items per page, through the same endpoint as
     * getNewsList.
     */
    public void getTopicList(int pageIndex, RequestCallback<ListResponseBean<Detail>> callBack) {
        String p = new RequestParamsUtils.Build("")
                .putParams("page", String.valueOf(pageIndex))
                .putParams("pageSize", "10")
                .putParams("channel", "zhuanti")
                .encodeParams();

        retrofitService.getNewsList(p)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListResponseBean<Detail>>() {
                    @Override
                    public void accept(ListResponseBean<Detail> detailListResponseBean) throws Exception {
                        callBack.onSuccess(detailListResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Loads the first three topics and the first three meetings in parallel and zips them into a
     * map keyed "topic" and "meeting". Both lists must be non-empty, otherwise the zip function
     * throws and the callback gets onError. A trace tag built from the callback's identity hash is
     * logged at the start, on source events, and at the end.
     */
    public void getMeetingAndTopicList(RequestCallback<HashMap<String, Object>> callBack) {
        // 添加请求追踪标识
        String requestTrace = "meetingTopic@" + Integer.toHexString(System.identityHashCode(callBack));
        // Runs on the caller's thread before any request is subscribed. The counts show how many
        // OkHttp calls were already in flight or waiting.
        Log.d("huodong", requestTrace + " factory start, thread=" + Thread.currentThread().getName()
                + ", runningCalls=" + okHttpClient.dispatcher().runningCallsCount()
                + ", queuedCalls=" + okHttpClient.dispatcher().queuedCallsCount());

        String p = new RequestParamsUtils.Build("")
                .putParams("page", "1")
                .putParams("pageSize", "3")
                .putParams("channel", "zhuanti")
                .encodeParams();

        // The doOnNext, doOnError and doOnComplete hooks sit after subscribeOn, so they log on the
        // io thread that runs the request.
        Observable<ListResponseBean<Detail>> topicObservable = retrofitService.getNewsList(p)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(d -> Log.d("huodong", requestTrace + " topic subscribed"))
                .doOnNext(res -> Log.d("huodong", requestTrace + " topic onNext"))
                .doOnError(t -> Log.e("huodong", requestTrace + " topic onError", t))
                .doOnComplete(() -> Log.d("huodong", requestTrace + " topic onComplete"));

        String qbUserId = App.currentUser != null ? App.currentUser.qbNumber : "";

        HashMap<String, String> params = new HashMap<>();
        params.put("action", "get_meeting_list");
        params.put("page", String.valueOf(1));
        params.put("qbUserId", qbUserId);
        params.put("size", "3");

        // Only this source is moved to the main thread before the zip. The zip function therefore
        // runs on the main thread when the meeting reply arrives last, and on an io thread when
        // the topic reply arrives last.
        Observable<ListResponseBean<MeetBean>> meetingObservable = retrofitService.getMeetingList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(d -> Log.d("huodong", requestTrace + " meeting subscribed"))
                .doOnNext(res -> Log.d("huodong", requestTrace + " meeting onNext"))
                .doOnError(t -> Log.e("huodong", requestTrace + " meeting onError", t))
                .doOnComplete(() -> Log.d("huodong", requestTrace + " meeting onComplete"))
                .observeOn(AndroidSchedulers.mainThread());

        Observable.zip(topicObservable, meetingObservable, new BiFunction<ListResponseBean<Detail>, ListResponseBean<MeetBean>, HashMap<String, Object>>() {
                    @Override
                    public HashMap<String, Object> apply(ListResponseBean<Detail> topic, ListResponseBean<MeetBean> meeting) throws Exception {
                        HashMap<String, Object> result = new HashMap<>();
                        List<Detail> newsList = topic.getContentList();
                        // Meetings are read through getData while topics come through
                        // getContentList, matching how each response type holds its list.
                        List<MeetBean> meetingList = meeting.getData();
                        Log.d("huodong", requestTrace + " zip apply, topicSize="
                                + (newsList == null ? "null" : newsList.size())
                                + ", meetingSize=" + (meetingList == null ? "null" : meetingList.size()));
                        // A null or empty list on either side counts as failure. For example, 3
                        // topics and 0 meetings still ends in onError, so callers never get a map
                        // with an empty side.
                        if (newsList == null || newsList.size() <= 0
                                || meetingList == null || meetingList.size() <= 0) {
                            throw new RuntimeException("请求失败去，请稍后重试");
                        }
                        result.put("topic", newsList);
                        result.put("meeting", meetingList);
                        return result;
                    };
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<String, Object>>() {
        @Override
        public void accept(HashMap<String, Object> result) throws Exception {
            Log.d("huodong", requestTrace + " final onSuccess, runningCalls="
                    + okHttpClient.dispatcher().runningCallsCount()
                    + ", queuedCalls=" + okHttpClient.dispatcher().queuedCallsCount());
            callBack.onSuccess(result);
        }
    }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            Log.e("huodong", requestTrace + " final onError, runningCalls="
                    + okHttpClient.dispatcher().runningCallsCount()
                    + ", queuedCalls=" + okHttpClient.dispatcher().queuedCallsCount(), throwable);
            callBack.onError(throwable.getMessage());
        }
    });
    }

    /**
     * Searches answers by keyword at ten per page and passes the whole response on, empty or not.
     */
    public void getBBSSearchList(String keyWord, int page, RequestCallback<ListResponseBean<PolicyAnswerBean>> callBack) {
        String p = new RequestParamsUtils.Build("search_other_list")
                .putParams("keyword", keyWord)
                .putParams("page", String.valueOf(page))
                .putParams("pageSize", "10")
                .encodeParams();

        retrofitService.getBBSSearchList(p)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListResponseBean<PolicyAnswerBean>>() {
                    @Override
                    public void accept(ListResponseBean<PolicyAnswerBean> policyAnswerBeanListResponseBean) throws Exception {
                        callBack.onSuccess(policyAnswerBeanListResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * This map has no action entry. keyword, page and a size of 10 are sent as given, and the
     * response is passed on without an emptiness check.
     */
    public void getMeetingSearchList(String keyWord, int pageIndex, RequestCallback<ListResponseBean<MeetBean>> callBack) {

        String qbUserId = App.currentUser != null ? App.currentUser.qbNumber : "";

        Map<String, String> params = new HashMap<>();
        params.put("qbUserId", qbUserId);
        params.put("keyword", keyWord);
        params.put("page", String.valueOf(pageIndex));
        params.put("size", "10");
        retrofitService.getMeetingSearchList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListResponseBean<MeetBean>>() {
                    @Override
                    public void accept(ListResponseBean<MeetBean> meetBeanListResponseBean) throws Exception {

                            callBack.onSuccess(meetBeanListResponseBean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });


    }

    /**
     * Loads the user's own meetings at ten per page. A null or empty data list is turned into an
     * exception in map, so the caller sees onError with the no-data message rather than an empty
     * success.
     */
    public void getMyMeetingList(int pageIndex, RequestCallback<ListResponseBean<MeetBean>> callBack) {
        String qbUserId = App.currentUser != null ? App.currentUser.qbNumber : "";

        Map<String, String> params = new HashMap<>();
        params.put("action", "myConference");
        params.put("qbUserId", qbUserId);
        params.put("page", String.valueOf(pageIndex));
        params.put("size", "10");

        retrofitService.getMyMeetingList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ListResponseBean<MeetBean>, ListResponseBean<MeetBean>>() {
                    @Override
                    public ListResponseBean<MeetBean> apply(ListResponseBean<MeetBean> meetBeanListResponseBean) throws Exception {
                        if (meetBeanListResponseBean.getData() != null && meetBeanListResponseBean.getData().size() > 0) {
                            return meetBeanListResponseBean;
                        } else {
                            throw new RuntimeException("未搜索到数据！");
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListResponseBean<MeetBean>>() {
                    @Override
                    public void accept(ListResponseBean<MeetBean> meetBeanListResponseBean) throws Exception {

                        callBack.onSuccess(meetBeanListResponseBean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * The two booleans are sent as "1" or "0". With no logged-in user, qbNumber and account are
     * sent as empty strings. The whole BaseResponse goes to onSuccess, so the caller must read it
     * to detect a server-side refusal.
     */
    public void requestPubPermission(String contactPerson, String contactWay, boolean isQWWorker, boolean isAccount, String contactPosition, String contactWayType, RequestCallback<BaseResponse> callBack) {
        String sign = new RequestParamsUtils.Build("onlineSub")
                .putParams("qbNumber", App.currentUser == null ? "" : App.currentUser.qbNumber)
                .putParams("account", App.currentUser == null ? "" : App.currentUser.account)
                .putParams("applyPerson", contactPerson)
                .putParams("position", contactPosition)
                .putParams("contactType", contactWayType)
                .putParams("contact", contactWay)
                .putParams("isQwWorker", isQWWorker ? "1" : "0")
                .putParams("isAccount", isAccount ? "1" : "0")
                .encodeParams();
        retrofitService.onlineSub(sign)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        callBack.onSuccess(baseResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Passes only the data list of the response to onSuccess.
     */
    public void getBookList(RequestCallback<List<BookListBean>> callBack) {
        retrofitService.getBookList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListResponseBean<BookListBean>>() {
                    @Override
                    public void accept(ListResponseBean<BookListBean> bookListBeanListResponseBean) throws Exception {
                        callBack.onSuccess(bookListBeanListResponseBean.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Passes only the inner data object to onSuccess, with no status check.
     */
    public void getEmbassy(RequestCallback<EmbassyBean.Data> callBack) {
        retrofitService.getEmbassy()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EmbassyBean>() {
                    @Override
                    public void accept(EmbassyBean embassyBean) throws Exception {
                        callBack.onSuccess(embassyBean.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Success here means the status string equals "success", not the numeric code 1000 that the
     * other meeting calls check. Any other status sends the server's msg to onError.
     */
    public void getMeetingDetail(String id, String qbId, RequestCallback<MeetingEntity> callBack) {
        retrofitService.getMeetingDetail(id, qbId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity<MeetingEntity>>() {
                    @Override
                    public void accept(BaseEntity<MeetingEntity> meetBeanBaseEntity) throws Exception {
                        if ("success".equals(meetBeanBaseEntity.getStatus())) {
                            callBack.onSuccess(meetBeanBaseEntity.getData());
                        } else {
                            callBack.onError(meetBeanBaseEntity.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends a Gson JsonObject body. Code 1000 means success, and any other code passes the server
     * message to onError.
     */
    public void getEnrollStatus(String siteId, String qbUserId, RequestCallback<SignUpBean> callBack) {
        JsonObject object = new JsonObject();
        object.addProperty("siteId", siteId);
        object.addProperty("qbUserId", qbUserId);
        retrofitService.getEnrollStatus(object)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity<SignUpBean>>() {
                    @Override
                    public void accept(BaseEntity<SignUpBean> signUpBeanBaseEntity) throws Exception {
                        if (signUpBeanBaseEntity.getCode() == 1000) {
                            callBack.onSuccess(signUpBeanBaseEntity.getData());
                        } else {
                            callBack.onError(signUpBeanBaseEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Same code-1000 check as getEnrollStatus, with the notice id passed straight to the service.
     */
    public void getEnrollNotice(String id, RequestCallback<MeetingNoticeBean> callBack) {
        retrofitService.getEnrollNotice(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity<MeetingNoticeBean>>() {
                    @Override
                    public void accept(BaseEntity<MeetingNoticeBean> meetingNoticeBeanBaseEntity) throws Exception {
                        if (meetingNoticeBeanBaseEntity.getCode() == 1000) {
                            callBack.onSuccess(meetingNoticeBeanBaseEntity.getData());
                        } else {
                            callBack.onError(meetingNoticeBeanBaseEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends siteId and qbUserId in a JSON body. On code 1000, the fastjson data object is handed
     * to onSuccess.
     */
    public void postNoticeRead(String id, String qbId, RequestCallback<JSONObject> callBack) {
        JsonObject object = new JsonObject();
        object.addProperty("siteId", id);
        object.addProperty("qbUserId", qbId);
        retrofitService.postNoticeRead(object)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity<JSONObject>>() {
                    @Override
                    public void accept(BaseEntity<JSONObject> objectBaseEntity) throws Exception {
                        if (objectBaseEntity.getCode() == 1000) {
                            callBack.onSuccess(objectBaseEntity.getData());
                        } else {
                            callBack.onError(objectBaseEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Builds one upload per map entry and zips them all. A failed image is reported as a result,
     * not as an error, so one failure does not cancel the other uploads. The passed map itself is
     * changed in place and returned. bean and its file must be non-null for every key, since both
     * are dereferenced.
     */
    public Observable<Map<String, MeetingUploadImgBean>> postMeetingImg(final Map<String, MeetingUploadImgBean> map, String id) {
        List<Observable<BaseEntity<String>>> observableList = new ArrayList<>();
        // The key picks the multipart part name: sIDPhoto gives file1, sPassportPhoto file2,
        // sPhotoOne file3 and sPhotoTwo file4. Any other key leaves the part name empty.
        for (final String key : map.keySet()) {
            final MeetingUploadImgBean bean = map.get(key);
            String imgType = "";
            if (key.equals("sIDPhoto")) {
                imgType = "file1";
            } else if (key.equals("sPassportPhoto")) {
                imgType = "file2";
            } else if (key.equals("sPhotoOne")) {
                imgType = "file3";
            } else if (key.equals("sPhotoTwo")) {
                imgType = "file4";
            }
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), bean.getImgFile());
            MultipartBody.Part image = MultipartBody.Part.createFormData(imgType, bean.getImgFile().getName(), fileBody);

            Map<String, String> param = new HashMap<>();
            param.put("siteId", id);
            param.put("pageTage", "1");
            param.put("status", "1");
            // App.currentUser is dereferenced without a null check, so a user must be logged in
            // before calling.
            param.put("qbUserId", App.currentUser.qbNumber);


            // 每张图上传结果统一转换为 code + key，失败时 code 为 -1
            Observable<BaseEntity<String>> observable = retrofitService.postMeetingImg(param, image).flatMap(new Function<BaseEntity<JSONObject>, ObservableSource<BaseEntity<String>>>() {
                        @Override
                        public ObservableSource<BaseEntity<String>> apply(BaseEntity<JSONObject> objectBaseEntity) throws Exception {
                            // Success needs both code 1000 and a non-empty imageurl in the data. A
                            // 1000 reply without a URL is counted as a failure.
                            if (objectBaseEntity.getCode() == 1000) {
                                JSONObject object = objectBaseEntity.getData();
                                if (object != null && !TextUtils.isEmpty(object.getString("imageurl"))) {
                                    BaseEntity<String> bean = new BaseEntity<>();
                                    bean.setCode(1000);
                                    // The map key travels as the data so the zip step can remove
                                    // exactly the entry this upload came from.
                                    bean.setData(key);
                                    return Observable.just(bean);
                                }
                            }
                            BaseEntity<String> bean = new BaseEntity<>();
                            bean.setCode(-1);
                            bean.setData(key);
                            return Observable.just(bean);
                        }
                    }).onErrorResumeNext(new Function<Throwable, ObservableSource<BaseEntity<String>>>() {
                        // Network or parsing errors become the same failure result for this key,
                        // so the zip is never broken by a single upload.
                        @Override
                        public ObservableSource<BaseEntity<String>> apply(Throwable throwable) throws Exception {
                            BaseEntity<String> bean = new BaseEntity<>();
                            bean.setCode(-1);
                            bean.setData(key);
                            return Observable.just(bean);
                        }
                    }).onExceptionResumeNext(new ObservableSource<BaseEntity<String>>() {
                        @Override
                        public void subscribe(Observer<? super BaseEntity<String>> observer) {
                            BaseEntity<String> bean = new BaseEntity<String>();
                            bean.setCode(-1);
                            bean.setData(key);
                            observer.onNext(bean);
                        }
                    });
            // Each Observable is only assembled here. No upload starts until the returned
            // Observable is subscribed.
            observableList.add(observable);
        }
        // 上传成功的图片从 map 中移除，返回剩余未成功的
        return Observable.zip(observableList, new Function<Object[], Map<String, MeetingUploadImgBean>>() {
            @Override
            public Map<String, MeetingUploadImgBean> apply(Object[] objects) throws Exception {
                // Sources are subscribed in list order on the io thread set by subscribeOn. With
                // the synchronous call adapter, each upload finishes before the next begins, and
                // zip fires once with every result. Example: with three images where the second
                // fails, the first and third keys are removed and only the second remains. An
                // empty input map makes zip complete with no item.
                for (int i = 0; i < objects.length; ++i) {
                    BaseEntity<String> bean = (BaseEntity<String>) objects[i];
                    if (bean.getCode() == 1000) {
                        // bean.getData() is the key captured when that upload was built, so
                        // removal matches the entry that was sent.
                        map.remove(bean.getData());
                    }
                }
                return map;
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }

    /**
     * Fetches the enrollment page tags for a meeting id and the current user's qbNumber. On code
     * 1000 the list is passed on.
     */
    public void getPageTage(String id, RequestCallback<List<EnrollModelBean>> callBack) {
        retrofitService.getPageTage(id, App.currentUser != null ? App.currentUser.qbNumber : "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity<List<EnrollModelBean>>>() {
                    @Override
                    public void accept(BaseEntity<List<EnrollModelBean>> listBaseEntity) throws Exception {
                        if (listBaseEntity.getCode() == 1000) {
                            callBack.onSuccess(listBaseEntity.getData());
                        } else {
                            callBack.onError(listBaseEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Returns the raw call with no schedulers, so the request runs on whichever thread subscribes
     * and the caller must add subscribeOn and observeOn. status is "1" when isCommit is true and
     * "0" otherwise.
     */
    public Observable<BaseEntity<JSONObject>> postMeetingApplyInfo(String id, String tag, boolean isCommit, List<HashMap<String, String>> inputAndRadioList) {

        String uid = App.currentUser != null ? App.currentUser.qbNumber : "";

        JsonObject object = new JsonObject();
        object.addProperty("siteId", id);
        object.addProperty("qbUserId", uid);
        object.addProperty("pageTage", tag);
        object.addProperty("status", isCommit ? "1" : "0");
        // The TypeToken keeps the generic list type, so Gson writes each HashMap as a JSON object
        // inside the dto array.
        JsonElement element = new Gson().toJsonTree(inputAndRadioList, new TypeToken<List<HashMap<String, String>>>() {
        }.getType());
        object.add("dto", element);
        return retrofitService.postMeetingApplyInfo(object);
    }

    /**
     * Fetches the form definition and the user's saved answers and zips them into a map keyed
     * "list", "desc" and "textValues". Neither source has its own subscribeOn, so both are
     * subscribed from the io thread set after zip, one after the other. Both codes must be 1000,
     * otherwise the thrown network-error message reaches onError.
     */
    public void getMeetingApplyForm(String id, String pageTag, RequestCallback<Map<String, Object>> callBack) {
        String uid = App.currentUser != null ? App.currentUser.qbNumber : "";
        Observable<BaseEntity<CusModelEntity>> webFormObservable = retrofitService.getMeetingApplyForm(id, pageTag, uid);
        Observable<BaseEntity<JSONObject>> applyFormObservable = retrofitService.getMeetingApplyInfo(id, uid);
        Observable.zip(webFormObservable, applyFormObservable, new BiFunction<BaseEntity<CusModelEntity>, BaseEntity<JSONObject>, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> apply(BaseEntity<CusModelEntity> webForm, BaseEntity<JSONObject> applyForm) throws Exception {
                        if (webForm.getCode() == 1000 && applyForm.getCode() == 1000) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("list", webForm.getData().getList());
                            map.put("desc", webForm.getData().getDesc());
                            // fastjson converts the saved-answer JSONObject into a plain Map for
                            // the textValues entry.
                            map.put("textValues", JSONObject.toJavaObject(applyForm.getData(), Map.class));
                            return map;
                        } else {
                            throw new Exception("网络错误，请重试！");
                        }
                    }
                }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, Object>>() {
        @Override
        public void accept(Map<String, Object> stringObjectMap) throws Exception {
            callBack.onSuccess(stringObjectMap);
        }
    }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            callBack.onError(throwable.getMessage());
        }
    });
    }

    /**
     * Looks up the user's stored details for a meeting id. Code 1000 passes the entity on, and any
     * other code passes the server message to onError.
     */
    public void selectUserMsg(String id, RequestCallback<SelectUserMsgEntity> callBack) {
        retrofitService.selectUserMsg(id, App.currentUser != null ? App.currentUser.qbNumber : "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity<SelectUserMsgEntity>>() {
                    @Override
                    public void accept(BaseEntity<SelectUserMsgEntity> selectUserMsgEntityBaseEntity) throws Exception {
                        if (selectUserMsgEntityBaseEntity.getCode() == 1000) {
                            callBack.onSuccess(selectUserMsgEntityBaseEntity.getData());
                        } else {
                            callBack.onError(selectUserMsgEntityBaseEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });

    }

    /**
     * On code 1000, reports success as a bare true and drops the response data. Other codes pass
     * the server message to onError.
     */
    public void submitQT(String id, RequestCallback<Boolean> callBack) {
        retrofitService.submitQT(id, App.currentUser != null ? App.currentUser.qbNumber : "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity<JSONObject>>() {
                    @Override
                    public void accept(BaseEntity<JSONObject> jsonObjectBaseEntity) throws Exception {
                        if (jsonObjectBaseEntity.getCode() == 1000) {
                            callBack.onSuccess(true);
                        } else {
                            callBack.onError(jsonObjectBaseEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Same handling as submitQT for the submitAll endpoint: true on code 1000, otherwise the
     * server message.
     */
    public void submitAll(String id, RequestCallback<Boolean> callBack) {
        retrofitService.submitAll(id, App.currentUser != null ? App.currentUser.qbNumber : "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity<JSONObject>>() {
                    @Override
                    public void accept(BaseEntity<JSONObject> jsonObjectBaseEntity) throws Exception {
                        if (jsonObjectBaseEntity.getCode() == 1000) {
                            callBack.onSuccess(true);
                        } else {
                            callBack.onError(jsonObjectBaseEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Returns the enrollment info list on code 1000. The current user's qbNumber, or an empty
     * string, is sent to identify whose info is read.
     */
    public void getEnrollInfo(String id, RequestCallback<List<InfoBean>> callBack) {
        retrofitService.getEnrollInfo(id, App.currentUser != null ? App.currentUser.qbNumber : "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity<List<InfoBean>>>() {
                    @Override
                    public void accept(BaseEntity<List<InfoBean>> listBaseEntity) throws Exception {
                        if (listBaseEntity.getCode() == 1000) {
                            callBack.onSuccess(listBaseEntity.getData());
                        } else {
                            callBack.onError(listBaseEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Same zip and checks as getMeetingApplyForm, except that the form definition comes from the
     * given url rather than from id and page tag. Saved answers are still fetched by id and the
     * user's qbNumber.
     */
    public void getMeetingApplyOtherForm(String id, String url, RequestCallback<Map<String, Object>> callBack) {
        String uid = App.currentUser != null ? App.currentUser.qbNumber : "";
        Observable<BaseEntity<CusModelEntity>> webFormObservable = retrofitService.getMeetingApplyOtherForm(url);
        Observable<BaseEntity<JSONObject>> applyFormObservable = retrofitService.getMeetingApplyInfo(id, uid);
        Observable.zip(webFormObservable, applyFormObservable, new BiFunction<BaseEntity<CusModelEntity>, BaseEntity<JSONObject>, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> apply(BaseEntity<CusModelEntity> webForm, BaseEntity<JSONObject> applyForm) throws Exception {
                        if (webForm.getCode() == 1000 && applyForm.getCode() == 1000) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("list", webForm.getData().getList());
                            map.put("desc", webForm.getData().getDesc());
                            map.put("textValues", JSONObject.toJavaObject(applyForm.getData(), Map.class));
                            return map;
                        } else {
                            throw new Exception("网络错误，请重试！");
                        }
                    }
                }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, Object>>() {
                    @Override
                    public void accept(Map<String, Object> stringObjectMap) throws Exception {

                        callBack.onSuccess(stringObjectMap);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches the saved visit route for a site and the current user. Code 1000 passes it on.
     */
    public void getVisitRoute(String id, RequestCallback<VisitRouteEntity> callBack) {
        retrofitService.getVisitRoute(id, App.currentUser != null ? App.currentUser.qbNumber : "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity<VisitRouteEntity>>() {
                    @Override
                    public void accept(BaseEntity<VisitRouteEntity> visitRouteEntityBaseEntity) throws Exception {
                        if (visitRouteEntityBaseEntity.getCode() == 1000) {
                            callBack.onSuccess(visitRouteEntityBaseEntity.getData());
                        } else {
                            callBack.onError(visitRouteEntityBaseEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends the route as an already serialized JSON string. Success is reported as true on code
     * 1000.
     */
    public void saveVisitRoute(String siteId, String jsonString, RequestCallback<Boolean> callBack) {
        retrofitService.saveVisitRoute(siteId, App.currentUser != null ? App.currentUser.qbNumber : "", jsonString)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity<JSONObject>>() {
                    @Override
                    public void accept(BaseEntity<JSONObject> jsonObjectBaseEntity) throws Exception {
                        if (jsonObjectBaseEntity.getCode() == 1000) {
                            callBack.onSuccess(true);
                        } else {
                            callBack.onError(jsonObjectBaseEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Maps the level name to a type: "shi" gives 1, "qu" gives 2, anything else 0. getLevelSting
     * must be non-null because equals is called on it. Type 1 reads the shi list and type 2 the qu
     * list. With type 0 neither is read, so the result stays empty and onError gets the retry
     * message, as it does for an empty list.
     */
    public void getCityList(String getLevelSting, String id, RequestCallback<List<SpinnerBean>> callBack) {
        int type = 0;
        if (getLevelSting.equals("shi")) {
            type = 1;
        } else if (getLevelSting.equals("qu")) {
            type = 2;
        }
        // type is reassigned above, so the anonymous consumer needs this final copy.
        final int finalType = type;
        retrofitService.getCityList(type, id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity<AddressEntity>>() {
                    @Override
                    public void accept(BaseEntity<AddressEntity> addressEntityBaseEntity) throws Exception {
                        if (addressEntityBaseEntity.getCode() == 1000) {

                            List<SpinnerBean> result = new ArrayList<>();
                            if (finalType == 1) {
                                result.addAll(addressEntityBaseEntity.getData().getShi());
                            } else if (finalType == 2) {
                                result.addAll(addressEntityBaseEntity.getData().getQu());
                            }
                            if (result.size() > 0) {
                                callBack.onSuccess(result);
                            } else {
                                callBack.onError("数据请求失败，请重试！");
                            }
                        } else {
                            callBack.onError(addressEntityBaseEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches ticket info for a site and the current user. Code 1000 passes the TicketBean on.
     */
    public void getTicketInfo(String siteId, RequestCallback<TicketBean> callBack) {
        retrofitService.getTicketInfo(siteId, App.currentUser != null ? App.currentUser.qbNumber : "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity<TicketBean>>() {
                    @Override
                    public void accept(BaseEntity<TicketBean> ticketBeanBaseEntity) throws Exception {
                        if (ticketBeanBaseEntity.getCode() == 1000) {
                            callBack.onSuccess(ticketBeanBaseEntity.getData());
                        } else {
                            callBack.onError(ticketBeanBaseEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });

    }

    /**
     * Decodes the downloaded body on the io thread. BitmapFactory.decodeStream returns null for
     * data it cannot decode, and map may not emit null in RxJava 2. Such a download therefore ends
     * in onError instead of delivering a null bitmap.
     */
    public void downloadBitmap(String ticketHead, RequestCallback<Bitmap> callBack) {
        retrofitService.downloadBitmap(ticketHead)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, Bitmap>() {
                    @Override
                    public Bitmap apply(ResponseBody responseBody) throws Exception {
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return bitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        callBack.onSuccess(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends the verification code request as a plain map, with type turned into its decimal text
     * (2 becomes "2"). The secret depends only on uuid, so the same uuid always gives the same
     * secret.
     */
    public void getValiCode(String account, String telCode, int type, String bindStr, String uuid, String kaptcha, RequestCallback<String> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("telCode", telCode);
        map.put("type", type + "");
        map.put("bindStr", bindStr);
        map.put("uuid", uuid);
        // 对加盐后的 uuid 连续做 5 次大写 MD5 作为签名
        String content = "qiaobao" + uuid + "qiaobao";
        for (int i = 0; i < 5; ++i) {
            content = Utils.md5(content).toUpperCase();
        }
        map.put("secret", content);
        map.put("kaptcha", kaptcha);
        retrofitService.getValiCode(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        // Only a reply with an ok key reaches the callback. True gives a fixed
                        // success message. False gives the server message if present, otherwise a
                        // fixed failure message. A reply without ok calls neither onSuccess nor
                        // onError.
                        if (jsonObject.containsKey("ok")) {
                            if (jsonObject.getBooleanValue("ok")) {
                                callBack.onSuccess("验证码发送成功");
                            } else if (jsonObject.containsKey("message")) {
                                callBack.onError(jsonObject.getString("message"));
                            } else {
                                callBack.onError("验证码发送失败，请重试");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                });
    }



    public void executeUpload(final String action, final String newsId) {
    }
}
