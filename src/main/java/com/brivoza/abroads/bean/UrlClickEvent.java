package com.brivoza.abroads.bean;

import android.content.Context;

/**
 * 链接点击事件
 */

public class UrlClickEvent {
	/**
	 * Posted when a link is clicked, with the link text and the context that handles it.
	 */
	public String url;
	public Context context;
}
