package com.bribevan.qiaob.response;

import com.bribevan.qiaob.base.BaseResponse;

/**
 * Reply of subscribing to (isSub) or setting as home page a portal id; point is the score won.
 * A null id marks a failed request.
 */
public class SubscribeResponse extends BaseResponse {
	public String id;
	public boolean isSub;
	public String point;
	private String category;

	public String getCategory() { return category; }
	public void setCategory(String category) { this.category = category; }
}
