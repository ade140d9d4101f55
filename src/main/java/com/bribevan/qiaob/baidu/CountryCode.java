/*
 * Holds one public static String code per country, with 中国 set to "0" and the others to five-digit
 * strings; the fields are not final, so a value reassigned anywhere is what every later reader
 * sees.
 */
package com.bribevan.qiaob.baidu;

public class CountryCode {

    // 中国代码
    public static String 中国 = "0";
    // 加拿大代码
    public static String 加拿大 = "54015";
    // 印尼代码
    public static String 印尼 = "31030";
    // 巴西代码
    public static String 巴西 = "39797";
    // 德国代码
    public static String 德国 = "50664";
    // 新西兰代码
    public static String 新西兰 = "31230";
    // 日本代码
    public static String 日本 = "26000";
    // 法国代码
    public static String 法国 = "49841";
    // 泰国代码
    public static String 泰国 = "20500";
    // 澳大利亚代码
    public static String 澳大利亚 = "31000";
    // 美国代码
    public static String 美国 = "54003";
    // 英国代码
    public static String 英国 = "51441";
    // 菲律宾代码
    public static String 菲律宾 = "31260";
    // 马来西亚代码
    public static String 马来西亚 = "31190";
}
