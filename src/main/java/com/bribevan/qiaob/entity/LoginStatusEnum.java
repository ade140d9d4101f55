package com.bribevan.qiaob.entity;

public enum LoginStatusEnum {
	/**
	 * Declaration order fixes ordinal(), so do not reorder these constants if ordinals are stored
	 * or compared.
	 */
	CONNECT_SUCCESS,// 登陆成功
	CONNECTING,// 登录中
	CONNECT_FAILED// 链接失败
}
