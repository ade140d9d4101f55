/*
 * Turns a response string into a status and payload on an ARequestResult, choosing the JSON layout
 * by result.flag. Flags 29 and 999 check a "status" field for "success" and return one string
 * field; 116 copies six fields into a ShowDot; 888 maps the "object" field into NewZcwd.JsonData;
 * every other flag checks a boolean "ok" and maps the payload into clazz. Any exception, such as a
 * missing key, bad JSON or an uninstantiable clazz, makes the status REQUEST_ERROR with the
 * exception message as errCode.
 */
package com.brivoza.abroads.request;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.BaseBean;
import com.brivoza.abroads.bean.BaseListBean;
import com.bribevan.qiaob.base.BaseInfoBean;
import com.bribevan.qiaob.entity.NewZcwd;
import com.bribevan.qiaob.entity.ShowDot;

import org.json.JSONObject;

public class MyParseDate extends ParseData {

	@Override
	public void ParseData(ARequest.ARequestResult result, String re, Class<?> clazz) {
		try {
			if (result.flag == 29) {
				JSONObject obj = new JSONObject(re);
				if (!"success".equals(obj.getString("status"))) {
					result.status = ARequest.REQUEST_FAIL;
					result.errMsg = obj.getString("msg");
				} else {
					result.status = ARequest.REQUEST_SUCCESS;
					result.result = obj.getString("isShowShake");

				}
			} else if (result.flag == 116) {
				// Flag 116 has no status check; it succeeds whenever all six keys are present.
				JSONObject obj = new JSONObject(re);
				ShowDot showDot = new ShowDot();
				showDot.siteShow = obj.getString("siteShow");
				showDot.xqShow = obj.getString("xqShow");
				showDot.friendHeadImg = obj.getString("friendHeadImg");
				showDot.friendShow = obj.getString("friendShow");
				showDot.mymeetingShow = obj.getString("mymeetingShow");
				showDot.communityShow = obj.getString("communityShow");
				result.status = ARequest.REQUEST_SUCCESS;
				result.result = showDot;
			} else if (result.flag == 888) {
				JSONObject obj = new JSONObject(re);
				String obj2 = obj.getString("object");
				NewZcwd.JsonData jsonData = JSON.parseObject(obj2, NewZcwd.JsonData.class);
				// 缺少 status 字段时抛出异常
				obj.getString("status");
				NewZcwd newZcwd = new NewZcwd();
				newZcwd.object = jsonData;
				result.status = ARequest.REQUEST_SUCCESS;
				result.result = newZcwd;

			} else if (result.flag == 999) {
				JSONObject obj = new JSONObject(re);
				if (!"success".equals(obj.getString("status"))) {
					result.status = ARequest.REQUEST_FAIL;
					result.errMsg = obj.getString("message");
				} else {
					result.status = ARequest.REQUEST_SUCCESS;
					result.result = obj.getString("showChineseNewYear");

				}
			} else {
				JSONObject obj = new JSONObject(re);
				if (!obj.getBoolean("ok")) {
					result.status = ARequest.REQUEST_FAIL;
					result.errMsg = obj.getString("message");
					// On this fixed failure message a local "action.loginOut" broadcast is sent,
					// and only when the App instance exists.
					if ("登录信息已失效".equals(result.errMsg)) {
						if (App.getInstance() != null) {
							LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(new Intent("action.loginOut"));

						}
					}

				} else {
					// clazz needs an accessible no-arg constructor; otherwise newInstance throws
					// and the result becomes REQUEST_ERROR. BaseBean, BaseListBean and
					// BaseInfoBean types map from the whole body, while any other type maps only
					// from the "res" field.
					if (clazz.newInstance() instanceof BaseBean || clazz.newInstance() instanceof BaseListBean
							|| clazz.newInstance() instanceof BaseInfoBean) {
						result.result = JSON.parseObject(re, clazz);

					} else {

						result.result = JSON.parseObject(obj.getString("res"), clazz);
					}
					result.status = ARequest.REQUEST_SUCCESS;
				}
			}
		} catch (Exception e) {
			// errCode can be null when the exception carries no message.
			result.status = ARequest.REQUEST_ERROR;
			result.errCode = e.getMessage();
		}
	}
}
