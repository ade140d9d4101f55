// Plain stand-in for the Umeng share SDK: the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { QQ, SINA, WEIXIN, WEIXIN_CIRCLE }
