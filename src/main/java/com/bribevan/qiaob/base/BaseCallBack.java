/*
 * Wraps an xUtils request callback: while a request runs it can show a LoadingDialog, then turns
 * the raw response body into T with fastjson and hands it to the subclass's onSuccess(T). Parse
 * errors and BaseResponse replies whose status isn't "success" are sent to onFailure with a
 * message string instead. Dialog show and dismiss are skipped when the context is an Activity that
 * is finishing or destroyed, and connect timeouts are counted in static state shared by all
 * instances.
 */
package com.bribevan.qiaob.base;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.view.LoadingDialog;
import com.brivoza.abroads.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.ParameterizedType;

public abstract class BaseCallBack<T> extends RequestCallBack<T> {

    protected Context context;

    private boolean showProgress;

    protected Activity activity;

    protected LoadingDialog loading;

    @SuppressWarnings("unchecked")
    public BaseCallBack(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
        // activity stays null for a non-Activity context, and then the dialog is shown and
        // dismissed with no lifecycle check.
        if(context instanceof Activity)activity = (Activity) context;

        if(showProgress)
            loading = new LoadingDialog(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        if(showProgress) {
            if (loading == null)
                loading = new LoadingDialog(context);
            if (activity == null || !(activity.isDestroyed() || activity.isFinishing()))
                loading.show();
        }
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        if(showProgress && loading != null){
            if (activity == null || !(activity.isDestroyed() || activity.isFinishing()))
            loading.dismiss();
        }

        String str = responseInfo.result.toString();
        T response = null;
        try{
            // Bodies containing "message", "msg" or android are parsed as they are; any other body
            // is treated as Base64 and decoded to a string first.
            if (str.contains("\"message\"") || str.contains("\"msg\"") || str.contains("android")) {

            }else{
                // 对字符串进行Base64解码
                str = new String(Base64.decode(str.getBytes(), Base64.DEFAULT));
            }
            // getTClass supplies the target class; if decoding or parsing throws, the exception
            // text goes to onFailure with a null HttpException and onSuccess(T) is never called.
            response = JSON.parseObject(str ,getTClass());
        }catch (Exception e){
            Log.e("", "回调格式错误" + e);
            onFailure(null ,e.toString());
            return;
        }

        // Types that aren't BaseResponse skip the status check and go straight to onSuccess(T),
        // including a null parse result, which several subclasses guard against.
        if( response instanceof BaseResponse && !"success".equals(((BaseResponse)response).status) ){
            Log.e("", "网络请求失败：" + ((BaseResponse)response).msg);
            onFailure(null ,((BaseResponse)response).msg);
        }else{
            onSuccess(response);
        }
    }

    /**
     * Static, so every callback instance adds to the same timeout count and timestamp.
     */
    private static int fail_num = 0;
    private static long oldTime = 0;

    @Override
    public void onFailure(HttpException e, String s) {
        if(s != null && s.contains("ConnectTimeoutException")){
            // Trace from a fresh start: timeouts one to five raise fail_num from 0 to 5 because
            // oldTime is still 0; the sixth shows the toast, clears the count and stamps oldTime.
            // After that, a timeout at least 5000 apart from oldTime by
            // SystemClock.currentThreadTimeMillis restarts the count at 1.
            if(fail_num >= 5){
                ToastUtil.showToast(App.applicationContext ,"服务器超时无响应");
                fail_num = 0;
                oldTime = SystemClock.currentThreadTimeMillis();
            }else{
                // 短时间内多次超时才给出提示，超过5s则重新计数
                if(oldTime != 0 && SystemClock.currentThreadTimeMillis() - oldTime >= 5 * 1000){
                    fail_num = 1;
                    oldTime = SystemClock.currentThreadTimeMillis();
                }else{
                    ++fail_num;
                }
            }
        }
        if(showProgress && loading != null){
            if (activity == null || !(activity.isDestroyed() || activity.isFinishing()))
            loading.dismiss();
        }
    }

    /**
     * Reads T from the generic superclass, so the runtime class must extend BaseCallBack directly
     * with a concrete type argument, as each callback class in this package does.
     */
    @SuppressWarnings("unchecked")
    private Class<T> getTClass(){
        ParameterizedType pt = (ParameterizedType) this.getClass().getGenericSuperclass(); 
        return (Class<T>) pt.getActualTypeArguments()[0];
    }

    protected abstract void onSuccess(T response);
}
