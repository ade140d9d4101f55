/*
 * Extends MainPageEntity with six string fields. Each has a plain getter and setter with no
 * validation or defaulting, so any field not supplied stays null. Accessor order differs from
 * field order, with getBanner and setBanner placed last. Nothing here reads one field to compute
 * another, so they can change independently.
 */
package com.bribevan.qiaob.entity;

public class RelateNews extends MainPageEntity {

    private String wapUrl;
    private String banner;

    //appImg
    private String  img;

    private String  videoImg;

    //角标
    private String  t_icon;

    private String  channel;

    public String getWapUrl() {
        return wapUrl;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getT_icon() {
        return t_icon;
    }

    public void setT_icon(String t_icon) {
        this.t_icon = t_icon;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
