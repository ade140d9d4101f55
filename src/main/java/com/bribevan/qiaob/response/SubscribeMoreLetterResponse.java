package com.bribevan.qiaob.response;

import com.bribevan.qiaob.entity.SubscribeMoreBean;

import java.util.List;

/**
 * Portals grouped by initial letter; ContentList declares only the letter groups, read in order by
 * reflection.
 */
public class SubscribeMoreLetterResponse {
	private ContentList contentList;

	public ContentList getContentList() { return contentList; }
	public void setContentList(ContentList contentList) { this.contentList = contentList; }

	// 按首字母分组，字段名即 JSON 键
	public static class ContentList {
		public List<SubscribeMoreBean> a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z;
	}
}
