/*
 * Holds the subscribe-more reply: BaseResponse's fields plus one ContentList, which has a list of
 * SubscribeMoreBean for each of the 26 letters a to z.
 */
package com.bribevan.qiaob.response;

import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.entity.SubscribeMoreBean;

import java.util.List;

public class SubscribeMoreResponse extends BaseResponse  {
	/**
	 * Initialized here, so a new response has a holder even before parsing.
	 */
	public ContentList contentList = new ContentList();

	// 按首字母分组，字段名即 JSON 键
	public class ContentList {
		/**
		 * None of the letter lists has an initializer. A letter the parser does not fill stays
		 * null, so check each one before iterating.
		 */
		public List<SubscribeMoreBean> a ;
		public List<SubscribeMoreBean> b ;
		public List<SubscribeMoreBean> c ;
		public List<SubscribeMoreBean> d ;
		public List<SubscribeMoreBean> e ;

		public List<SubscribeMoreBean> f ;
		public List<SubscribeMoreBean> g ;
		public List<SubscribeMoreBean> h ;
		public List<SubscribeMoreBean> i ;
		public List<SubscribeMoreBean> j ;

		public List<SubscribeMoreBean> k ;
		public List<SubscribeMoreBean> l ;
		public List<SubscribeMoreBean> m ;
		public List<SubscribeMoreBean> n ;
		public List<SubscribeMoreBean> o ;

        public List<SubscribeMoreBean> p ;
        public List<SubscribeMoreBean> q ;
        public List<SubscribeMoreBean> r ;
        public List<SubscribeMoreBean> s ;
        public List<SubscribeMoreBean> t ;

        public List<SubscribeMoreBean> u ;
        public List<SubscribeMoreBean> v ;
        public List<SubscribeMoreBean> w ;
        public List<SubscribeMoreBean> x ;
        public List<SubscribeMoreBean> y ;

        public List<SubscribeMoreBean> z ;


	}

}
