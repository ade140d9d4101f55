/*
 * Serializable bean for a sign-up record, holding ids, string status codes, opinion texts and a
 * nested IntegrityBean. Status checks must use equals, for example "1".equals(getAuthStatus()) for
 * an approved entry, because == would test object identity. The accessors do no parsing or
 * validation.
 */
package com.bribevan.qiaob.entity;

import java.io.Serializable;

/**
 * 报名
 */

public class SignUpBean implements Serializable {
    /**
     * The explicit serialVersionUID pins the stream class version, so altering it breaks reading
     * of instances serialized earlier.
     */
    private static final long serialVersionUID = 1720153551949847399L;
    /**计划id*/
    private String id;
    /**站点id*/
    private String siteId;
    /**报名状态*/
    private String attendStatus;
    /**登录id*/
    private String qbUserId;
    /**线路id*/
    private String routeId;
    /**资料完善状态*/
    private IntegrityBean contentStatus;
    /**审核状态  是否审核通过 0 待审 1 通过 2 拒绝*/
    private String authStatus;
    /**是否已查看拒绝原因 0否 1是*/
    private String readStatus;
    /**退团理由*/
    private String retreatOpinion;
    /**拒绝原因*/
    private String rejectOpinion;
    /**邀请码*/
    private String inviteCode;
    /**对应的模板id*/
    private String modelId;
    /**enrollStatus报名状态*/
    private String enrollStatus;

    /**
     * Null until setReg_notice_en is called. Its accessor names keep the underscore form of the
     * field.
     */
    private String reg_notice_en;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getAttendStatus() {
        return attendStatus;
    }

    public void setAttendStatus(String attendStatus) {
        this.attendStatus = attendStatus;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getQbUserId() {
        return qbUserId;
    }

    public void setQbUserId(String qbUserId) {
        this.qbUserId = qbUserId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public IntegrityBean getContentStatus() {
        return contentStatus;
    }

    public void setContentStatus(IntegrityBean contentStatus) {
        this.contentStatus = contentStatus;
    }

    public String getEnrollStatus() {
        return enrollStatus;
    }

    public void setEnrollStatus(String enrollStatus) {
        this.enrollStatus = enrollStatus;
    }

    public String getRejectOpinion() {
        return rejectOpinion;
    }

    public void setRejectOpinion(String rejectOpinion) {
        this.rejectOpinion = rejectOpinion;
    }

    public String getRetreatOpinion() {
        return retreatOpinion;
    }

    public void setRetreatOpinion(String retreatOpinion) {
        this.retreatOpinion = retreatOpinion;
    }

    public String getReg_notice_en() {
        return reg_notice_en;
    }

    public void setReg_notice_en(String reg_notice_en) {
        this.reg_notice_en = reg_notice_en;
    }
}
