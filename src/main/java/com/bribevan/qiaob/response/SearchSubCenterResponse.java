/*
 * Extends BaseResponse with a subscription-center search result list. The list starts empty, so it
 * is non-null by default.
 */
package com.bribevan.qiaob.response;

import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.entity.SubscribeMoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅号中心
 */
public class SearchSubCenterResponse extends BaseResponse {

    public List<SubscribeMoreBean> contentList = new ArrayList<>();


}
