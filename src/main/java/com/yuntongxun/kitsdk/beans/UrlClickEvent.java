/*
 * Pairs a url string with an Android Context in two public fields.
 */
package com.yuntongxun.kitsdk.beans;

import android.content.Context;

public class UrlClickEvent {
    public String url;
    public Context context;
}
