/*
 * Serializable holder of picture addresses, where showType picks which address fields apply.
 * clean() blanks every address but keeps showType and imgs, so the layout choice and image group
 * survive a reset.
 */
package com.bribevan.qiaob.entity;

import java.io.Serializable;

/**
 * slt
 */

public class SltEntity implements Serializable {
    private String showType;//显示类型（1.小图 2.大图 3.两图 4.三图）
    private String smallPicSrc;//单图
    private String bigPicSrc;//大图
    private String twoLeftPicSrc;//组图左边图片地址
    private String twoRightPicSrc;//组图右边图片地址
    /**
     * The three* fields hold the left, centre and right addresses for showType 4, matching the
     * two* pair used for showType 3.
     */
    private String threeLeftPicSrc;
    private String threeCenterPicSrc;
    private String threeRightPicSrc;
    private String imgs;//图组


    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getSmallPicSrc() {
        return smallPicSrc;
    }

    public void setSmallPicSrc(String smallPicSrc) {
        this.smallPicSrc = smallPicSrc;
    }

    public String getBigPicSrc() {
        return bigPicSrc;
    }

    public void setBigPicSrc(String bigPicSrc) {
        this.bigPicSrc = bigPicSrc;
    }

    public String getTwoLeftPicSrc() {
        return twoLeftPicSrc;
    }

    public void setTwoLeftPicSrc(String twoLeftPicSrc) {
        this.twoLeftPicSrc = twoLeftPicSrc;
    }

    public String getTwoRightPicSrc() {
        return twoRightPicSrc;
    }

    public void setTwoRightPicSrc(String twoRightPicSrc) {
        this.twoRightPicSrc = twoRightPicSrc;
    }

    public String getThreeLeftPicSrc() {
        return threeLeftPicSrc;
    }

    public void setThreeLeftPicSrc(String threeLeftPicSrc) {
        this.threeLeftPicSrc = threeLeftPicSrc;
    }

    public String getThreeCenterPicSrc() {
        return threeCenterPicSrc;
    }

    public void setThreeCenterPicSrc(String threeCenterPicSrc) {
        this.threeCenterPicSrc = threeCenterPicSrc;
    }

    public String getThreeRightPicSrc() {
        return threeRightPicSrc;
    }

    public void setThreeRightPicSrc(String threeRightPicSrc) {
        this.threeRightPicSrc = threeRightPicSrc;
    }

    /**
     * 清空图片地址
      */
    public void clean(){
        // Sets all seven address fields to null. After clean(), getShowType still returns the old
        // type, while every matching address getter returns null.
        this.smallPicSrc = null;
        this.bigPicSrc = null;
        this.twoLeftPicSrc = null;
        this.twoRightPicSrc = null;
        this.threeLeftPicSrc = null;
        this.threeCenterPicSrc = null;
        this.threeRightPicSrc = null;
    }
}
