// Plain stand-in for the Umeng share SDK: a web link to share; nothing is shared from it.
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {}

    public void setTitle(String title) {}
}
