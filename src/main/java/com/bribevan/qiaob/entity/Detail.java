/*
 * Extends MainPageEntity with the fields of a single article: editor, images, channel, web page
 * address, banner, news id, a question-and-answer block with answer time, an icon, a target link
 * and a page number. Each field is a plain value behind a getter and setter with no checks, so it
 * holds exactly what the caller or parser stored.
 */
package com.bribevan.qiaob.entity;

/**
 * 封装单篇文章的实体类
 *
 */
public class Detail extends MainPageEntity {

	
	private String editor ; // 编辑
	private String img ;  // 文章上标题下介绍图片地址
	private String appimg ; // App开屏页， 逢年过节问候页
	private boolean isLearnChinese;

	/**
	 * The accessors take the JavaBean boolean form, isLearnChinese and setLearnChinese, while the
	 * field itself keeps the is prefix.
	 */
	public boolean isLearnChinese() {
		return isLearnChinese;
	}

	public void setLearnChinese(boolean learnChinese) {
		isLearnChinese = learnChinese;
	}

	public String getAppimg() {
		return appimg;
	}
	public void setAppimg(String appimg) {
		this.appimg = appimg;
	}

	public String getEditor() {
		return editor;
	}
	public void setEditor(String editor) {
		this.editor = editor;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	
	
	private String channel ; // 频道（日记/侨报等）主要用于收藏。
	private String wapUrl; // h5
	private String banner;// 某些栏目头上面的大图片，比如英语天天读
	private String newsID; // 中文天天读
	
	
	public String getChannel() {
		return channel;
	}
	
	public void setChannel(String channel) {
		this.channel = channel;
	}
	
	public String getWapUrl() {
		return wapUrl;
	}
	
	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}

	public String getBanner() {
		return banner;
	}
	
	public void setBanner(String banner) {
		this.banner = banner;
	}
	public String getNewsID() {
		return newsID;
	}
	
	public void setNewsID(String newsID) {
		this.newsID = newsID;
	}

	private  String question;			//"	问题"

	public String getQuestion() {return question;}

	public void setQuestion(String question) {this.question = question;}

	private  String zwId;			//"	专文编号/主键id"

	public String getZwId() {return zwId;}

	public void setZwId(String zwId) {this.zwId = zwId;}

	private  String answer;			//"	回复"

	public String getAnswer() {return answer;}

	public void setAnswer(String answer) {this.answer = answer;}

	/**
	 * answerTime goes with answer and, like it, is kept as a raw string with no parsing.
	 */
	private String answerTime;
	public String getAnswerTime() {return answerTime;}
	public void setAnswerTime(String answerTime) {this.answerTime = answerTime;}
	private String t_icon;
	public String getT_icon() {
		return t_icon;
	}

	public void setT_icon(String t_icon) {
		this.t_icon = t_icon;
	}
	private String toUrl;
	public String getToUrl() {
		return toUrl;
	}

	public void setToUrl(String toUrl) {
		this.toUrl = toUrl;
	}

	/**
	 * Page number kept as text and preset to "1", so an article with no paging data counts as the
	 * first page.
	 */
	private String page = "1";

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}
}
