/*
 * Five public string fields, each starting as an empty string rather than null.
 */
package com.bribevan.qiaob.entity;

public class RegisteredUserBean {

    public String _id="";
    public String nickName="";
    public String headImg="";
    public String level="";
    public String pubtime="";
}
