/*
 * Presenter that sends a request through HttpUtils.getUncodeData with an HttpCallback whose
 * results come back to this object's updateView. The raw result is parsed into a BaseResponse, and
 * the success flag, last-page flag, page number and request type are passed to the registered
 * UnCodeBaseViewUpdateInterface. A listener must be set through setNewBaseViewUdpateInterface
 * before a successful reply arrives, because handleData calls it directly.
 */
package com.bribevan.qiaob.base;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;

/**
 * 基础Present层
 */
public class BaseUnCodeGetDataPresent implements BaseUnCodeGetDataInterface,BaseViewUpdateInterface {
    protected UnCodeBaseViewUpdateInterface newBaseViewUdpateInterface;
    protected Activity activity;
    /**
     * Last page number parsed from a response; it keeps its previous value when a page string is
     * not an integer.
     */
    protected int page;
    public BaseUnCodeGetDataPresent(Activity activity) {
        this.activity=activity;
    }
    public void setNewBaseViewUdpateInterface(UnCodeBaseViewUpdateInterface newBaseViewUdpateInterface) {
        this.newBaseViewUdpateInterface = newBaseViewUdpateInterface;
    }

    @Override
    public void getData(String params, String url, int action) {
        // The action code rides inside the callback and returns as type in updateView, so one
        // presenter can tell its requests apart.
        HttpCallback httpCallback=new HttpCallback(false,action);
        httpCallback.setBaseViewUpdateInterface(this);
        HttpUtils.getUncodeData(params,url,httpCallback);
    }

    protected  void handleData(BaseResponse object, int type){
        try {
            // Integer.valueOf throws on a null or non-numeric page; the catch logs it and keeps
            // the old page.
            page=Integer.valueOf(object.page);
        }catch (Exception e){
            Log.e("TAG","BaseUnCodeGetDataPresent 中字符串转换异常");
        }
        if ("success".equals(object.status)) {
            // isLastPage is true only for the exact string "true" (null or "false" gives false);
            // isEmpty is always false here.
            newBaseViewUdpateInterface.updateView(true,false, object.isLastPage==null?false:("true".equals(object.isLastPage)),object,page,type);
        } else {
            newBaseViewUdpateInterface.updateView(false,false, object.isLastPage==null?false:("true".equals(object.isLastPage)),object,page,type);
        }
    }

    @Override
    public void updateView(boolean isSuccess, JSONObject object, String result, int type) {
        BaseResponse baseResponse = null;
        // The response is parsed from the result string only when a JSON object arrived, so
        // baseResponse is null otherwise.
        if (object != null) {
            baseResponse = JSON.parseObject(result, BaseResponse.class);
        }
        // A success without an object produces no view callback at all.
        if (isSuccess ){
            if (object != null) {
                handleData(baseResponse,type);
            }
        }else{
            try {
                page=Integer.valueOf(baseResponse.page);
            }catch (Exception e){
                Log.e("TAG","BaseUnCodeGetDataPresent 中字符串转换异常");
            }
            if(newBaseViewUdpateInterface!=null) {
                // The failure path always reports isLastPage false, whatever the response says.
                newBaseViewUdpateInterface.updateView(false, false, false, baseResponse,page,type);
            }
        }
    }
}
