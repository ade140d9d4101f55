/*
 * Mutable holder for one picture queued for upload. It records where the picture lives (path,
 * file, uri, bitmap), which user owns it, what it belongs to (ImgBelong, site id) and flags that
 * steer how it is handled. It has no logic of its own: callers fill it through setters and read
 * the same fields back through the getters.
 */
package com.bribevan.qiaob.entity;

import android.graphics.Bitmap;

import com.bribevan.qiaob.utils.uploadPicUtils.ImgBelong;

import java.io.File;

public class UploadImgEntity {
	/**图片路径**/
	private String filePath;
	/**该图片文件**/
	private File imgFile;
	private String uri;
	/**用户id**/
	private String qbUserId;
	private boolean isSinglePic;
	/**
	 * 图片含义
	 */
	private ImgBelong imgBelong1;
	private String siteId;
	//是站点吗？如果不是站点，就是话题
	private boolean isSite;
	//是学校吗？不是则是问答
	private boolean isSchool;

	public boolean isSchool() {
		return isSchool;
	}

	public void setSchool(boolean school) {
		isSchool = school;
	}

	public boolean isClear() {
		return isClear;
	}

	public void setClear(boolean clear) {
		isClear = clear;
	}

	/**
	 * Starts true, so a new entity reads as clear until setClear(false) is called.
	 */
	private boolean isClear=true;
	/**
	 * 是否正在上传，如果是，则不能删除。
	 */
	private boolean uploadNow=true;
	private Bitmap bitmap;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public File getImgFile() {
		return imgFile;
	}

	public void setImgFile(File imgFile) {
		this.imgFile = imgFile;
	}


	public String getQbUserId() {
		return qbUserId;
	}

	public void setQbUserId(String qbUserId) {
		this.qbUserId = qbUserId;
	}

	public boolean isSinglePic() {
		return isSinglePic;
	}

	public void setSinglePic(boolean singlePic) {
		isSinglePic = singlePic;
	}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public boolean isSite() {
		return isSite;
	}

	public void setSite(boolean site) {
		isSite = site;
	}

	public boolean isUploadNow() {
		return uploadNow;
	}

	public void setUploadNow(boolean uploadNow) {
		this.uploadNow = uploadNow;
	}

	public ImgBelong getImgBelong1() {
		return imgBelong1;
	}

	public void setImgBelong1(ImgBelong imgBelong1) {
		this.imgBelong1 = imgBelong1;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
