package com.bribevan.qiaob.base;

/**
 * Bean with a server id; the hash follows the id.
 */
public class BaseIdBean {
	protected String id;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}
}
