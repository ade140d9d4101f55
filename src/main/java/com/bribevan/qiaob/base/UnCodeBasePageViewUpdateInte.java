/*
 * Callback for paged results: refresh or last-page flags, the response, parsed items, request type
 * and total count.
 */
package com.bribevan.qiaob.base;

import java.util.List;

public interface UnCodeBasePageViewUpdateInte<T> {
    int type = 1;
    void updateView(boolean success, boolean isRefresh, boolean isLastPage, BaseResponse result, List<T> list, int requestType, int totalCount);
}
