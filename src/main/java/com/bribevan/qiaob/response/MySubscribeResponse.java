/*
 * Extends BaseResponse with a subscription grouping object created up front, so contentList is
 * non-null before parsing. Its eight lists, one per category named in the field comments, all
 * start null.
 */
package com.bribevan.qiaob.response;

import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.entity.MySubscribeBean;

import java.util.List;

//我的订阅
public class MySubscribeResponse extends BaseResponse {
    public ContentListBean contentList = new ContentListBean();

    public static class ContentListBean {

        public List<MySubscribeBean> hzList;//侨胞号
        public List<MySubscribeBean> hxList;//海协
        public List<MySubscribeBean> qmyList;//侨商会
        public List<MySubscribeBean> schoolList;//学校
        public List<MySubscribeBean> dfqbList;//地方侨办
        public List<MySubscribeBean> hmList;//院校和媒体
        public List<MySubscribeBean> qkxxList;//侨情信息
        public List<MySubscribeBean> qtList;//其他
    }


}
