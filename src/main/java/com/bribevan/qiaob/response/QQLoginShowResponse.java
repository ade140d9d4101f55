package com.bribevan.qiaob.response;

//隐藏qq、微信登录功能时的分辨关闭哪个平台的response
public class QQLoginShowResponse {
    /**
     * iosVersion : show-wx,qq,apple
     * androidVersion : show-wx,qq
     * status : success
     * msg : android可以用
     */

    public String iosVersion;
    /**
     * Comma-separated platforms after "show-", as in the sample above.
     */
    public String androidVersion;
    public String status;
    public String msg;
}
