package cn.galbetor.qiaob.bean;

/**
 * 地理信息: an attribute of the user's region and its value.
 */
public class DiLiBean {
	private String attrName;
	private String attrValue;

	public String getAttrName() { return attrName; }
	public void setAttrName(String attrName) { this.attrName = attrName; }
	public String getAttrValue() { return attrValue; }
	public void setAttrValue(String attrValue) { this.attrValue = attrValue; }
}
