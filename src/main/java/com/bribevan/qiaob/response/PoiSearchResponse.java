/*
 * Response type that adds a list of PoiSearchBean results to BaseResponse's fields.
 */
package com.bribevan.qiaob.response;

import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.entity.PoiSearchBean;

import java.util.ArrayList;

public class PoiSearchResponse extends BaseResponse {
    public ArrayList<PoiSearchBean> contentList;
}
