/*
 * Extends BaseResponse with a subscription portal item list. The list starts empty, so it is
 * non-null by default.
 */
package com.bribevan.qiaob.response;

import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.entity.SubscribePortalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅门户
 */
public class SubscribePortalResponse extends BaseResponse {

    public List<SubscribePortalBean> contentList = new ArrayList<>();

}
