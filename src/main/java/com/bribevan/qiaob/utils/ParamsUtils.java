/*
 * Packs request parameters into one Base64-encoded JSON value sent as the "data" query parameter.
 * initParams copies each non-empty ParamsEntity field into a map under its wire name, converts the
 * map to pretty-printed JSON, Base64-encodes it and wraps it in a new RequestParams. encodeParams
 * does the same for the query-string parameters already on a RequestParams. The static fields are
 * scratch space reused by each call, and each call returns a fresh RequestParams.
 */
package com.bribevan.qiaob.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.bribevan.qiaob.entity.ParamsEntity;
import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 参数处理工具类
 */
public class ParamsUtils {
    /**
     * These fields hold only the most recent call's values; the returned RequestParams is the
     * actual result.
     */
    private static RequestParams params;
    private static Map<String, String> paramsMap;
    private static String paramsJSON;
    private static String paramsData;


    /**
     * paramsItem must be non-null, since its getters are called unconditionally.
     */
    public static RequestParams initParams(ParamsEntity paramsItem) {
        params = new RequestParams();
        paramsMap = new HashMap<String,String>();
        // TextUtils.isEmpty is true for both null and "", so unset fields add no key at all.
        if(!TextUtils.isEmpty(paramsItem.getAction())) {
            paramsMap.put("action",paramsItem.getAction());
        }
        if(!TextUtils.isEmpty(paramsItem.getApp_type())) {
            paramsMap.put("app_type",paramsItem.getApp_type());
        }
        if(!TextUtils.isEmpty(paramsItem.getChannel2())) {
            paramsMap.put("channel2",paramsItem.getChannel2());
        }
        if(!TextUtils.isEmpty(paramsItem.getChannel3())) {
            paramsMap.put("channel3",paramsItem.getChannel3());
        }
        if(!TextUtils.isEmpty(paramsItem.getChannelCode())) {
            paramsMap.put("channelCode",paramsItem.getChannelCode());
        }
        if(!TextUtils.isEmpty(paramsItem.getContent())) {
            paramsMap.put("content",paramsItem.getContent());
        }
        if(!TextUtils.isEmpty(paramsItem.getId())) {
            paramsMap.put("id",paramsItem.getId());
        }
        if(!TextUtils.isEmpty(paramsItem.getKey())) {
            paramsMap.put("key",paramsItem.getKey());
        }
        // A page of "-1" leaves the key out entirely: "-1" gives no page key, while "2" gives
        // "page":"2".
        if(!TextUtils.isEmpty(paramsItem.getPage()) && !"-1".equals(paramsItem.getPage())) {
            paramsMap.put("page",paramsItem.getPage());
        }
        if(!TextUtils.isEmpty(paramsItem.getType())) {
            paramsMap.put("type",paramsItem.getType());
        }
        if(!TextUtils.isEmpty(paramsItem.getUserId())) {
            paramsMap.put("userId",paramsItem.getUserId());
        }
        if(!TextUtils.isEmpty(paramsItem.getChannel())) {
            paramsMap.put("channel",paramsItem.getChannel());
        }
        if(!TextUtils.isEmpty(paramsItem.getHzId())) {
            paramsMap.put("hzId",paramsItem.getHzId());
        }
        // pageNo writes the same "page" key after page does, so pageNo wins when both are set; the
        // literal string "null" is sent as an empty value. Example: page "2" and pageNo "5" give
        // "page":"5".
        if(!TextUtils.isEmpty(paramsItem.getPageNo())) {
            if("null".equals(paramsItem.getPageNo())){
                paramsMap.put("page","");
            }else{
                paramsMap.put("page",paramsItem.getPageNo());
            }
        }
        // The lower-case "pagesize" key differs from the "pageSize" key written for livePageSize
        // below, and both can appear in one request.
        if(!TextUtils.isEmpty(paramsItem.getPageSize())) {
            if("null".equals(paramsItem.getPageSize())){
                paramsMap.put("pagesize","");
            }else{
                paramsMap.put("pagesize",paramsItem.getPageSize());
            }
        }
        if(!TextUtils.isEmpty(paramsItem.getMeetingId())) {
            paramsMap.put("meetingId",paramsItem.getMeetingId());
        }
        if(!TextUtils.isEmpty(paramsItem.getPreColumn())) {
            if("null".equals(paramsItem.getPreColumn())){
                paramsMap.put("preColumn","");
            }else{
                paramsMap.put("preColumn",paramsItem.getPreColumn());
            }
        }
        if(!TextUtils.isEmpty(paramsItem.getLocalColumn())) {
            paramsMap.put("localColumn",paramsItem.getLocalColumn());
        }
        if(!TextUtils.isEmpty(paramsItem.getCode())) {
            paramsMap.put("code",paramsItem.getCode());
        }
        if(!TextUtils.isEmpty(paramsItem.getZbDid())) {
            if("null".equals(paramsItem.getZbDid())){
                paramsMap.put("zbDid","");
            }else{
                paramsMap.put("zbDid",paramsItem.getZbDid());
            }
        }
        if(!TextUtils.isEmpty(paramsItem.getStatus())) {
            paramsMap.put("status",paramsItem.getStatus());
        }
        // Unlike page, a livePageSize of "-1" is not dropped but sent as an empty "pageSize"
        // value.
        if(!TextUtils.isEmpty(paramsItem.getLivePageSize())) {
            if(!"-1".equals(paramsItem.getLivePageSize()))
            paramsMap.put("pageSize",paramsItem.getLivePageSize());
            else
                paramsMap.put("pageSize","");
        }
        if(!TextUtils.isEmpty(paramsItem.getStartDate())) {
            if("null".equals(paramsItem.getStartDate())){
                paramsMap.put("startDate","");
            }else{
                paramsMap.put("startDate",paramsItem.getStartDate());
            }
        }
        if(!TextUtils.isEmpty(paramsItem.getDirection())) {
            if("null".equals(paramsItem.getDirection())){
                paramsMap.put("direction","");
            }else{
                paramsMap.put("direction",paramsItem.getDirection());
            }
        }
        if(!TextUtils.isEmpty(paramsItem.getUid())) {
            if("null".equals(paramsItem.getUid())){
                paramsMap.put("uid","");
            }else{
                paramsMap.put("uid",paramsItem.getUid());
            }
        }
        if(!TextUtils.isEmpty(paramsItem.getCategory())) {
            paramsMap.put("category",paramsItem.getCategory());
        }
        if(!TextUtils.isEmpty(paramsItem.getAccount())) {
            paramsMap.put("account",paramsItem.getAccount());
        }
        if(!TextUtils.isEmpty(paramsItem.getCountry())) {
            paramsMap.put("country",paramsItem.getCountry());
        }
        if(!TextUtils.isEmpty(paramsItem.getAppVersion())) {
            paramsMap.put("appVersion;",paramsItem.getAppVersion());
        }
        if(!TextUtils.isEmpty(paramsItem.getModel())) {
            paramsMap.put("model;",paramsItem.getModel());
        }
        if(!TextUtils.isEmpty(paramsItem.getSysVersion())) {
            paramsMap.put("sysVersion;",paramsItem.getSysVersion());
        }
        if(!TextUtils.isEmpty(paramsItem.getSysType())) {
            paramsMap.put("sysType",paramsItem.getSysType());
        }
        if(!TextUtils.isEmpty(paramsItem.getNet())) {
            paramsMap.put("net",paramsItem.getNet());
        }
        if(!TextUtils.isEmpty(paramsItem.getImei())) {
            paramsMap.put("imei",paramsItem.getImei());
        }
        if(!TextUtils.isEmpty(paramsItem.getLanmu())) {
            paramsMap.put("lanmu",paramsItem.getLanmu());
        }
        if(!TextUtils.isEmpty(paramsItem.getQbNumber())) {
            if("null".equals(paramsItem.getQbNumber())){
                paramsMap.put("qbNumber","");
            }else{
                paramsMap.put("qbNumber",paramsItem.getQbNumber());
            }
        }


        //转换为JSON
        paramsJSON = JSON.toJSONString(paramsMap, true);
        //base64编码
        paramsData = Base64.encodeToString(paramsJSON.getBytes(), Base64.DEFAULT);
        // Base64.DEFAULT wraps long output into lines and ends with a newline. The whole JSON
        // travels as this single data parameter, so no field appears on its own in the query
        // string.
        params.addQueryStringParameter("data", paramsData);
        return params;
    }

    /**
     * Reads only the query-string parameters of getParams; headers and body parameters are not
     * carried over. Duplicate names collapse with the last value kept. Example: a=1 and b=2 become
     * {"a":"1","b":"2"} before encoding.
     */
    public static RequestParams encodeParams(RequestParams getParams){
        // Reuses the shared paramsMap field, while paramsJSON and paramsData below are locals that
        // leave the static fields untouched.
        paramsMap = new HashMap<>();
        List<NameValuePair> params = getParams.getQueryStringParams();
        for (NameValuePair item:params){
            paramsMap.put(item.getName(),item.getValue());
        }
        //转换为JSON
        String paramsJSON = JSON.toJSONString(paramsMap, true);
        //base64编码
        String paramsData = Base64.encodeToString(paramsJSON.getBytes(), Base64.DEFAULT);
        // The result is a new RequestParams, and getParams itself is not modified.
        RequestParams params_upData = new RequestParams();
        params_upData.addQueryStringParameter("data", paramsData);
        return params_upData;
    }
}
