package com.bribevan.qiaob.entity;

import java.io.Serializable;

/**订阅的各个类型
 *
 */
public enum  SubCategoryEnum implements Serializable {

    /**
     * The key is the portal category; the number is the subscription type sent with each. 社团 (ST)
     * is listed under the category of QT.
     */
    HZ("hz",1), HX("hx",2), HM("hm",3), QMY("qmy",4), DFQB("dfqb",5), HUAXIAO("school",6), QKXX("qkxx",7),
    QT("qt",8), ST("qt",8);


    private String describe="";
    private int type;

    SubCategoryEnum(String describe,int type) {
        this.describe = describe;
        this.type = type;
    }

    public String getString(){
        return describe;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        // An unknown key gives "".
        switch (getString()) {

            case "school"://学校
                return "中文学校";
            case "hm"://华文媒体
                return "华文媒体";
            case "hx"://华星艺术团
                return "华星艺术团";
            case "hz"://华助中心
                return "华助中心";
            case "qt"://社团
                return "社团";
            case "qmy"://侨梦苑
                return "侨梦苑";
            case "dfqb": //各地侨办
                return "各地侨办";
            case "qkxx"://侨刊乡讯
                return "侨刊乡讯";

            default:
                return "";
        }
    }

    public static SubCategoryEnum getEnumByKey(String key){
        // A null key throws when the switch runs; any unlisted key returns null, so callers must
        // check.
        switch (key){
            case "hm":
                return HM;
            case "dfqb":
                return DFQB;
        }

        return null;
    }

    /**
     * 获取对应的 类型
     * @param subCategoryEnum 枚举类型
     */
    public static int getEnumTypeByKey(SubCategoryEnum subCategoryEnum){
        // Throws on a null argument.
        return   subCategoryEnum.getType();
    }
}
