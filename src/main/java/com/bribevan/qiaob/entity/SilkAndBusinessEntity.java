/*
 * BaseResponse carrying a public list of Detail items, null until assigned.
 */
package com.bribevan.qiaob.entity;

import com.bribevan.qiaob.base.BaseResponse;

import java.util.List;

/**
 * 丝道商机
 */

public class SilkAndBusinessEntity extends BaseResponse {
    public List<Detail> contentList;
}
