package com.bribevan.qiaob.entity;

import com.bribevan.qiaob.base.BaseChannelBean;

/**
 * A live broadcast; isReply / isLike are "1" when set.
 */
public class LiveNewsBean extends BaseChannelBean {
	private String img;
	private String banner;
	private String zbImg;
	private String wap_url;
	private String hf_url;
	private String isReply;
	private String isLike;

	public String getImg() { return img; }
	public void setImg(String img) { this.img = img; }
	public String getBanner() { return banner; }
	public void setBanner(String banner) { this.banner = banner; }
	public String getZbImg() { return zbImg; }
	public void setZbImg(String zbImg) { this.zbImg = zbImg; }
	public String getWap_url() { return wap_url; }
	public void setWap_url(String wap_url) { this.wap_url = wap_url; }
	public String getHf_url() { return hf_url; }
	public void setHf_url(String hf_url) { this.hf_url = hf_url; }
	public String getIsReply() { return isReply; }
	public void setIsReply(String isReply) { this.isReply = isReply; }
	public String getIsLike() { return isLike; }
	public void setIsLike(String isLike) { this.isLike = isLike; }
}
