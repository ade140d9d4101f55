package com.bribevan.qiaob.entity;

/**
 * A file of a meeting's data list.
 */
public class FileBean {
	private String fileName;
	private String fileSuffix;
	private String filePath;

	public String getFileName() { return fileName; }
	public void setFileName(String fileName) { this.fileName = fileName; }
	public String getFileSuffix() { return fileSuffix; }
	public void setFileSuffix(String fileSuffix) { this.fileSuffix = fileSuffix; }
	public String getFilePath() { return filePath; }
	public void setFilePath(String filePath) { this.filePath = filePath; }
}
