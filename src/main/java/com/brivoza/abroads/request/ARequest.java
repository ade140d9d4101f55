/*
 * Sends a request described by an ARequestObject and delivers the parsed result to its callback
 * through a shared Handler. The flag picks the route: 29 sends the request object to a second base
 * address, 888 and 999 encode the params into a string first, and both of these Base64-decode the
 * response body; every other flag goes to RELEASE_URL and uses the body as is. On success the
 * request's ParseData fills an ARequestResult, whose status becomes the Message's what. On a
 * network error, what is forced to REQUEST_ERROR. Each call builds its own Message and result, so
 * concurrent requests share only the handler.
 */
package com.brivoza.abroads.request;

import android.os.Message;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.lzy.okgo.model.Response;

public class ARequest {

	public static final String RELEASE_URL = "https://api.example/overseas/";
	public static final String ADD_OR_CANCEL_LIKE = RELEASE_URL + "common/addOrCancelLike";

	public static final String MEETING_CIRCLE_LIST = RELEASE_URL + "circle/siteList";
	public static final String GET_SELF_ACTIVE = RELEASE_URL + "/user/getUserById";// 获取用户当前会议

	/**
	 * These values are both ParseData's status codes and the Message.what codes ARequestHandler
	 * switches on.
	 */
	public static final int REQUEST_SUCCESS = 0;
	public static final int REQUEST_FAIL = 1;
	public static final int REQUEST_ERROR = 2;
	/**
	 * Created with no Looper argument, so it is bound to the Looper of whichever thread first
	 * initializes ARequest, and callbacks run on that thread.
	 */
	private static ARequestHandler handler;

	static {
		handler = new ARequestHandler();
	}

	public static void request(final ARequestObject request) {
		// Flag 29 goes to a different base address and is answered Base64-encoded, so the body is
		// decoded before parsing.
		if (request.getFlag() == 29) {
			final Message msg = new Message();
			final ARequestResult result = new ARequestResult();
			HttpUtils.getCircleActive("https://api.example/qb/" + request.getMethod(), request, new HttpCallback(false) {
				@Override
				public void onSuccess(Response<String> response) {
					String re = new String(Base64.decode(response.body().getBytes(), Base64.DEFAULT));
					// flag and callback must be set before ParseData runs, because MyParseDate
					// branches on result.flag.
					result.flag = request.getFlag();
					result.callback = request.getCallback();
					request.getParseData().ParseData(result, re, request.getClazz());
					// Status is whatever ParseData wrote, so a parse exception reaches the
					// callback as REQUEST_ERROR even though the HTTP call succeeded.
					msg.what = result.status;
					msg.obj = result;
					handler.sendMessage(msg);
				}

				@Override
				public void onError(JSONObject object, String info, int requestType) {
					// Network errors report an empty errCode, and flag is left at 0.
					msg.what = REQUEST_ERROR;
					result.errCode = "";
					result.callback = request.getCallback();
					msg.obj = result;
					handler.sendMessage(msg);

				}
			});
		} else if (request.getFlag() == 888 || request.getFlag() == 999) {
			final Message msg = new Message();
			final ARequestResult result = new ARequestResult();
			// Flags 888 and 999 send the params as one encoded string rather than passing the
			// request object.
			String data = RequestParamsUtils.getEncodeParamsString(request.getParams());
			HttpUtils.getCodeCircleActive("https://api.example/qb/" + request.getMethod(), data, new HttpCallback(false) {
				@Override
				public void onSuccess(Response<String> response) {
					String re = new String(Base64.decode(response.body().getBytes(), Base64.DEFAULT));
					result.flag = request.getFlag();
					result.callback = request.getCallback();
					request.getParseData().ParseData(result, re, request.getClazz());
					msg.what = result.status;
					msg.obj = result;
					handler.sendMessage(msg);
				}

				@Override
				public void onError(JSONObject object, String info, int requestType) {
					msg.what = REQUEST_ERROR;
					result.errCode = "";
					result.callback = request.getCallback();
					msg.obj = result;
					handler.sendMessage(msg);

				}
			});
		} else {
			final Message msg = new Message();
			final ARequestResult result = new ARequestResult();
			// The default route, including flag 116, uses RELEASE_URL and parses the body without
			// decoding.
			HttpUtils.getCircleActive(RELEASE_URL + request.getMethod(), request, new HttpCallback(false) {
				@Override
				public void onSuccess(Response<String> re) {
					result.flag = request.getFlag();
					result.callback = request.getCallback();
					request.getParseData().ParseData(result, re.body(), request.getClazz());
					msg.what = result.status;
					msg.obj = result;
					handler.sendMessage(msg);
				}

				@Override
				public void onError(JSONObject object, String info, int requestType) {
					msg.what = REQUEST_ERROR;
					result.errCode = "";
					result.callback = request.getCallback();
					msg.obj = result;
					handler.sendMessage(msg);
				}
			});
		}

	}

	/**
	 * Receives results on the handler's thread; flag echoes the request's flag.
	 */
	public static interface ARequestCallback {

		/**
		 * 请求结果回调方法
		 *
		 * @param flag
		 *            请求方法的标示
		 **/
		public abstract void onSuccess(int flag, Object result);

		/**
		 * 请求失败的回调
		 *
		 * @param flag
		 *            请求方法的标示
		 **/
		public abstract void onFail(int flag, String errCode);

		/**
		 * 请求出错的回调
		 *
		 * @param flag
		 *            请求方法的标示
		 **/
		public abstract void onError(int flag, String errCode);
	}

	/**
	 * Carries a parse outcome from ParseData to ARequestHandler inside Message.obj.
	 */
	public static class ARequestResult {
		// 请求结果：0成功，1失败，2出错
		public int status;
		// 错误码
		public String errCode;
		// 错误信息
		public String errMsg;
		// 成功之后的result
		public Object result;
		// 请求方法的flag
		public int flag;
		/**
		 * Target of delivery; when null the handler drops the result.
		 */
		public ARequestCallback callback;
	}

}
