/*
 * Callback that gives a view the outcome of a request: success flag, message, JSON result, the
 * params sent and the request type.
 */
package com.bribevan.qiaob.base;

import com.alibaba.fastjson.JSONObject;

public interface NewBaseViewUdpateInterface {
    int type = 1;
    void updateView(boolean success, String msg, JSONObject result, String params, int requestType);
}
