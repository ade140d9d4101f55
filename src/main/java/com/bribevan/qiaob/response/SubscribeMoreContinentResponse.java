package com.bribevan.qiaob.response;

import com.bribevan.qiaob.entity.SubscribeMoreBean;

import java.util.List;

/**
 * Portals grouped by continent (dz).
 */
public class SubscribeMoreContinentResponse {
	private List<ContentListBean> contentList;

	public List<ContentListBean> getContentList() { return contentList; }
	public void setContentList(List<ContentListBean> contentList) { this.contentList = contentList; }

	public static class ContentListBean {
		public String dz;
		public List<SubscribeMoreBean> hzList;

		public String getDz() { return dz; }
		public List<SubscribeMoreBean> getHzList() { return hzList; }
	}
}
