/*
 * Holds home-list entries in contentList alongside BaseResponse's fields.
 */
package com.bribevan.qiaob.response;

import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.entity.ChineseHomeListEntity;

import java.util.ArrayList;
import java.util.List;

public class GetChineseHomeListResponse extends BaseResponse {
	/**
	 * Starts as an empty list rather than null.
	 */
	public List<ChineseHomeListEntity> contentList = new ArrayList<>();
}
