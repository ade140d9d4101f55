package com.bribevan.qiaob.interfaces;

import com.bribevan.qiaob.presenter.MainPagePresenterImpl;

/**
 * MVP 模式的 Presenter 层接口
 */
public interface MainPagePresenterInterface {
    /**
     * 获取主页数据
     *
     * @param pageId      页面标识
     * @param channelId   栏目标识
     * @param requestType 请求类型
     * @param isCache     附加标志
     */
    void getData(String pageId, String channelId, MainPagePresenterImpl.RequestType requestType, boolean isCache);
}
