/*
 * Declares the app's HTTP endpoints for Retrofit, each returning an RxJava Observable that, under
 * Retrofit's RxJava adapter, starts its request only when subscribed and emits the converted
 * response once. Most list, news and subscription calls carry one pre-encoded string in a form
 * field or query parameter named data, which callers must build beforehand. Meeting enrollment
 * calls instead pass siteId and qbUserId as plain query parameters, and the JSON posts send a Gson
 * JsonObject body with an explicit UTF-8 JSON content type. Replies map into wrappers such as
 * BaseEntity and ListResponseBean, or into an untyped fastjson JSONObject where no entity class is
 * given.
 */
package com.bribevan.qiaob.RetrofitRxJava

import com.alibaba.fastjson.JSONObject
import com.bribevan.qiaob.base.BaseResponse
import com.bribevan.qiaob.entity.AddressEntity
import com.bribevan.qiaob.entity.BaseEntity
import com.bribevan.qiaob.entity.BookListBean
import com.bribevan.qiaob.entity.ChannelItem
import com.bribevan.qiaob.entity.ColumnItem
import com.bribevan.qiaob.entity.CusModelEntity
import com.bribevan.qiaob.entity.Detail
import com.bribevan.qiaob.entity.EmbassyBean
import com.bribevan.qiaob.entity.EnrollModelBean
import com.bribevan.qiaob.entity.HomeCarouseBean
import com.bribevan.qiaob.entity.InfoBean
import com.bribevan.qiaob.entity.MeetBean
import com.bribevan.qiaob.entity.MeetingEntity
import com.bribevan.qiaob.entity.MeetingNoticeBean
import com.bribevan.qiaob.entity.PolicyAnswerBean
import com.bribevan.qiaob.entity.SelectUserMsgEntity
import com.bribevan.qiaob.entity.SignUpBean
import com.bribevan.qiaob.entity.TicketBean
import com.bribevan.qiaob.entity.VisitRouteEntity
import com.bribevan.qiaob.response.ListResponseBean
import com.bribevan.qiaob.response.NewsDetailResponse
import com.bribevan.qiaob.response.QYColumnResponse
import com.bribevan.qiaob.response.SQLADResponse
import com.bribevan.qiaob.response.SubscribeMoreContinentResponse
import com.bribevan.qiaob.response.SubscribeMoreLetterResponse
import com.bribevan.qiaob.response.SubscribePortalResponse
import com.bribevan.qiaob.response.SubscribeResponse
import com.google.gson.JsonObject

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface RetrofitService {

    //获取广告图片
    @GET("http://www.portal.example/ad2008/38.html")
    fun getADPicture(): Observable<SQLADResponse>

    //获取所有订阅门户网站
    @HTTP(method = "GET", path = "api/hz/mySubHzNewsList", hasBody = false)
    fun getAllSubPortal(@Query("data") action: String): Observable<SubscribePortalResponse>

    //获取知识问答列表（知识 问答栏目）
    @POST("http://api.service.example/qb//api/bbs/bbsList")
    @FormUrlEncoded
    fun getBBSList(@Field("data") encodeData: String): Observable<ListResponseBean<PolicyAnswerBean>>

    //知识问答搜索
    @FormUrlEncoded
    @POST("http://api.service.example/qb/api/bbs/searchBbsList")
    fun getBBSSearchList(@Field("data") encodeData: String): Observable<ListResponseBean<PolicyAnswerBean>>

    //获取会展中心教材推介
    @GET("http://api.service.example/qb/api/hz/getTextbook")
    fun getBookList(): Observable<ListResponseBean<BookListBean>>

    //获取一级频道
    @GET("http://api.service.example/qb/api/hz/getAllChannel")
    fun getChannelList(): Observable<ListResponseBean<ChannelItem>>

    //获取地级市或省数据
    @GET("http://api.service.example/meeting/api/cusModel/listCity")
    fun getCityList(@Query("type") type: Int, @Query("id") locationID: String): Observable<BaseEntity<AddressEntity>>

    //获取使领馆列表
    @GET("http://api.service.example/qb/api/hz/getEmbassy")
    fun getEmbassy(): Observable<EmbassyBean>

    //获取会议信息
    @GET("http://api.service.example/meeting/api/cusContent/getEnrollInfo")
    fun getEnrollInfo(@Query("siteId") siteId: String,
                      @Query("qbUserId") qbUserId: String): Observable<BaseEntity<MutableList<InfoBean>>>

    //报名填写须知
    @GET("http://api.service.example/meeting/api/cusContent/getEnrollNotice")
    fun getEnrollNotice(@Query("siteId") siteId: String): Observable<BaseEntity<MeetingNoticeBean>>

    //填报时候到接口状态查询接口
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("http://api.service.example/meeting/api/cusContent/getEnrollStatus")
    fun getEnrollStatus(@Body jsonObject: JsonObject): Observable<BaseEntity<SignUpBean>>

    //获取华侨华人首页列表
    @FormUrlEncoded
    @POST("http://api.service.example/qb/api/hz/getDzHzList")
    fun getHmList(@Field("data") encodeData: String): Observable<SubscribeMoreContinentResponse>

    //首页轮播接口
    @GET("http://api.service.example/qb/api/ad/getHomePageRotationChart")
    fun getHomeCarouseList(): Observable<HomeCarouseBean>

    //获取一个新闻详情
    @FormUrlEncoded
    @POST("http://api.service.example/qb/api/hz/newsDetail")
    fun getHzCenterNewsDetail(@Field("data") encodeData: String): Observable<NewsDetailResponse>

    //查询会议报名基本信息
    @GET("http://api.service.example/meeting/api/v5/cusModel")
    fun getMeetingApplyForm(@Query("siteId") siteId: String,
                            @Query("pageTage") pageTage: String,
                            @Query("qbUserId") qbUserId: String): Observable<BaseEntity<CusModelEntity>>

    //查询会议报名基本信息
    @GET("http://api.service.example/meeting/api/cusContent/getEnroll")
    fun getMeetingApplyInfo(@Query("siteId") siteId: String,
                            @Query("qbUserId") qbUserId: String): Observable<BaseEntity<JSONObject>>

    //获取会议其他信息
    @GET
    fun getMeetingApplyOtherForm(@Url url: String): Observable<BaseEntity<CusModelEntity>>

    //获取会议详情接口
    @GET("http://api.service.example/overseas/circle/getConference")
    fun getMeetingDetail(@Query("siteId") siteId: String,
                         @Query("uid") qbUserId: String): Observable<BaseEntity<MeetingEntity>>

    //获取会议列表
    @GET("http://api.service.example/meeting/api/conference/getAllconferencelist")
    fun getMeetingList(@QueryMap params: MutableMap<String, String>): Observable<ListResponseBean<MeetBean>>

    //获取会议搜索列表
    @FormUrlEncoded
    @POST("http://api.service.example/meeting/api/conference/getconferencesByKey")
    fun getMeetingSearchList(@FieldMap params: MutableMap<String, String>): Observable<ListResponseBean<MeetBean>>

    //获取更多专题
    @GET("api/news/ztMoreNews")
    fun getMoreZtNews(@Query("data") data: String): Observable<ColumnItem>

    //获取我的会议
    @GET("http://api.service.example/meeting/api/conference/myConference")
    fun getMyMeetingList(@QueryMap params: MutableMap<String, String>): Observable<ListResponseBean<MeetBean>>

    //根据id获取新闻详情
    @FormUrlEncoded
    @POST("api/getNewsDetail.do")
    fun getNewsDetail(@Field("data") encodeData: String): Observable<NewsDetailResponse>

    //资讯列表
    @POST("http://api.service.example/qb/api/news/qwzx/newsList")
    @FormUrlEncoded
    fun getNewsList(@Field("data") encodeData: String): Observable<ListResponseBean<Detail>>

    //获取报名页面标签
    @GET("http://api.service.example/meeting/api//cusModel/v5/pageTage")
    fun getPageTage(@Query("siteId") siteId: String, @Query("qbUserId") qbUserId: String): Observable<BaseEntity<MutableList<EnrollModelBean>>>

    //侨办单位列表
    @POST("http://api.service.example/qb/api/hz/hzhxList")
    @FormUrlEncoded
    fun getQBList(@Field("data") encodeData: String): Observable<SubscribeMoreLetterResponse>

    //获取企业旅游顶导栏目
    @GET("api/hz/getDynamicColumn")
    fun getQYColumns(@Query("data") data: String): Observable<QYColumnResponse>

    //获取票务信息
    @GET("http://api.service.example/meeting/api/conference/getEnroll")
    fun getTicketInfo(@Query("siteId") siteId: String,
                      @Query("qbUserId") qbUserId: String): Observable<BaseEntity<TicketBean>>

    //传递海外新闻列表
    @POST("http://api.service.example/qb/api/index/country/todayNews.do")
    @FormUrlEncoded
    fun getTodayNewsList(@Field("data") encodeData: String): Observable<ListResponseBean<Detail>>

    //华侨验证码
    @POST("http://api.service.example/overseas/user/valicodeNew")
    @FormUrlEncoded
    fun getValiCode(@FieldMap params: MutableMap<String, String>): Observable<JSONObject>

    //获取访华流程
    @GET("http://api.service.example/meeting/api/cusContent/v5/getVisitRoute")
    fun getVisitRoute(@Query("siteId") siteId: String, @Query("qbUserId") qbUserId: String): Observable<BaseEntity<VisitRouteEntity>>

    //提交在线订阅信息
    @POST("http://api.service.example/hmconf/api/hm/onlineSub")
    @FormUrlEncoded
    fun onlineSub(@Field("data") encodeData: String): Observable<BaseResponse>

    //基本信息提交接口
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("http://api.service.example/meeting/api/cusContent/enroll")
    fun postMeetingApplyInfo(@Body jsonObject: JsonObject): Observable<BaseEntity<JSONObject>>

    //图片上传接口
    @Multipart
    @POST("http://api.service.example/meeting/api/cusContent/upload2")
    fun postMeetingImg(@QueryMap params: MutableMap<String, String>, @Part parts: MultipartBody.Part): Observable<BaseEntity<JSONObject>>

    //提交已阅读
    @POST("http://api.service.example/meeting/api/cusContent/saveEnrollNotice")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun postNoticeRead(@Body jsonObject: JsonObject): Observable<BaseEntity<JSONObject>>

    //保存观察路线接口
    @GET("http://api.service.example/meeting/api/cusContent/saveVisitRoute")
    fun saveVisitRoute(@Query("siteId") siteId: String,
                       @Query("qbUserId") qbUserId: String,@Query("visitRoute") visitRoute: String): Observable<BaseEntity<JSONObject>>

    //自动填充代表团信息
    @GET("http://api.service.example/meeting/api/cusModel/v5/selectUserMsg")
    fun selectUserMsg(@Query("siteId") siteId: String, @Query("qbUserId") qbUserId: String): Observable<BaseEntity<SelectUserMsgEntity>>

    //设置订阅
    @POST("http://api.service.example/qb/api/hz/subscribe")
    @FormUrlEncoded
    fun setSubscribe(@Field("data") encodeData: String): Observable<SubscribeResponse>

    //全部提交
    @GET("http://api.service.example/meeting/api/cusContent/submitAll")
    fun submitAll(@Query("siteId") siteId: String, @Query("qbUserId") qbUserId: String): Observable<BaseEntity<JSONObject>>

    /**
     * Follows submitAll's shape: a GET to the meeting cusContent service with siteId and qbUserId
     * in the query string and no body, whose BaseEntity wraps an untyped JSONObject that the
     * caller reads by key. Unlike getMeetingDetail, which names its user parameter uid, this call
     * sends the id as qbUserId.
     */
    @GET("http://api.service.example/meeting/api/cusContent/submitQT")
    fun submitQT(@Query("siteId") siteId: String, @Query("qbUserId") qbUserId: String): Observable<BaseEntity<JSONObject>>

    //下载图片
    @GET
    @Streaming
    fun downloadBitmap(@Url url: String): Observable<ResponseBody>

    //下载图片接口
    @GET
    fun downloadPicture(@Url url:String):Observable<ResponseBody>
}
