/*
 * Holds a page of meetings: a numeric code, plus message, page, page size and last-page flag as
 * strings, and the items.
 */
package com.bribevan.qiaob.response;

import com.bribevan.qiaob.entity.MeetBean;

import java.util.List;

public class MyMeetingListResponse {
    public int code;
    public String message;
    public String page;
    public String pageSize;
    public String isLastPage;
    public List<MeetBean> data;
}
