package cn.galbetor.qiaob.bean;

/**
 * 演讲嘉宾
 */
public class SpeakerBean {
	private String imgPath;
	private String speakerName;
	private String speakerJob;

	public String getImgPath() { return imgPath; }
	public void setImgPath(String imgPath) { this.imgPath = imgPath; }
	public String getSpeakerName() { return speakerName; }
	public void setSpeakerName(String speakerName) { this.speakerName = speakerName; }
	public String getSpeakerJob() { return speakerJob; }
	public void setSpeakerJob(String speakerJob) { this.speakerJob = speakerJob; }
}
