package com.bribevan.qiaob.entity;

import java.io.File;

/**
 * A picture chosen for a registration field, uploaded before the form.
 */
public class MeetingUploadImgBean {
	private File imgFile;
	private String label;
	private String field;

	public File getImgFile() { return imgFile; }
	public String getLabel() { return label; }
	public String getField() { return field; }

	public MeetingUploadImgBean(File imgFile, String label, String field) {
		this.imgFile = imgFile;
		this.label = label;
		this.field = field;
	}
}
