/*
 * Sends the contact and friend-request calls for the current user. Each method runs the same
 * sequence: createRequest binds the callback, flag and response class to an endpoint path, then a
 * fresh map is filled with the user's id plus any caller values, then it is attached with
 * setParams, and then ARequest.request sends it. Every method reads App.currentUser without a null
 * check, so App.currentUser must be set before any call or a NullPointerException is thrown.
 */
package com.brivoza.abroads.request.all;

import com.brivoza.abroads.App;
import com.brivoza.abroads.request.ARequest;
import com.brivoza.abroads.request.ARequestObject;

import java.util.HashMap;

public class ContactRequest extends BaseRequest {



	/**
	 * 获取通讯录列表
	 */
	public static void requestContactList(int what, ARequest.ARequestCallback callback,Class<?> clazz) {
		ARequestObject request=createRequest(callback,what,clazz,"user/myFriend");
		HashMap<String, String> params = createParams();
		params.put("selfUid",App.currentUser.uid);
		request.setParams(params);
		ARequest.request(request);
	}
	
	/**
	 * 搜索好友
	 */
	public static void requestSearchContact(int what, ARequest.ARequestCallback callback,String words,Class<?> clazz) {
		ARequestObject request=createRequest(callback,what,clazz,"user/searchFriend");
		HashMap<String, String> params = createParams();
		params.put("selfUid",App.currentUser.uid);
		// words is sent exactly as given, with no trimming or empty check, so an empty or null
		// search string still goes out.
		params.put("words",words);
		request.setParams(params);
		ARequest.request(request);
	}

	/**
	 * 删除好友
	 * @param what
	 * @param callback
	 * @param uid  好友的id
	 */
	public static void requestDeleteContact(int what,ARequest.ARequestCallback callback,String uid,Class<?> clazz){
		ARequestObject request=createRequest(callback,what,clazz,"user/delFriend");
		HashMap<String, String> params = createParams();
		params.put("selfUid",App.currentUser.uid);
		params.put("uid",uid);
		request.setParams(params);
		ARequest.request(request);
	}

	/**
	 * 查询新通知
	 * @param what
	 * @param callback
	 */
	public static void requestQueryFriendApply(int what, ARequest.ARequestCallback callback,Class<?> clazz) {
		ARequestObject request=createRequest(callback,what,clazz,"user/queryFriendApply");
		HashMap<String, String> params = createParams();
		params.put("uid",App.currentUser.uid);
		request.setParams(params);
		ARequest.request(request);
	}

	/**
	 * 查询新消息(新通知和好友圈)
	 * @param what
	 * @param callback
	 */
	public static void requestNewMessage(int what, ARequest.ARequestCallback callback,Class<?> clazz) {
		ARequestObject request=createRequest(callback,what,clazz,"circle/newMoodAndFriend");
		HashMap<String, String> params = createParams();
		params.put("uid",App.currentUser.uid);
		request.setParams(params);
		ARequest.request(request);
	}

	/**
	 * 是否显示侨创未读
	 */
	public static void  requestIsShowZcwd(int what, ARequest.ARequestCallback callback,Class<?> clazz){
		// Unlike the other paths in this class, this one begins with a slash, and the call also
		// sends an action key with the value bbsRedDot.
		ARequestObject request=createRequest(callback,what,clazz,"/api/bbs/bbsRedDot");
		HashMap<String, String> params = createParams();
		params.put("action", "bbsRedDot");
		params.put("uid",App.currentUser.uid);
		request.setParams(params);
		ARequest.request(request);
	}

	/**
	 * 申请添加好友----接受
	 * @param what
	 * @param callback
	 * @param uid  对方的id
	 * @param addStatus  0表示拒绝  1表示接受
	 */
	public static void  requestAcceptFriendApply(int what, ARequest.ARequestCallback callback,Class<?> clazz,String uid,String addStatus){
		ARequestObject request=createRequest(callback,what,clazz,"user/acceptFriendApply");
		HashMap<String, String> params = createParams();
		params.put("selfUid",App.currentUser.uid);
		params.put("uid",uid);
		// Accepting and refusing both go through this one endpoint; only the addStatus string
		// differs between them.
		params.put("addStatus",addStatus);
		request.setParams(params);
		ARequest.request(request);
	}
	
	/**
	 * 获取所有用户列表
	 */
	public static void reuestAllContacts(int what, ARequest.ARequestCallback callback,Class<?> clazz) {
		ARequestObject object=createRequest(callback,what,clazz,"user/getMyGroupUser");
		HashMap<String, String> params = createParams();
		// This call identifies the user by qbNumber rather than uid, unlike the other methods in
		// this class.
		params.put("qbNumber",App.currentUser.qbNumber);
		object.setParams(params);
		ARequest.request(object);
	}




}
