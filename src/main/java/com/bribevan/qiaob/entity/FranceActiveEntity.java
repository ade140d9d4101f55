package com.bribevan.qiaob.entity;

/**
 * An event of the France page; pubtime and title come from the base class.
 */
public class FranceActiveEntity extends MainPageEntity {
	private String _id;
	private String bgimg;
	private String sximg;
	private String eventheadPic;
	private String startDate;
	private String endDate;
	private String price;
	private String tags;
	private String place;

	public String get_id() { return _id; }
	public void set_id(String _id) { this._id = _id; }
	public String getBgimg() { return bgimg; }
	public void setBgimg(String bgimg) { this.bgimg = bgimg; }
	public String getSximg() { return sximg; }
	public void setSximg(String sximg) { this.sximg = sximg; }
	public String getEventheadPic() { return eventheadPic; }
	public void setEventheadPic(String eventheadPic) { this.eventheadPic = eventheadPic; }
	public String getStartDate() { return startDate; }
	public void setStartDate(String startDate) { this.startDate = startDate; }
	public String getEndDate() { return endDate; }
	public void setEndDate(String endDate) { this.endDate = endDate; }
	public String getPrice() { return price; }
	public void setPrice(String price) { this.price = price; }
	public String getTags() { return tags; }
	public void setTags(String tags) { this.tags = tags; }
	public String getPlace() { return place; }
	public void setPlace(String place) { this.place = place; }
}
