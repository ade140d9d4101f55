package com.brivoza.abroads.bean;

import java.io.Serializable;

/**
 * A serializable holder for one string flag, read and written through its getter and setter.
 */
public class Shake implements Serializable{
    private String isShowShake;

    public String getIsShowShake() {
        return isShowShake;
    }

    public void setIsShowShake(String isShowShake) {
        this.isShowShake = isShowShake;
    }
}
