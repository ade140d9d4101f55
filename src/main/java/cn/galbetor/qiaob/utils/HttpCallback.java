package cn.galbetor.qiaob.utils;

import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;

import org.json.JSONObject;

/**
 * http请求返回数据封装类，实际使用中需继承这个类并重写相关方法
 * 
 */
public class HttpCallback {

	/**
	 * 授权验证请求成功
	 * 
	 * @param result
	 * @param obj
	 */
	public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {

	}

	/**
	 * 授权验证请求失败
	 * 
	 * @param result
	 * @param obj
	 */
	public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {

	}

	/**
	 * 一般请求失败
	 * 
	 * @param exception
	 * @param msg
	 */
	public void doRequestFailure(Exception exception, String msg) {
		// By default a failure is only printed. An override replaces this behaviour, and a null
		// exception here throws NullPointerException.
		exception.printStackTrace();
	}

	/**
	 * 下载请求成功
	 * 
	 * @param file
	 */
	public void doDownloadSuccess(File file) {

	}

	/**
	 * 下载请求过程中
	 * 
	 * @param progress
	 */
	public void doDownloadLoading(int progress) {

	}

	/**
	 * 单文件上传请求成功
	 * 
	 * @param result
	 * @param obj
	 */
	public void doUploadSuccess(ResponseInfo<String> result, JSONObject obj) {

	}

	/**
	 * 单文件上传请求失败
	 * 
	 * @param exception
	 * @param msg
	 */
	public void doUploadFailure(Exception exception, String msg) {
		// Same default as doRequestFailure: the failure is only printed, and a null exception
		// throws NullPointerException.
		exception.printStackTrace();
	}

}
