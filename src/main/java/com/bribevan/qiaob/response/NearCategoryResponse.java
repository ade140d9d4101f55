/*
 * Extends BaseResponse with the latest category list, which is null until it is assigned.
 */
package com.bribevan.qiaob.response;

import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.entity.NearCategoryBean;

import java.util.List;

// 获取当前最新栏目response
public class NearCategoryResponse extends BaseResponse {

    public List<NearCategoryBean> contentList;

}
