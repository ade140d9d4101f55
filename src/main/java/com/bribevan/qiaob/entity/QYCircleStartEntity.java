package com.bribevan.qiaob.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the friend circle send screen starts with: the meeting it posts to and shared pictures.
 */
public class QYCircleStartEntity implements Serializable {
	/** The container the composer is added to; both screens that host it hold fl_send_container. */
	private int layoutID = com.bribevan.qiaob.R.id.fl_send_container;
	private int type;
	private String siteId;
	private String siteName;
	private String imgUrl;
	private ArrayList<String> imgArray;
	private boolean sharePic;

	public int getLayoutID() { return layoutID; }
	public void setLayoutID(int layoutID) { this.layoutID = layoutID; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public String getSiteId() { return siteId; }
	public void setSiteId(String siteId) { this.siteId = siteId; }
	public String getSiteName() { return siteName; }
	public void setSiteName(String siteName) { this.siteName = siteName; }
	public String getImgUrl() { return imgUrl; }
	public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
	public ArrayList<String> getImgArray() { return imgArray; }
	public void setImgArray(ArrayList<String> imgArray) { this.imgArray = imgArray; }
	public boolean isSharePic() { return sharePic; }
	public void setSharePic(boolean sharePic) { this.sharePic = sharePic; }
}
