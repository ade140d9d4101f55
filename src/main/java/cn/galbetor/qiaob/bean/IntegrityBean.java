/*
 * Carries a group of per-section String values for one content record, together with that record's
 * id. Every accessor only stores or returns a reference, and every field starts as null.
 * SignUpBean holds one of these as its nested contentStatus, so it travels with that object
 * through serialization.
 */
package cn.galbetor.qiaob.bean;

import java.io.Serializable;

/**
 * 完整性验证
 */
public class IntegrityBean implements Serializable {
    /**
     * Deserializing an instance written with a different serialVersionUID throws
     * InvalidClassException, so keep this value unless old serialized data can be dropped.
     */
    private static final long serialVersionUID = -5598931156280230167L;
    /**
     * Each section value is a raw String, so any flag or code it carries must be compared as text
     * by the caller, and an unset section reads as null rather than empty.
     */
    private String sQiTaXinXi;//其他信息
    private String sJiBenXinXi;//基本信息
    private String sGongZuoXinXi;//工作信息
    private String sDiLiXinXi;//地址信息
    private String sJiaoYuXinXi;//教育信息
    private String sLianXiFangShi;//联系方式
    private String sYaoYueMa;//邀约码
    private String sZuoYeYaoQiu;//作业要求
    private String sSheHuiZhiWu;//社会职务
    private String sGongSiXinXi;//公司信息

    /**
     * The accessors keep a lowercase "s" after get/set, so bean introspection derives the property
     * name "sGongSiXinXi", which matches the field exactly; renaming the method to getSGongSiXinXi
     * would instead yield "SGongSiXinXi", because a name starting with two capitals is not
     * decapitalized.
     */
    public String getsGongSiXinXi() {
        return sGongSiXinXi;
    }

    public void setsGongSiXinXi(String sGongSiXinXi) {
        this.sGongSiXinXi = sGongSiXinXi;
    }

    /**
     * A plain String like the section fields; nothing here ties it to them or checks its format.
     */
    private String contentId;

    public String getsZuoYeYaoQiu() {
        return sZuoYeYaoQiu;
    }

    public void setsZuoYeYaoQiu(String sZuoYeYaoQiu) {
        this.sZuoYeYaoQiu = sZuoYeYaoQiu;
    }

    public String getsSheHuiZhiWu() {
        return sSheHuiZhiWu;
    }

    public void setsSheHuiZhiWu(String sSheHuiZhiWu) {
        this.sSheHuiZhiWu = sSheHuiZhiWu;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getsQiTaXinXi() {
        return sQiTaXinXi;
    }

    public void setsQiTaXinXi(String sQiTaXinXi) {
        this.sQiTaXinXi = sQiTaXinXi;
    }

    public String getsJiBenXinXi() {
        return sJiBenXinXi;
    }

    public void setsJiBenXinXi(String sJiBenXinXi) {
        this.sJiBenXinXi = sJiBenXinXi;
    }

    public String getsGongZuoXinXi() {
        return sGongZuoXinXi;
    }

    public void setsGongZuoXinXi(String sGongZuoXinXi) {
        this.sGongZuoXinXi = sGongZuoXinXi;
    }

    public String getsDiLiXinXi() {
        return sDiLiXinXi;
    }

    public void setsDiLiXinXi(String sDiLiXinXi) {
        this.sDiLiXinXi = sDiLiXinXi;
    }

    public String getsJiaoYuXinXi() {
        return sJiaoYuXinXi;
    }

    public void setsJiaoYuXinXi(String sJiaoYuXinXi) {
        this.sJiaoYuXinXi = sJiaoYuXinXi;
    }

    public String getsLianXiFangShi() {
        return sLianXiFangShi;
    }

    public void setsLianXiFangShi(String sLianXiFangShi) {
        this.sLianXiFangShi = sLianXiFangShi;
    }

    public String getsYaoYueMa() {
        return sYaoYueMa;
    }

    public void setsYaoYueMa(String sYaoYueMa) {
        this.sYaoYueMa = sYaoYueMa;
    }
}
