/*
 * Callback for a request's success flag, parsed JSON reply, text and type code.
 */
package com.bribevan.qiaob.presenter.view;

import com.alibaba.fastjson.JSONObject;

public interface BaseViewUpdateInterface {
    int type = 1;
    void updateView(boolean isRequestSuc,JSONObject objectJson,String suc, int type);
}
