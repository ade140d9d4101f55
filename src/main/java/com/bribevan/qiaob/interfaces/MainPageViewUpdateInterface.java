package com.bribevan.qiaob.interfaces;

import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.presenter.MainPagePresenterImpl;

import java.util.List;

/**
 * MVP 模式的 View 层接口
 */
public interface MainPageViewUpdateInterface<T extends BaseChannelBean> {
    /**
     * 更新主页面的数据
     *
     * @param data        数据
     * @param requestType 请求类型
     * @param extraInfo   其他信息
     */
    void upadateMainPageView(List<T> data, MainPagePresenterImpl.RequestType requestType, JSONObject extraInfo);
}
