/*
 * Five public string fields with no accessors; each stays null until assigned.
 */
package com.bribevan.qiaob.entity;

public class QYQPhotoBean {
    /**
     * res : 0
     * data :
     * imgWh : 1280x720
     */

    public String res;
    public String data;
    public String img;
    public String imgWh;
    public String sltImg;
}
