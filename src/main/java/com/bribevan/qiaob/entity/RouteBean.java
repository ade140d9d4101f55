/*
 * Serializable bean for a route record, holding nine string fields with plain getters and setters.
 * Counts such as applicants and expectedNum, and sortNum, are kept as strings. Callers must parse
 * them before any arithmetic, and sorting by sortNum as a string is lexicographic, so "10" comes
 * before "9".
 */
package com.bribevan.qiaob.entity;

import java.io.Serializable;

public class RouteBean implements Serializable {
    /**
     * The fixed serialVersionUID keeps earlier serialized instances readable after compatible
     * field edits. Changing this number makes those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7859513206628882305L;
    /**
     * id : 路线id
     * addTime：创建时间
     * sortNum: 排序
     * applicants： 报名人数
     * siteId：站点id
     * expectedNum： 预期人数
     * routeName：路线名字
     * routeNameEn：路线名字英文
     * 以下字段是app所用，服务器没有该字段
     * isSelect:是否是被选择的
     */
    private String id;
    private String addTime;
    private String sortNum;
    private String applicants;
    private String siteId;
    private String expectedNum;
    private String routeName;
    private String routeNameEn;
    /**
     * A string rather than a boolean, with no default here, so it is null until setIsSelect is
     * called and a check must handle that case.
     */
    private String isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getSortNum() {
        return sortNum;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public String getApplicants() {
        return applicants;
    }

    public void setApplicants(String applicants) {
        this.applicants = applicants;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getExpectedNum() {
        return expectedNum;
    }

    public void setExpectedNum(String expectedNum) {
        this.expectedNum = expectedNum;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRouteNameEn() {
        return routeNameEn;
    }

    public void setRouteNameEn(String routeNameEn) {
        this.routeNameEn = routeNameEn;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
