/*
 * Pairs an emotion's index with its Bitmap image; both are set by the constructor and stay public
 * for direct access.
 */
package com.bribevan.qiaob.entity;

import android.graphics.Bitmap;

public class EmotionBean {
	public int index;
	public Bitmap bitmap;

	public EmotionBean(int index, Bitmap bitmap) {
		super();
		this.index = index;
		this.bitmap = bitmap;
	}

}
