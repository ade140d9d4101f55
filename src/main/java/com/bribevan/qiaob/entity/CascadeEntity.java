/*
 * Holds three SpinnerBean lists, qu, shi and sheng, with plain accessors.
 */
package com.bribevan.qiaob.entity;

import java.util.List;

/**
 * 省市区三级联动
 */

public class CascadeEntity {

    /**
     * Unlike AddressEntity, these lists have no initial value, so the getters return null until
     * set.
     */
    private List<SpinnerBean> qu;
    private List<SpinnerBean> shi;
    private List<SpinnerBean> sheng;

    public List<SpinnerBean> getQu() {
        return qu;
    }

    public void setQu(List<SpinnerBean> qu) {
        this.qu = qu;
    }

    public List<SpinnerBean> getShi() {
        return shi;
    }

    public void setShi(List<SpinnerBean> shi) {
        this.shi = shi;
    }

    public List<SpinnerBean> getSheng() {
        return sheng;
    }

    public void setSheng(List<SpinnerBean> sheng) {
        this.sheng = sheng;
    }
}
