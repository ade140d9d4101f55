/*
 * LitePal-persisted ad record whose fields are all strings with defaults. isShow and
 * isDisplayShare start as "true", and adType starts as "tp".
 */
package com.bribevan.qiaob.response;

import org.litepal.crud.DataSupport;

public class SQLADResponse extends DataSupport {
    public String duration = "";
    public String img_android2 = "";
    public String url = "";
    public String isShow = "true";
    public String adType = "tp";
    public String isDisplayShare = "true";
    public String title = "";
    public String shareImg = "";

}
