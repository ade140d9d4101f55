/*
 * Callback through which presenters pass a parsed response, flags, page number and request type to
 * a view.
 */
package com.bribevan.qiaob.base;

/**view刷新接口
 *
 */
public interface UnCodeBaseViewUpdateInterface {
    int type = 1;

    /**
     * @param isEmpty 空指针或返回数据为空
     */
    void updateView(boolean isSuccess, boolean isEmpty, boolean isLastPage, BaseResponse baseResponse,int currentPager,int category);
}
