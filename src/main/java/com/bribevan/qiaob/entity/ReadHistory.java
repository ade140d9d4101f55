/*
 * Extends BaseChannelBean with the display fields showTime, timeShow and collectTime. The copy
 * constructor fills the inherited fields from another bean.
 */
package com.bribevan.qiaob.entity;

import com.bribevan.qiaob.base.BaseChannelBean;

/**浏览记录
 *
 */
public class ReadHistory extends BaseChannelBean {

    private String showTime;
    private boolean timeShow;
    private String collectTime;

    public ReadHistory() {
    }

    /**
     * Copies seven inherited fields through the source's getters. showTime and collectTime stay
     * null and timeShow stays false. A null argument throws NullPointerException on the first
     * getter call.
     */
    public ReadHistory(BaseChannelBean baseChannelBean) {
        this.id = baseChannelBean.getId();
        this.title = baseChannelBean.getTitle();
        this.type = baseChannelBean.getType();
        this.category = baseChannelBean.getCategory();
        this.status = baseChannelBean.getStatus();
        this.h5Url = baseChannelBean.getH5url();
        this.zbType = baseChannelBean.getZbType();
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public boolean isTimeShow() {
        return timeShow;
    }

    public void setTimeShow(boolean timeShow) {
        this.timeShow = timeShow;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }
}
