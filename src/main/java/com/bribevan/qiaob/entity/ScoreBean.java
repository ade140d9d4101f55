package com.bribevan.qiaob.entity;

import com.bribevan.qiaob.base.BaseInfoBean;

/**
 * 积分
 */

public class ScoreBean extends BaseInfoBean {
   /**
    * Points are held as text, so parse before adding or comparing.
    */
   protected String point;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
