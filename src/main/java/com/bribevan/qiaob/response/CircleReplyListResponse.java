/*
 * Holds a circle reply-list reply: success flag, message, history-message flag and reply items.
 */
package com.bribevan.qiaob.response;

import com.bribevan.qiaob.entity.CircleReplyListBean;

import java.util.List;

public class CircleReplyListResponse {
    public boolean ok;
    public String message;
    public boolean isHistoryMessage;
    public List<CircleReplyListBean> res;
}
