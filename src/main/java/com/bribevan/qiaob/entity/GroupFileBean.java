/*
 * Describes one group file and derives two display values from it: the save name taken from the
 * last path segment, and an icon resource chosen by file suffix.
 */
package com.bribevan.qiaob.entity;

import com.bribevan.qiaob.R;

public class GroupFileBean {
	public String fileName;
	public String fileSuffix;
	public String fileDesc;
	public String filePath;
	public String fileSize;
	/**
	 * Example: "a/b/report.pdf" gives "report.pdf"; split drops trailing empty parts, so "a/b/"
	 * gives "b".
	 */
	public String getSaveName(){
		String[] arr = filePath.split("/");
		return arr[arr.length-1];
	}
	public int getIconResource(){
		int icon = R.drawable.file_icon_other;
		// Matching is exact and case-sensitive, so "PDF" or "jpeg" fall through to the generic
		// icon; a null suffix makes the String switch throw NullPointerException.
		switch (fileSuffix){
			case "mp3":
				icon = R.drawable.file_icon_mp3;
				break;
			case "mp4":
				icon = R.drawable.file_icon_wav;
				break;
			case "jpg":
				icon = R.drawable.file_icon_jpg;
				break;
			case "txt":
				icon = R.drawable.file_icon_txt;
				break;
			case "doc":
				icon = R.drawable.file_icon_word;
				break;
			case "xls":
				icon = R.drawable.file_icon_excel;
				break;
			case "ppt":
				icon = R.drawable.file_icon_ppt;
				break;
			case "pdf":
				icon = R.drawable.file_icon_pdf;
				break;
		}
		return icon;
	}
}
