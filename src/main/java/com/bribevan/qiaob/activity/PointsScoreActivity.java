/*
 * Shows the points activity page through the shared web screen with a blue title bar, and routes
 * link taps from the page's JavaScript. loadData runs the base load, reloads the page, then
 * registers the "handleJSCall" bridge handler. That handler parses the JSON data into a
 * JSReturnBean and opens either a game screen or a news web screen.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.bribevan.qiaob.base.BaseWebActivity;
import com.bribevan.qiaob.entity.JSReturnBean;
import com.bribevan.qiaob.utils.StringUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class PointsScoreActivity extends BaseWebActivity {




    @Override
    public void initVariables() {
        super.initVariables();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBuleBuleTitleBar();
        titleView.setText(" 积分活动");
    }

    @Override
    public void loadData() {
        super.loadData();
        reloadData();
        initJsBridge();
    }

    private void initJsBridge() {

        webView.registerHandler("handleJSCall", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Empty data is ignored. Otherwise, a clickUrl containing "gameId" goes to
                // GameActivity and any other clickUrl goes to NewsWebViewActivity, both with the
                // share title, image and flag.
                if(StringUtils.isNotEmpty(data)){
                    JSReturnBean bean = JSON.parseObject(data, JSReturnBean.class);
                    if(bean.clickUrl.contains("gameId")){//游戏跳转
                        GameActivity.start(PointsScoreActivity.this,bean.clickUrl,bean.shareTitle,bean.shareImg,bean.isShare);
                    }else {
                        NewsWebViewActivity.start(PointsScoreActivity.this, bean.clickUrl,bean.shareTitle,bean.shareImg,bean.isShare);
                    }
                }
            }
        });
    }
}
