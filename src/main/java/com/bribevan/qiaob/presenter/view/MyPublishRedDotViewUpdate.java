/*
 * Receives the two red-dot flags and the reply JSON, which is null on failure.
 */
package com.bribevan.qiaob.presenter.view;

public interface MyPublishRedDotViewUpdate {

    void updateView(boolean showPublishRedDot,boolean showFailedRedDot,String data);
}
