/*
 * Holds one page of group files with a numeric code, message, page and last-page text.
 */
package com.bribevan.qiaob.response;

import com.bribevan.qiaob.entity.GroupFileBean;

import java.util.List;

public class GroupFileResponse {

    public int code;
    public String message;
    public String page;
    public String isLastPage;
    public List<GroupFileBean> data;

}
