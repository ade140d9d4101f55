package cn.galbetor.qiaob.bean;

/**
 * 会议详情; the dates are epoch milliseconds, status "1" = open, join / isRegister flags "0"/"1".
 */
public class ActivityBean {
	private String siteId;
	private String conferenceName;
	private String logoImg;
	private String status;
	private String join;
	private String isRegister;
	private String startTimeDate;
	private String endTimeDate;
	private String address;
	private String expectedNum;
	private String hotLine;
	private String hostOrganizer;
	private String desp;
	private String agenda;

	public String getSiteId() { return siteId; }
	public void setSiteId(String siteId) { this.siteId = siteId; }
	public String getConferenceName() { return conferenceName; }
	public void setConferenceName(String conferenceName) { this.conferenceName = conferenceName; }
	public String getLogoImg() { return logoImg; }
	public void setLogoImg(String logoImg) { this.logoImg = logoImg; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getJoin() { return join; }
	public void setJoin(String join) { this.join = join; }
	public String getIsRegister() { return isRegister; }
	public void setIsRegister(String isRegister) { this.isRegister = isRegister; }
	public String getStartTimeDate() { return startTimeDate; }
	public void setStartTimeDate(String startTimeDate) { this.startTimeDate = startTimeDate; }
	public String getEndTimeDate() { return endTimeDate; }
	public void setEndTimeDate(String endTimeDate) { this.endTimeDate = endTimeDate; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getExpectedNum() { return expectedNum; }
	public void setExpectedNum(String expectedNum) { this.expectedNum = expectedNum; }
	public String getHotLine() { return hotLine; }
	public void setHotLine(String hotLine) { this.hotLine = hotLine; }
	public String getHostOrganizer() { return hostOrganizer; }
	public void setHostOrganizer(String hostOrganizer) { this.hostOrganizer = hostOrganizer; }
	public String getDesp() { return desp; }
	public void setDesp(String desp) { this.desp = desp; }
	public String getAgenda() { return agenda; }
	public void setAgenda(String agenda) { this.agenda = agenda; }
}
