package com.bribevan.qiaob.entity;

import java.util.List;

/**
 * The audit state of a registration with the opinion and the pages to amend.
 */
public class SelectUserMsgEntity {
	private int status;
	private String opinion;
	private List<EnrollModelBean> msgs;

	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
	public String getOpinion() { return opinion; }
	public void setOpinion(String opinion) { this.opinion = opinion; }
	public List<EnrollModelBean> getMsgs() { return msgs; }
	public void setMsgs(List<EnrollModelBean> msgs) { this.msgs = msgs; }
}
