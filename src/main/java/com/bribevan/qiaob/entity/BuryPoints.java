/*
 * Builds a record of a user and the item or link they reached. Build's constructor fills the user
 * id and sex from App.currentUser when it is not null, the IP address from InternetUtils, and
 * fixed organization and application ids. The caller then adds target id, url, target url, comment
 * and video url through chained setters and calls build, which copies every builder field into a
 * new BuryPoints. Profession and age are never assigned by the builder, so they stay null unless
 * set on the built object.
 */
package com.bribevan.qiaob.entity;

import android.content.Context;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.utils.InternetUtils;

public class BuryPoints {
	
	private String userid;//用户id qbUserId
	private String sex;//用户性别
	private String profession;//用户身份
	private String age;//用户年龄
	private String ip;//外网ip
	private String targetID;//落地项目ID
	private String url;//栏目
	private String organization;//机构ID
	private String applicationID;//应用ID
	private String targetURL ;//外链跳转地址
	private String comment;//描述
	private String videoUrl ;//落地视频播放地址
	
	
	/**
	 * Copies each value once; the built object keeps no link to the builder, so later builder
	 * changes do not affect it, and the context is not carried over.
	 */
	public BuryPoints(Build build) {
		this.userid = build.userid;
		this.sex = build.sex;
		this.profession = build.profession;
		this.age = build.age;
		this.ip = build.ip;
		this.targetID = build.targetID;
		this.url = build.url;
		this.organization = build.organization;
		this.applicationID = build.applicationID;
		this.targetURL = build.targetURL;
		this.comment = build.comment;
		this.videoUrl = build.videoUrl;
	}
	
	
	
	public String getUserid() {
		return userid;
	}
	public String getSex() {
		return sex;
	}
	public String getProfession() {
		return profession;
	}
	public String getAge() {
		return age;
	}
	public String getIp() {
		return ip;
	}
	public String getTargetID() {
		return targetID;
	}
	public String getUrl() {
		return url;
	}
	public String getOrganization() {
		return organization;
	}
	public String getApplicationID() {
		return applicationID;
	}
	public String getTargetURL() {
		return targetURL;
	}
	public String getComment() {
		return comment;
	}
	public String getVideoUrl() {
		return videoUrl;
	}
	
	
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public void setTargetID(String targetID) {
		this.targetID = targetID;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setOrganization(String organization) {
		this.organization = organization;
	}
	public void setApplicationID(String applicationID) {
		this.applicationID = applicationID;
	}
	public void setTargetURL(String targetURL) {
		this.targetURL = targetURL;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}



	public static class Build{
		private Context context;
		private String userid;//用户id
		private String sex;//用户性别
		private String profession;//用户身份
		private String age;//用户年龄
		private String ip;//外网ip
		private String targetID;//落地项目ID
		private String url;//栏目
		private String organization;//机构ID
		private String applicationID;//应用ID
		private String targetURL ;//落地外链跳转地址
		private String comment;//描述
		private String videoUrl ;//落地视频播放地址
		
		
		public Build(Context context) {
			// Assigned before the chained calls because setIP reads it.
			this.context = context;
			this.setUserID()
				.setSex()
				.setIP()
				.setOrganization()
				.setApplicationID();
		}
		
		/**
		 * Leaves userid unchanged when App.currentUser is null; calling it again rereads the
		 * current user.
		 */
		public Build setUserID() {
			if (App.currentUser != null) {
				this.userid = App.currentUser.uid;
			}
			return this;
		}
		public Build setSex() {
			if (App.currentUser != null) {
				this.sex = App.currentUser.sex;
			}
			return this;
		}
		/**
		 * Returns the builder without assigning anything, so profession stays null; setAge behaves
		 * the same way.
		 */
		public Build setProfession() {
			return this;
		}
		public Build setAge() {
			return this;
		}
		/**
		 * Reads the address at the time of the call, so calling it again refreshes the value.
		 */
		public Build setIP(){
			this.ip = InternetUtils.getIPAddress(context);
			return this;
		}
		public Build setTargetID(String val) {
			this.targetID = val;
			return this;
		}
		public Build setUrl(String val) {
			this.url = val;
			return this;
		}
		/**
		 * Every builder gets the same constant organization and application ids from its
		 * constructor.
		 */
		public Build setOrganization() {
			this.organization = "YOUR_ORGANIZATION_ID"; 
			return this;
		}
		public Build setApplicationID() {
			this.applicationID = "YOUR_APPLICATION_ID";
			return this;
		}
		public Build setTargetURL(String val) {
			this.targetURL = val;
			return this;
		}
		public Build setComment(String val) {
			this.comment = val;
			return this;
		}
		public Build setVideoUrl(String val) {
			this.videoUrl = val;
			return this;
		}
		
		/**
		 * Each call returns a new instance holding the builder's current values, so one builder
		 * can produce several records.
		 */
		public BuryPoints build() {
			return new BuryPoints(this);
		}
		
	}
	
	
	
}
