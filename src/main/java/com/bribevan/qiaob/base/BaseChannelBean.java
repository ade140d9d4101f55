package com.bribevan.qiaob.base;

import java.io.Serializable;

/**
 * Common fields of every list item (news, live, topic, portal news ...). newsKind is the row type
 * the home list adapter draws; checked and willDelete belong to the edit mode of the lists.
 */
public class BaseChannelBean implements Serializable {
	protected String id;
	protected String title;
	protected String type;
	protected String newsType;
	protected String category;
	protected String status;
	protected String h5Url;
	protected String zbType;
	protected String pubtime;
	protected String source;
	protected String summary;
	public String pointNum;
	protected String icon;
	protected String hzID;
	protected String hzLogo;
	protected String hzTitle;
	protected String imgs;
	protected String imgsNum;
	protected String bigImg;
	protected String showType;
	protected String from;
	protected int newsKind;
	protected boolean checked;
	protected boolean willDelete;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getNewsType() { return newsType; }
	public void setNewsType(String newsType) { this.newsType = newsType; }
	public String getCategory() { return category; }
	public void setCategory(String category) { this.category = category; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getH5url() { return h5Url; }
	public void setH5url(String h5Url) { this.h5Url = h5Url; }
	public String getZbType() { return zbType; }
	public void setZbType(String zbType) { this.zbType = zbType; }
	public String getPubtime() { return pubtime; }
	public void setPubtime(String pubtime) { this.pubtime = pubtime; }
	public String getSource() { return source; }
	public void setSource(String source) { this.source = source; }
	public String getSummary() { return summary; }
	public void setSummary(String summary) { this.summary = summary; }
	public String getPointNum() { return pointNum; }
	public void setPointNum(String pointNum) { this.pointNum = pointNum; }
	public String getIcon() { return icon; }
	public void setIcon(String icon) { this.icon = icon; }
	public String getHzID() { return hzID; }
	public void setHzID(String hzID) { this.hzID = hzID; }
	public String getHzLogo() { return hzLogo; }
	public void setHzLogo(String hzLogo) { this.hzLogo = hzLogo; }
	public String getHzTitle() { return hzTitle; }
	public void setHzTitle(String hzTitle) { this.hzTitle = hzTitle; }
	public String getImgs() { return imgs; }
	public void setImgs(String imgs) { this.imgs = imgs; }
	public String getImgsNum() { return imgsNum; }
	public void setImgsNum(String imgsNum) { this.imgsNum = imgsNum; }
	public String getBigImg() { return bigImg; }
	public void setBigImg(String bigImg) { this.bigImg = bigImg; }
	public String getShowType() { return showType; }
	public void setShowType(String showType) { this.showType = showType; }
	public String getFrom() { return from; }
	public void setFrom(String from) { this.from = from; }
	public int getNewsKind() { return newsKind; }
	public void setNewsKind(int newsKind) { this.newsKind = newsKind; }
	public boolean isChecked() { return checked; }
	public void setChecked(boolean checked) { this.checked = checked; }
	public boolean isWillDelete() { return willDelete; }
	public void setWillDelete(boolean willDelete) { this.willDelete = willDelete; }

	/** The same item is one of the same kind with the same id, as the lists compare a refreshed page with the shown one. */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass() || id == null) return false;
		return id.equals(((BaseChannelBean) o).id);
	}

	@Override
	public int hashCode() { return id == null ? System.identityHashCode(this) : id.hashCode(); }
}
