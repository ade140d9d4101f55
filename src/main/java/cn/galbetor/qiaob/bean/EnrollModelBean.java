/*
 * Holds one enrollment module entry: a name, a URL string and an int flag. The accessors copy
 * values in and out with no checks, so null and any int pass through unchanged.
 */
package cn.galbetor.qiaob.bean;

import java.io.Serializable;

/**
 * 侨博会模块名称 实体类
 */
public class EnrollModelBean implements Serializable {
    private static final long serialVersionUID = -545840851848156675L;

    private String name;//模块名称
    private String selectUrl;//路径
    /**
     * canModify is a primitive int, so a new instance reads 0 until it is set, while the String
     * fields start as null.
     */
    private int canModify;//是否可以修改

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelectUrl() {
        return selectUrl;
    }

    public void setSelectUrl(String selectUrl) {
        this.selectUrl = selectUrl;
    }

    public int getCanModify() {
        return canModify;
    }

    public void setCanModify(int canModify) {
        this.canModify = canModify;
    }
}
