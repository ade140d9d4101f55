/*
 * Carries the string parameters of one request: a nested Builder collects them through chained
 * calls, and ParamsEntity(Builder) copies all 37 builder fields into the entity. Action is the
 * only value the Builder demands up front; every other field stays null unless its builder method
 * is called. Most fields can still be changed afterwards through setters, but appVersion, model,
 * sysVersion, sysType, imei, net and lanmu have only getters, so the Builder is their sole source.
 */
package com.bribevan.qiaob.entity;

public class ParamsEntity {
	/**
	 * The getters from here through getNet read fields that have no setters, so their values are
	 * fixed once the entity is built.
	 */
	public String getAppVersion() {
		return appVersion;
	}

	public String getModel() {
		return model;
	}

	public String getSysVersion() {
		return sysVersion;
	}

	public String getSysType() {
		return sysType;
	}

	public String getImei() {
		return imei;
	}

	public String getNet() {
		return net;
	}

	/**
	 * setCountry and setUrl let a built entity's country and url be replaced without going through
	 * a new Builder.
	 */
	public void setCountry(String country) {
		this.country = country;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Copies each builder field by reference; since all are Strings, later calls on the same
	 * Builder do not change an entity already built. Passing the same Builder again yields a
	 * second entity with equal values.
	 */
	public ParamsEntity(Builder builder) {
		action = builder.action;
		app_type = builder.app_type;
		channel2 = builder.channel2;
		channel3 = builder.channel3;
		channelCode = builder.channelCode;
		content = builder.content;
		id = builder.id;
		key = builder.key;
		page = builder.page;
		type = builder.type;
		userId = builder.userId;
		hzId = builder.hzId;
		pageNo = builder.pageNo;
		pageSize = builder.pageSize;
		meetingId = builder.meetingId;
		preColumn = builder.preColumn;
		localColumn = builder.localColumn;
		code = builder.code;
		zbDid = builder.zbDid;
		status = builder.status;
		direction = builder.direction;
		startDate = builder.startDate;
		livePageSize = builder.livePageSize;
		uid = builder.uid;
		category = builder.category;
		qbNumber = builder.qbNumber;
		channel = builder.channel;
		account = builder.account;
		country = builder.country;
		url = builder.url;
		appVersion = builder.appVersion;
		model = builder.model;
		sysVersion = builder.sysVersion;
		sysType = builder.sysType;
		imei = builder.imei;
		net = builder.net;
		lanmu = builder.lanmu;
	}



	/**
	 * None of these accessors validates or trims, so null and empty strings pass through
	 * unchanged.
	 */
	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getQbNumber() {
		return qbNumber;
	}

	public void setQbNumber(String qbNumber) {
		this.qbNumber = qbNumber;
	}



	public String getLivePageSize() {
		return livePageSize;
	}

	public void setLivePageSize(String livePageSize) {
		this.livePageSize = livePageSize;
	}

	/**
	 * pageSize, pageNo, page and livePageSize are four separate fields with separate builder
	 * methods; each getter returns only its own value.
	 */
	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * action, fixed by the Builder constructor, can still be overwritten here after building.
	 */
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getChannelCode() {
		return channelCode;
	}
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
	public String getPage() {
		return page;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getApp_type() {
		return app_type;
	}
	public void setApp_type(String app_type) {
		this.app_type = app_type;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}

	public String getChannel2() {
		return channel2;
	}

	public void setChannel2(String channel2) {
		this.channel2 = channel2;
	}

	public String getChannel3() {
		return channel3;
	}

	public void setChannel3(String channel3) {
		this.channel3 = channel3;
	}



	public String getHzId() {
		return hzId;
	}
	public void setHzId(String hzId) {
		this.hzId = hzId;
	}
	
	public String getMeetingId() {
		return meetingId;
	}

	public void setMeetingId(String meetingId) {
		this.meetingId = meetingId;
	}

	public String getPreColumn() {
		return preColumn;
	}

	public String getLocalColumn() {
		return localColumn;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getZbDid() {
		return zbDid;
	}

	public void setZbDid(String zbDid) {
		this.zbDid = zbDid;
	}

	/**
	 * Backing fields are scattered through the class, but every one of them is assigned in the
	 * constructor.
	 */
	private String action;
	private String channelCode;
	private String page;
	private String id;
	private String type;
	private String content;
	private String app_type;
	private String key;
	private String channel2;
	private String channel3;
	private String userId;
	private String hzId;
	private String pageNo;
	private String pageSize;
	
	private String meetingId;

	private String preColumn;
	
	private String localColumn;

	private String code;

	private String zbDid;
	
	
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	private String direction;
	private String startDate;

	private String livePageSize;

	private String uid;

	private String category;

	private String qbNumber;

	private String channel;
	private String account;

	public void setPreColumn(String preColumn) {
		this.preColumn = preColumn;
	}

	public void setLocalColumn(String localColumn) {
		this.localColumn = localColumn;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getCountry() {
		return country;
	}

	/**
	 * country and url have setters; the device fields declared after them are read-only once the
	 * entity exists.
	 */
	private String country;

	private String url;

	private String appVersion;
	private String model;
	private String sysVersion;
	private String sysType;
	private String imei;
	private String net;
	
	/**
	 * lanmu can only be given through Builder.lanmu and is read-only afterwards.
	 */
	private String lanmu;
	
	




	public String getLanmu() {
		return lanmu;
	}

	/**
	 * Fluent builder: each method stores one value and returns this, so calls chain; calling the
	 * same method twice keeps the last value. A Builder can be reused, and each builder() call
	 * makes an independent ParamsEntity from its current values.
	 */
	public static class Builder{


		/**
		 * Mirrors the outer fields one for one; anything not set here reaches the entity as null.
		 */
		private String action;
		private String channelCode;
		private String page;
		private String id;
		private String type;
		private String content;
		private String app_type;
		private String key;
		private String channel2;
		private String channel3;
		private String userId;
		private String hzId;
		private String pageNo;
		private String pageSize;

		private String meetingId;

		private String preColumn;

		private String localColumn;

		private String code;

		private String status;

		private String zbDid;
		private String direction;
		private String startDate;



		private String livePageSize;

		private String uid;

		private String category;

		private String qbNumber;

		private String channel;
		private String account;

		private String country;
		private String url;

		/**
		 * Example: new Builder(a).appVersion(v).builder().getAppVersion() returns v, and no later
		 * call on that entity can change it.
		 */
		public Builder appVersion(String val) {
			appVersion = val;
			return this;
		}

		public Builder model(String val) {
			model = val;
			return this;
		}

		public Builder imei(String val) {
			imei = val;
			return this;
		}

		public Builder sysType(String val) {
			sysType = val;
			return this;
		}

		public Builder net(String val) {
			net = val;
			return this;
		}

		public Builder sysVersion(String val) {
			sysVersion = val;
			return this;
		}

		private String appVersion;
		private String model;
		private String sysVersion;
		private String sysType;
		private String imei;
		private String net;
		private String lanmu;

		/**
		 * The constructor is the only place to give action, as there is no chained action method;
		 * a null argument leaves action null until setAction is called.
		 */
		public Builder(String action) {
			this.action = action;
		}

		public Builder channel(String val) {
			channel = val;
			return this;
		}

		public Builder url(String val) {
			url = val;
			return this;
		}


		public Builder qbNumber(String val) {
			qbNumber = val;
			return this;
		}


		public Builder livePageSize(String val) {
			livePageSize = val;
			return this;
		}


		public Builder category(String val) {
			category = val;
			return this;
		}

		public Builder zbDid(String val) {
			zbDid = val;
			return this;
		}

		public Builder status(String val) {
			status = val;
			return this;
		}

		public Builder direction(String val) {
			direction = val;
			return this;
		}

		public Builder startDate(String val) {
			startDate = val;
			return this;
		}


		public Builder channelCode(String val) {
			channelCode = val;
			return this;
		}

		public Builder pageSize(String val) {
			pageSize = val;
			return this;
		}


		public Builder page(String val) {
			page = val;
			return this;
		}

		public Builder id(String val) {
			id = val;
			return this;
		}

		public Builder type(String val) {
			type = val;
			return this;
		}

		public Builder content(String val) {
			content = val;
			return this;
		}

		public Builder app_type(String val) {
			app_type = val;
			return this;
		}

		public Builder key(String val) {
			key = val;
			return this;
		}

		public Builder channel2(String val) {
			channel2 = val;
			return this;
		}

		public Builder channel3(String val) {
			channel3 = val;
			return this;
		}


		/**
		 * userID writes the userId field, read back on the entity through getUserId.
		 */
		public Builder userID(String val) {
			userId = val;
			return this;
		}

		public Builder hzId(String val) {
			hzId = val;
			return this;
		}

		public Builder pageNo(String val) {
			pageNo = val;
			return this;
		}

		public Builder meetingId(String val) {
			meetingId = val;
			return this;
		}

		public Builder preColumn(String val) {
			preColumn = val;
			return this;
		}

		public Builder localColumn(String val) {
			localColumn = val;
			return this;
		}

		public Builder code(String val) {
			code = val;
			return this;
		}
		public Builder uid(String val) {
			uid = val;
			return this;
		}

		public Builder account(String val) {
			account = val;
			return this;
		}

		public Builder country(String val) {
			country = val;
			return this;
		}

		public Builder lanmu(String val) {
			lanmu = val;
			return this;
		}

		/**
		 * The terminal call: new Builder(action).pageNo("1").pageSize("10").builder() yields an
		 * entity whose getPageNo returns "1", while every unset field returns null.
		 */
		public ParamsEntity builder() {
			return new ParamsEntity(this);
		}


	}


}
