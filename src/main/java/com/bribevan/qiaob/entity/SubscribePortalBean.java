/*
 * Bean for an item on the subscription portal page. It extends MainPageEntity with content ids,
 * editor names, four captioned pictures, subscription counters and display settings. Four public
 * string keys sit beside the fields. Every field is a string with a getter and setter and no
 * logic, so nothing is validated or defaulted and unset fields stay null.
 */
package com.bribevan.qiaob.entity;

/**
 * 订阅首页
 */
public class SubscribePortalBean extends MainPageEntity {

    /**
     * Compile-time constant strings. The compiler copies their values into any class that
     * references them, so changing one here means recompiling those classes too.
     */
    public static final String FIRST_LIST_KEY_HZ = "0";
    public static final String FIRST_LIST_KEY_QMY = "xmdj";
    public static final String FIRST_LIST_KEY_HX = "info";
    public static final String SECOND_LIST_KEY = "1";

    /**
     * did : 11
     * channel: 1
     * editor: 编辑
     * img: 图片
     * order: 排序
     * p_id: 父类id
     * pic1: 用来保存组图中第一张图片地址
     * pic1_note: 图片说明
     * pic2: 用来保存组图中第二张图片地址
     * pic2_note: 图片说明
     * pic3: 用来保存组图中第三张图片地址
     * pic3_note: 图片说明
     * pic4: 用来保存组图中第四张图片地址
     * pic4_note: 图片说明
     * qbAccount: QB账号
     * qbNumber: QB号码
     * showPlace: 展播位置
     * showTime　展播时间
     * t_id: 栏目id
     * videoImg　视频截图
     */

    private String d_id;//内容id
    /**
     * Accessor names keep the field spelling, so underscored fields get getD_id, getP_id and
     * getT_id.
     */
    private String editor;//编辑

    private String editorName;//编辑姓名

    private String img;//图片
    private String channel;//频道
    /**
     * hzSubNum is a string count. Incrementing it means parsing, adding and writing back with
     * setHzSubNum, and a null or non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String hzIsSub;//华助订阅状态
    private String hzSubNum;//华助订阅人数
    /**
     * Kept as a string, so sorting items by order with compareTo is lexicographic: "10" sorts
     * before "9" unless the value is parsed to a number first.
     */
    private String order;//排序
    private String p_id;//父类id
    /**
     * Each picN pairs with picN_note by index. Their setters are independent, so a caption can be
     * set without its picture and the reverse.
     */
    private String pic1;
    private String pic1_note;
    private String pic2;//用来保存组图中第二张图片地址
    private String pic2_note;//图片说明
    private String pic3;//用来保存组图中第三张图片地址
    private String pic3_note;//图片说明
    private String pic4;//用来保存组图中第四张图片地址
    private String pic4_note;//图片说明
    private String qbAccount;//QB账号
    private String qbNumber;//QB号码
    private String showPlace;//展播位置
    private String t_id;//栏目id
    private String videoImg;//视频截图地址
    /**
     * Only "0" and "1" are described. Any other value, or null on a fresh instance, falls outside
     * both cases, and callers must pick a default.
     */
    private String isShowDetail;//是否显示类似详情内容 0 不显示 1 显示
    /**
     * A plain string, so any date handling needs parsing at the caller; nothing here formats or
     * checks it.
     */
    private String showTime;

    private String content;

    public String getD_id() {
        return d_id;
    }

    public void setD_id(String d_id) {
        this.d_id = d_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }


    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic1_note() {
        return pic1_note;
    }

    public void setPic1_note(String pic1_note) {
        this.pic1_note = pic1_note;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic2_note() {
        return pic2_note;
    }

    public void setPic2_note(String pic2_note) {
        this.pic2_note = pic2_note;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public String getPic3_note() {
        return pic3_note;
    }

    public void setPic3_note(String pic3_note) {
        this.pic3_note = pic3_note;
    }

    public String getPic4() {
        return pic4;
    }

    public void setPic4(String pic4) {
        this.pic4 = pic4;
    }

    public String getPic4_note() {
        return pic4_note;
    }

    public void setPic4_note(String pic4_note) {
        this.pic4_note = pic4_note;
    }

    public String getQbAccount() {
        return qbAccount;
    }

    public void setQbAccount(String qbAccount) {
        this.qbAccount = qbAccount;
    }

    public String getQbNumber() {
        return qbNumber;
    }

    public void setQbNumber(String qbNumber) {
        this.qbNumber = qbNumber;
    }

    public String getShowPlace() {
        return showPlace;
    }

    public void setShowPlace(String showPlace) {
        this.showPlace = showPlace;
    }


    public String getT_id() {
        return t_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getIsShowDetail() {
        return isShowDetail;
    }

    public void setIsShowDetail(String isShowDetail) {
        this.isShowDetail = isShowDetail;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEditorName() {
        return editorName;
    }

    public void setEditorName(String editorName) {
        this.editorName = editorName;
    }

}
