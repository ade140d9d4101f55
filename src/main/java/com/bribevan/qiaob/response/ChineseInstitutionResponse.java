/*
 * Holds the institution-list reply: BaseResponse's fields plus one ContentList, which has a
 * separate list of ChineseInstitutionBean for each of the 26 letters a to z.
 */
package com.bribevan.qiaob.response;

import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.entity.ChineseInstitutionBean;

import java.util.List;

public class ChineseInstitutionResponse extends BaseResponse {
	/**
	 * Initialized here, so a newly made response already has a holder whose lists are all null.
	 */
	public ContentList contentList = new ContentList();

	// 按首字母分组，字段名即 JSON 键
	public class ContentList {
		/**
		 * Like every letter below, this list has no initializer. A letter the parser does not fill
		 * stays null and needs a check before iterating.
		 */
		public List<ChineseInstitutionBean> a;
		public List<ChineseInstitutionBean> b;
		public List<ChineseInstitutionBean> c;
		public List<ChineseInstitutionBean> d;
		public List<ChineseInstitutionBean> e;

		public List<ChineseInstitutionBean> f;
		public List<ChineseInstitutionBean> g;
		public List<ChineseInstitutionBean> h;
		public List<ChineseInstitutionBean> i;
		public List<ChineseInstitutionBean> j;

		public List<ChineseInstitutionBean> k;
		public List<ChineseInstitutionBean> l;
		public List<ChineseInstitutionBean> m;
		public List<ChineseInstitutionBean> n;
		public List<ChineseInstitutionBean> o;

        public List<ChineseInstitutionBean> p;
        public List<ChineseInstitutionBean> q;
        public List<ChineseInstitutionBean> r;
        public List<ChineseInstitutionBean> s;
        public List<ChineseInstitutionBean> t;

        public List<ChineseInstitutionBean> u;
        public List<ChineseInstitutionBean> v;
        public List<ChineseInstitutionBean> w;
        public List<ChineseInstitutionBean> x;
        public List<ChineseInstitutionBean> y;

        public List<ChineseInstitutionBean> z;

    }
}
