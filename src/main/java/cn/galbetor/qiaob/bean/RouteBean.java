/*
 * Holds one route entry: an id, its name in two languages, a sort key, applicant and expected
 * counts, the owning site id and a selection marker. Every value is a String with plain accessors,
 * so each starts as null and no method converts or checks it.
 */
package cn.galbetor.qiaob.bean;

import java.io.Serializable;

/**
 * 路线
 */
public class RouteBean implements Serializable{

    /**
     * Deserializing data written under a different serialVersionUID throws InvalidClassException.
     */
    private static final long serialVersionUID = 7859513206628882305L;
    private String id;
    private String addTime;//添加时间
    /**
     * sortNum, applicants and expectedNum are numeric text. Ordering them as Strings puts "10"
     * before "9", so parse them before comparing or computing, for example before checking
     * applicants against expectedNum.
     */
    private String sortNum;//排序号
    private String applicants;//报名人数
    private String siteId;//侨博会id
    private String expectedNum;//预计人数
    private String routeName;//路线名称
    private String routeNameEn;//英文路线名称
    /**
     * The selection marker is a String rather than a boolean, so callers must compare it as text,
     * and an unset route reads as null.
     */
    private String isSelect;//是否被选中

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
