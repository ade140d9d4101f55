package com.bribevan.qiaob.entity;

/**
 * Holder of public string fields with no accessors, read and written directly by callers.
 */
public class JSReturnBean {
	public String type;
	public String id;
	public String message;
	public String editCon;
	public String guide;
	public String height;

	public String from;

	public String userId;
	public String responseId;// 调用因该赋值的函数

	public String isLastPage;

	public String showCheckInfo;
	public String clickUrl;

	public String bookUrl;
	public String articleId;

	public String isLogin;

	public String shareId;

	public String isShare;
	public String shareImg;
	public String shareTitle;
	public String wapUrl;

	public String gradeListUrl;

	public String gameId;

	/**
	 * Prints only six fields, articleId, type, editCon, height, responseId and isLastPage
	 * (labelled isLastpage); the other fields never appear in this string.
	 */
	@Override
	public String toString() {
		return "JSReturnBean [articleId=" + articleId + ", type=" + type + ", editCon=" + editCon + ", height="
				+ height + ", responseId=" + responseId + ", isLastpage=" + isLastPage + "]";
	}

}
