/*
 * Bean for a news detail. It extends BaseChannelBean with body content, media addresses, editor
 * names, subscription counters, an image list and a raw JSONObject. Each private field has a plain
 * getter and setter with no logic. The nine-argument constructor fills inherited and local fields
 * together. The no-argument one leaves every object field null except isReply and isLike.
 */
package com.bribevan.qiaob.entity;

import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.base.BaseChannelBean;

import java.util.List;

/**
 * 新闻详情
 *
 */
public class NewsDetail extends BaseChannelBean {

    private String content;
    private String img;
    private String spaddress;
    private String wap_url;

    private String editor;//责任编辑
    private String editorName;//编辑姓名
    private String dutyEditor;//值班总编辑
    private String images;//1为无转发按钮   2为无收藏按钮  3为两者都没有
    private String channel;
    private String videoImg;
    private String hzIsSub;
    private String hzSubNum;
    /**
     * isReply and isLike are public, have no accessors and start at "0", so they are never null on
     * a fresh instance. hzIsSub and hzSubNum are strings too, so counts must be parsed before any
     * arithmetic.
     */
    public String isReply = "0";
    public String isLike = "0";

    private List<String> contentImgList;//图片集合
    /*
    * 专题信息json
    * */
    private JSONObject ztInfo;


    public NewsDetail() {
    }


    /**
     * Sets id, pubtime, source and title on fields inherited from BaseChannelBean, plus content,
     * img, spaddress, wap_url and videoImg of this class. The remaining local fields stay null.
     */
    public NewsDetail(String content, String id, String img,
                      String pubtime, String source,
                      String spaddress,
                      String title, String wap_url,
                      String videoImg) {
        this.content = content;
        this.id = id;
        this.img = img;
        this.pubtime = pubtime;
        this.source = source;
        this.spaddress = spaddress;
        this.title = title;
        this.wap_url = wap_url;
        this.videoImg = videoImg;
    }

    public String getHzSubNum() {
        return hzSubNum;
    }

    public void setHzSubNum(String hzSubNum) {
        this.hzSubNum = hzSubNum;
    }

    public String getHzIsSub() {
        return hzIsSub;
    }

    public void setHzIsSub(String hzIsSub) {
        this.hzIsSub = hzIsSub;
    }

    public String getDutyEditor() {
        return dutyEditor;
    }

    public void setDutyEditor(String dutyEditor) {
        this.dutyEditor = dutyEditor;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }


    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }


    public String getEditorName() {
        return editorName;
    }

    public void setEditorName(String editorName) {
        this.editorName = editorName;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSpaddress() {
        return spaddress;
    }

    public void setSpaddress(String spaddress) {
        this.spaddress = spaddress;
    }

    public String getWap_url() {
        return wap_url;
    }

    public void setWap_url(String wap_url) {
        this.wap_url = wap_url;
    }

    /**
     * Returns the stored list itself, and the setter keeps the caller's reference, so edits made
     * through either side change the same list.
     */
    public List<String> getContentImgList() {
        return contentImgList;
    }

    public void setContentImgList(List<String> contentImgList) {
        this.contentImgList = contentImgList;
    }

    public JSONObject getZtInfo() {
        return ztInfo;
    }

    public void setZtInfo(JSONObject ztInfo) {
        this.ztInfo = ztInfo;
    }
}
