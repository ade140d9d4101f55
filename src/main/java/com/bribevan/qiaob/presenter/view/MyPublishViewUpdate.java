/*
 * Reports a publish-list result with toast flag, status, text and paging position.
 */
package com.bribevan.qiaob.presenter.view;

public interface MyPublishViewUpdate {

    void updateView(boolean showToast, boolean rtnStatus, String suc, boolean isLoadMore, int page);

}
