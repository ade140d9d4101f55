/*
 * Holds the current user's role string, plus two further string fields with plain accessors, and
 * answers role questions by comparing that role against the string constants declared here. Each
 * is-check first passes the role through TextUtils.isNotEmpty and returns false when that check
 * fails, so equals is only reached for a role it accepts. Matching is exact and case-sensitive.
 */
package com.bribevan.qiaob.entity;

import com.bribevan.qiaob.utils.TextUtils;

/**
 * 当前用户角色
 */
public class CurrentUserType {

    // 其他版块的管理人员
    public static String HM_EDITOR = "hmeditor";
    // 教师
    public static String TEACHER = "teacher";
    // 学校管理人员
    public static String SCHOOL_MANAGER = "schoolManager";
    // 学生
    public static String STUDENT = "student";
    // 班主任
    public static String CLASS_ADVISTOR = "classAdvisor";
    // 未知
    public static String UNKNOWN = "unknown";
    // 超级管理员
    public static String SUPER = "super";


    private String hzID;
    //是否显示新作业图标
    private String new_homework_icon;

    public String getNew_homework_icon() {
        return new_homework_icon;
    }

    public void setNew_homework_icon(String new_homework_icon) {
        this.new_homework_icon = new_homework_icon;
    }

    public String getHzID() {
        return hzID;
    }

    public void setHzID(String hzID) {
        this.hzID = hzID;
    }

    /**
     * Raw role value; every is-method below reads it, and its accessors are getUsertype and
     * setUsertype.
     */
    private String userType;

    public String getUsertype() {
        return userType;
    }

    public void setUsertype(String userType) {
        this.userType = userType;
    }

    /**
     * 是否是其他管理人员
     */
    public boolean isOtherManager() {
        // Same shape for every check: "Teacher" or "teacher " would not match TEACHER, because
        // equals compares the whole string including case.
        return TextUtils.isNotEmpty(userType) ? userType.equals(HM_EDITOR) : false;
    }

    /**
     * 是否是学校管理人员
     */
    public boolean isSchoolManager() {
        return TextUtils.isNotEmpty(userType) ? userType.equals(SCHOOL_MANAGER) : false;
    }

    /**
     * 是否是老师
     */
    public boolean isTeacher() {
        return TextUtils.isNotEmpty(userType) ? userType.equals(TEACHER) : false;
    }

    /**
     * 是否是学生
     */
    public boolean isStudent() {
        return TextUtils.isNotEmpty(userType) ? userType.equals(STUDENT) : false;
    }

    /**
     * 是否是班主任
     */
    public boolean isClassAdvistor() {
        return TextUtils.isNotEmpty(userType) ? userType.equals(CLASS_ADVISTOR) : false;
    }

    /**
     * 是否是未知用户
     */
    public boolean isUnkown() {
        return TextUtils.isNotEmpty(userType) ? userType.equals(UNKNOWN) : false;
    }

    /**
     * 是否是超级管理员
     */
    public boolean isSuper() {
        return TextUtils.isNotEmpty(userType) ? userType.equals(SUPER) : false;
    }

}
