package com.bribevan.qiaob.entity;

/**
 * Plain data holder for one teacher-list entry: nine string fields, each with a getter and setter
 * that only return or assign it, with no validation, defaults or derived values.
 */
public class TeacherListEntity {

    /**
     * Every field stays null until its setter is called, and getters return the stored reference
     * unchanged.
     */
    private String account;
    private String nickName;
    private String classid;
    private String ban;
    private String headImg;
    private String jobName;
    private String teachCourse;
    private String heID;
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getBan() {
        return ban;
    }

    public void setBan(String ban) {
        this.ban = ban;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getTeachCourse() {
        return teachCourse;
    }

    public void setTeachCourse(String teachCourse) {
        this.teachCourse = teachCourse;
    }

    public String getHeID() {
        return heID;
    }

    public void setHeID(String heID) {
        this.heID = heID;
    }
}
