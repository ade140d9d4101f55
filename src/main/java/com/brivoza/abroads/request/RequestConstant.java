package com.brivoza.abroads.request;

/**
 * Request flags passed as ARequestObject flags. None of them equals 29, 116, 888 or 999, so they
 * all take the default routing and the "ok"-field parsing.
 */
public interface RequestConstant {

	/**
	 * 获取联系人列表
	 */
	int FLAG_CONSTACT_LIST = 1;

	/**
	 * 添加联系人
	 */
	int FLAG_ADD_CONSTACT = 2;

	/**
	 * 搜索联系人
	 */
	int FLAG_SEARCH_CONSTACT = 3;

	/**
	 * 删除联系人
	 */
	int FLAG_DELETE_CONSTACT = 11;

	/**
	 * 修改背景
	 */

	int FLAG_UPDATE_BACKGROUND = 12;


	/**
	 * 获取验证码
	 */
	int FLAG_GET_CODE = 10;

	/**
	 * Values are not contiguous or ordered; check for clashes before adding one.
	 */
	int FLAG_SIGN = 13;

	int FLAG_RESET_PWD = 14;

	/**
	 * 修改密码
	 */
	int FLAG_CHANGE_PWD = 23;

	/**
	 * 第三方登陆
	 */
	int FLAG_THIRD_LOGIN = 22;

	/**
	 * 群列表
	 */
	int FLAG_QIAOYOUQUAN_LIST = 8;
	int FLAG_XIAOQIAO_LIST = 28;
	int FLAG_COMMUNITY_LIST = 31;
	int FLAG_HUIYI_LIST = 30;
	int FLAG_OTHER_COLUMN_LIST = 32;
}
