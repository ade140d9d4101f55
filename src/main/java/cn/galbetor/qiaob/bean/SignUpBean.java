/*
 * Holds one sign-up record: ids linking it to a module, a site, a user and a route, several status
 * Strings, an invite code, two opinion texts and a nested IntegrityBean. The accessors only store
 * and return references, so the nested object is shared with whoever passed it in, and changing it
 * through one holder is seen by all.
 */
package cn.galbetor.qiaob.bean;

import java.io.Serializable;

/**
 * 报名
 */
public class SignUpBean implements Serializable {
    /**
     * Changing this id breaks deserialization of records saved earlier, which then throw
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1720153551949847399L;
    private String id;//id
    private String modelId;//模块
    private String siteId;//侨博会id
    /**
     * attendStatus, authStatus, readStatus and enrollStatus are all free text with no default, so
     * a new record has null for each, and callers must treat null as a separate case from any
     * status value.
     */
    private String attendStatus;//参会状态
    private String authStatus;//会员认证状态
    private String readStatus;//邀请书阅读状态
    private String inviteCode;//邀请码
    private String qbUserId;//侨博会用户Id
    private String routeId;//侨博会路线
    /**
     * This nested field is the only non-String member. Because IntegrityBean also implements
     * Serializable, serializing a record writes this object too; if that type stopped being
     * serializable, writing a record with this field set would throw NotSerializableException.
     */
    private IntegrityBean contentStatus;//完整性验证
    private String enrollStatus;//报名状态
    /**
     * rejectOpinion and retreatOpinion are plain Strings that stay null until set; nothing here
     * ties them to enrollStatus.
     */
    private String rejectOpinion;
    private String retreatOpinion;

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
}
