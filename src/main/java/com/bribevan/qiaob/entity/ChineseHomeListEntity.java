/*
 * Holds a column's name, code and logo, each defaulting to an empty string.
 */
package com.bribevan.qiaob.entity;

/**
 * Des: 获取来华列表返回Entity
 */
public class ChineseHomeListEntity {

    public String columnName = "";

    public String columnCode = "";

    public String columnLogo = "";
}
