/*
 * Polls a red-point endpoint. requestNetWork sends url with the subclass's callback, and loopCall
 * schedules one more request 3 seconds later if needLoopCall is set. Subclasses provide url and
 * the callback and keep the last response in oldData.
 */
package com.bribevan.qiaob.base;

import android.os.Handler;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;

/**
 * 影射系统data中是否有红点
 */

public abstract class BaseRedPointNetWork extends BaseNetWork {
    //获取回复的链接
    protected String url;
    //获取的回复回调
    protected HttpCallback getCircleReplyCallBack;
    //上一次接口返回后获取的数据
    protected String oldData = null;
    //刷新的开关
    protected boolean needLoopCall = true;
    /**
     * A Handler built without a Looper binds to the constructing thread's Looper, so this object
     * must be created on a looper thread, and the delayed runnables run there.
     */
    private Handler handler = new Handler();

    public BaseRedPointNetWork() {
        // No context is passed, so the inherited context stays null.
        super(null);
    }

    /**
     * 供外界获取上一次的数据
     * @return 上一次的数据
     */
    public String getOldData() {
        return oldData;
    }

    /**
     * 发出请求
     */
    @Override
    public void requestNetWork() {
        //网络请求
        HttpUtils.getRedPoint(url, getCircleReplyCallBack);
    }

    /**
     * 延迟请求
     */
    protected void loopCall() {
        // needLoopCall is checked when scheduling and login when the delay ends; each call
        // schedules exactly one request and does not repeat by itself.
        if (needLoopCall) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (App.isLogin()) {
                        requestNetWork();
                    }
                }
            }, 3000);
        }
    }
}
