/*
 * Turns OkGo string responses into result callbacks. The body is Base64-decoded unless it already
 * contains "message" or decoding is off, then optionally parsed by fastjson, then handed first to
 * the overridable onSuccess hook and then to the attached view interface. Any exception in that
 * path, and any transport error, goes through the three-argument onError, which reports to the
 * view with type -1. The flags, requestType and view are read when the response arrives, so set
 * them before the request completes.
 */
package com.bribevan.qiaob.http;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;
import com.bribevan.qiaob.utils.LogUtil;
import com.bribevan.qiaob.utils.StringUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.net.URISyntaxException;

public class HttpCallback extends AbsCallback<String> {
    /**
     * Passed to the view as the type on every failure, in place of requestType.
     */
    private final int FAILURE_TYPE = -1;
    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves requestType at
     * 0.
     */
    private final int DEFAULT_REQUEST = 1; //默认请求标示
    private boolean needParse = true;
    private int requestType;
    protected boolean isEncode = true;//是否需要Base64解码
    protected BaseViewUpdateInterface baseViewUpdateInterface;

    public HttpCallback() {

    }

    public void setNeedParse(boolean needParse) {
        this.needParse = needParse;
    }

    public void setBaseViewUpdateInterface(BaseViewUpdateInterface baseViewUpdateInterface) {
        this.baseViewUpdateInterface = baseViewUpdateInterface;
    }

    public HttpCallback(boolean isEncode) {
        this.isEncode = isEncode;
        this.requestType = DEFAULT_REQUEST;
    }

    public HttpCallback(boolean isEncode, int requestType) {

        this.isEncode = isEncode;
        this.requestType = requestType;
    }

    public void setEncode(boolean encode) {
        isEncode = encode;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /**
     * Empty hook for subclasses, called only when parsing is on and gave a non-null object, and
     * always before the view is updated.
     */
    protected void onSuccess(JSONObject jsonObject, int requestType) {
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (response != null && response.body() != null) {
            try {
                String body = response.body();
                // An empty body stops here with neither a success nor an error callback.
                if (StringUtils.isNotEmpty(body)) {
                    // Example: a body containing "message" is taken as plain text even with
                    // isEncode true; any other body is decoded, and invalid Base64 throws
                    // IllegalArgumentException into the catch below.
                    if (!body.contains("message") && isEncode) {
                        body = new String(Base64.decode(body.getBytes(), Base64.DEFAULT));
                    }

                    JSONObject object = null;
                    if ( needParse) {
                        object = JSON.parseObject(body);
                    }

                    if (object != null && needParse) {
                        onSuccess(object, requestType);
                    }

                    if (baseViewUpdateInterface != null) {
                        if (!needParse) {
                            baseViewUpdateInterface.updateView(true, null,body,requestType);
                        } else {
                            // A parse that yields null skips the view as well as the hook.
                            if (object != null)
                                baseViewUpdateInterface.updateView(true, object,body,requestType);
                        }
                    }
                }

            } catch (Exception e) {
                LogUtil.e("HttpCallBack中转化JSONObject失败");
                // Passes the body as received, not the decoded text.
                onError(null, response.body(), requestType);
            }
        }
    }

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        if (response != null && response.body() != null)
            return response.body().string();
        return null;
    }

    @Override
    public void onError(Response<String> response) {
        if (response != null && response.body() != null) {
            try {
                LogUtil.e("ERROR", response.getRawCall().request().url().url().toURI().toString());
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            String body = response.body();
            LogUtil.e("ERROR", " r    "+response.getException());
            onError(null, body, requestType);
        } else {
            onError(null, null, requestType);
        }
    }

    /**
     * Override to react to failures; with no view attached the default does nothing.
     */
    public void onError(JSONObject jsonObject, String body, int requestType) {
        if (baseViewUpdateInterface != null)
            baseViewUpdateInterface.updateView(false, jsonObject,body,FAILURE_TYPE);
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);

    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
