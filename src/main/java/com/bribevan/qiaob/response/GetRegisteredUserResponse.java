/*
 * Extends BaseResponse with a list of registered users. The list starts empty, so it is non-null
 * until reassigned.
 */
package com.bribevan.qiaob.response;

import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.entity.RegisteredUserBean;

import java.util.ArrayList;
import java.util.List;

public class GetRegisteredUserResponse extends BaseResponse {

    public List<RegisteredUserBean> contentList = new ArrayList<>();
}
