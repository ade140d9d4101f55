/*
 * Checks a remote XML version file and, when it reports a newer build, offers to download and
 * install it. checkUpdate sends the request; updateView parses the reply through isUpdate and
 * posts the resulting map to dataHandler, which shows CheckUpdateDialog or hands control back to
 * the splash screen. Confirming opens a progress dialog and starts downloadApk; the download
 * callbacks post to updateHandler, which installs only an APK whose package name and signatures
 * match this app. mHashMap is the shared state for every step after the check, and a forced update
 * closes the activity when the user declines.
 */
package com.bribevan.qiaob.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.SplashActivity;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.interfaces.IParseService;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;
import com.bribevan.qiaob.widget.CheckUpdateDialog;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 自动更新工具类
 * 
 */
public class CheckUpdateUtils implements CheckUpdateDialog.CheckUpdateInterface,BaseViewUpdateInterface{

	/* 下载相关变量 */
	private ProgressBar mProgress;// 下载进度条控件
	/**
	 * Percentage from 0 to 100, written by downloadProgress and reapplied to the bar when an error
	 * or cancel message arrives.
	 */
	private int progressIndex;// 记录下载进度
	private HashMap<String, String> mHashMap = null;// 存储更新信息的map
	private Dialog mDownloadDialog;// 提示用户下载的Dialog
	private String mSavePath;// 文件保存的路径
	/**
	 * Set by the download dialog's cancel button before the request is cancelled, so onError can
	 * report a cancel rather than an error.
	 */
	private boolean cancel;// 标记用户是否取消下载
	
	/* 下载相关常量 */
	private static final int DOWNLOAD_ERROR = -1;// 下载错误
	private static final int DOWNLOAD_CANCEL = 0;// 下载取消
	private static final int DOWNLOAD_FINISH = 2;// 下载完成

	private Activity activity;


	private ShouldCheckFirstRunInter shouldCheckFirstRunInter;

	public void setShouldCheckFirstRunInter(ShouldCheckFirstRunInter shouldCheckFirstRunInter) {
		this.shouldCheckFirstRunInter = shouldCheckFirstRunInter;
	}

	public CheckUpdateUtils(Activity activity){
		this.activity = activity;
	}

	/**
	 * 检查更新
	 */
	public void checkUpdate(){
		// The raw response text is what updateView reads through its result argument; on failure
		// nothing is posted, so neither dialog nor checkFirstRun runs.
		HttpCallback httpCallback = new HttpCallback(false);
		httpCallback.setNeedParse(false);
		httpCallback.setBaseViewUpdateInterface(this);
		HttpUtils.checkUpdate("http://dl.update.example/apps/android/version.xml",httpCallback);
	}

	@Override
	public void updateView(boolean isSuccess, JSONObject jsonObject, String result, int loadType) {
		if(isSuccess){
			// Parsing runs here, and the map is posted to dataHandler so the dialog work happens
			// on that handler's thread.
			HashMap<String, String> updateHashMap = isUpdate(result, mHashMap, App.APP_VERSION_CODE);
			Message msg = dataHandler.obtainMessage(CHECK_UPDATE,updateHashMap);
			dataHandler.sendMessage(msg);
		}
	}

	/**
	 * 比较版本信息
	 */
	private HashMap<String, String> isUpdate(String result, HashMap<String, String> mHashMap, int versionCode) {
		// 获取XML解析后返回的版本信息
		IParseService service = new ParseXmlService();
		if (mHashMap == null) {
			mHashMap = new HashMap<String, String>();
		}
		// Marks the map as "no update" so that an empty reply returns a definite answer.
		mHashMap.put("isUpdate", "N");
		InputStream is = null;
		try {
			is = getStringStream(result);
			if (is == null || "".equals(is.toString())) {
				return mHashMap;
			}
			// 解析XML文件
			mHashMap = service.parseAppVersion(is);
			if (mHashMap != null  && mHashMap.containsKey("version")) {
				// Dots are stripped and the digits compared as one integer, e.g. "2.1.0" becomes
				// 210, which beats a local code of 205 and sets isUpdate to Y. A non-numeric
				// version throws, and the catch returns the map as parsed so far.
				String serverCode = mHashMap.get("version").replaceAll("\\.", "");
				int serverVersionCode = Integer.valueOf(serverCode);
				if(serverVersionCode > versionCode){
					mHashMap.put("isUpdate", "Y");
				}
			}
			// Same comparison against minVersion: a local build older than the minimum marks the
			// update as forced.
			if (mHashMap != null  && mHashMap.containsKey("minVersion")) {
				String serverCode = mHashMap.get("minVersion").replaceAll("\\.", "");
				int serverVersionCode = Integer.valueOf(serverCode);
				if(serverVersionCode > versionCode){
					mHashMap.put("forceUpdate", "Y");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return mHashMap;
	}

	public static InputStream getStringStream(String sInputString) {
		// Null or blank input yields null; otherwise the bytes come from the platform default
		// charset.
		if (sInputString != null && !sInputString.trim().equals("")) {
			try {
				return new ByteArrayInputStream(
						sInputString.getBytes());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}
	protected static final int CHECK_UPDATE = 20;
	/**
	 * Created without a Looper argument, so it runs on the looper of the thread that constructs
	 * this object.
	 */
	private Handler dataHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
				case CHECK_UPDATE:
					mHashMap = (HashMap<String, String>) msg.obj;
					boolean isUpdate = false;
					if (mHashMap != null && mHashMap.size() > 0) {
						// String.valueOf turns a missing key into "null", which counts as no
						// update.
						isUpdate = "Y".equals(String.valueOf(mHashMap
								.get("isUpdate")));
					}
					if (isUpdate) {
						// 显示发现有新版本的提示框
						showNoticeDialog();
					} else {
						if(CheckUpdateUtils.this.activity instanceof SplashActivity){
							((SplashActivity)CheckUpdateUtils.this.activity).checkFirstRun();
						}
					}
					break;
				default:
					break;
			}
		}
	};


	/**
	 * 安装APK文件
	 */
	private void installApk() {
		// Only the last path segment of "name" is used, the same file name downloadApk saved into
		// mSavePath.
		File apkfile = new File(mSavePath, new File(mHashMap.get("name")).getName());
		if (!apkfile.exists()) {
			return;
		}
		// A file that fails the signature check is deleted so a bad download is never offered to
		// the installer.
		if (!isSignedAsThisApp(apkfile)) {
			apkfile.delete();
			Toast.makeText(activity.getApplicationContext(),
					activity.getString(R.string.checkUpdate_downloadError), Toast.LENGTH_SHORT).show();
			return;
		}
		File file = new File(apkfile.toString());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Uri uri = FileProvider.getUriForFile(activity, Constants.FILE_PROVIDE, file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
		} else {
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		}
		activity.startActivity(intent);
	}

	/**
	 * 校验APK的包名与签名是否与当前应用一致
	 */
	private boolean isSignedAsThisApp(File apk) {
		try {
			PackageManager pm = activity.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// The archive must carry signatures and the same package name as the running app.
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !activity.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
			// Sets make the comparison ignore signature order while still requiring the exact same
			// set on both sides.
			return installed.signatures != null
					&& new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 显示软件更新对话框
	 */
	public void showNoticeDialog() {

		CheckUpdateDialog checkUpdateDialog = new CheckUpdateDialog(activity);
		checkUpdateDialog.setCheckUpdateInterface(this);
		checkUpdateDialog.show();
		String mCancelString = null;
		if(mHashMap != null){
			String forceString = mHashMap.get("forceUpdate");
			String descString = mHashMap.get("desc");
			String versionString = mHashMap.get("version");
			// When forceUpdate is Y, the description gets an exit hint and the cancel text becomes
			// "退出"; when the key exists with another value, the cancel text stays null. Without
			// the key, the optional description and "下次再说" are used.
			if (mHashMap.containsKey("forceUpdate")) {
				if(StringUtils.isNotEmpty(forceString) && "Y".equalsIgnoreCase(forceString)){
					if(mHashMap.containsKey("desc") && StringUtils.isNotEmpty(descString)){
						checkUpdateDialog.setVersionStr(descString+"\n点击退出关闭App");
					}
					mCancelString = "退出";
				}
			}else{
				if(mHashMap.containsKey("desc") && StringUtils.isNotEmpty(descString)){
					checkUpdateDialog.setVersionStr(descString);
				}
				mCancelString = "下次再说";
			}
			if(mHashMap.containsKey("version") && StringUtils.isNotEmpty(versionString)){
				checkUpdateDialog.setThisVersion(versionString);
			}
			checkUpdateDialog.setCancleStr(mCancelString);
		}


	}

	@Override
	public void onConfirmButtonClick(Dialog dialog) {
		showDownloadDialog();
		dialog.dismiss();
	}

	@Override
	public void onCancleButtonClick(Dialog dialog) {
		// A forced update closes the activity; any other decline lets the listener carry on with
		// the first-run check.
		if(mHashMap != null && mHashMap.containsKey("forceUpdate")){
			if(mHashMap.get("forceUpdate").trim().length() > 0 && "Y".equalsIgnoreCase(mHashMap.get("forceUpdate"))){
				activity.finish();
			}else{
				if(shouldCheckFirstRunInter != null){
					shouldCheckFirstRunInter.shouldCheckFirstRun();
				}
			}
		}else{
			if(shouldCheckFirstRunInter != null){
				shouldCheckFirstRunInter.shouldCheckFirstRun();
			}
		}
		dialog.dismiss();
	}

	public interface ShouldCheckFirstRunInter{
		void shouldCheckFirstRun();
	}

	/**
	 * 显示软件下载对话框
	 */
	private void showDownloadDialog() {
		// 构造软件下载对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getString(R.string.checkUpdate_download));
		// 给下载对话框增加进度条
		final LayoutInflater inflater = LayoutInflater.from(activity);
		View v = inflater.inflate(R.layout.progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.progress);
		builder.setView(v);
		// 取消更新
		builder.setNegativeButton(activity.getString(R.string.str_quxiao), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// 设置取消状态
				cancel = true;
				HttpUtils.cancel("download_object");
				if(mHashMap != null && mHashMap.containsKey("forceUpdate")){
					if(mHashMap.get("forceUpdate").trim().length() > 0 && "Y".equalsIgnoreCase(mHashMap.get("forceUpdate"))){
						activity.finish();
					}
				}else{
					if(CheckUpdateUtils.this.activity instanceof SplashActivity){
						((SplashActivity)CheckUpdateUtils.this.activity).goHome();

					}
				}
			}
		});
		mDownloadDialog = builder.create();
		// Back and outside taps are ignored, so the negative button is the only way out while
		// downloading.
		mDownloadDialog.setCancelable(false);
		mDownloadDialog.show();
		// 下载文件
		downloadApk();
	}

	/**
	 * Download callbacks post here so UI work and the install step run on this handler's thread.
	 */
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_ERROR:// 下载错误
				// 设置进度条位置
				mProgress.setProgress(progressIndex);
				Toast.makeText(activity.getApplicationContext(),
						activity.getString(R.string.checkUpdate_downloadError), Toast.LENGTH_SHORT).show();
				break;
			case DOWNLOAD_CANCEL:
				// 设置进度条位置
				mProgress.setProgress(progressIndex);
				Toast.makeText(activity.getApplicationContext(),
						activity.getString(R.string.checkUpdate_download_cancel), Toast.LENGTH_SHORT).show();
				break;
			case DOWNLOAD_FINISH:
				// 安装文件
				installApk();
				break;
			default:
				break;
			}
		}
	};



	private void downloadApk() {
		// The save directory is stored in the field because installApk rebuilds the file path from
		// it.
		mSavePath = FileUtil.getFilePath("cache/download");
		HttpUtils.downloadObject(mHashMap.get("url"),new FileCallback(mSavePath,new File(mHashMap.get("name")).getName()) {
			@Override
			public void onSuccess(com.lzy.okgo.model.Response<File> response) {
				updateHandler.sendEmptyMessage(DOWNLOAD_FINISH);
			}

			@Override
			public void onError(com.lzy.okgo.model.Response<File> response) {
				super.onError(response);
				if(cancel){
					updateHandler.sendEmptyMessage(DOWNLOAD_CANCEL);
				}else{
					updateHandler.sendEmptyMessage(DOWNLOAD_ERROR);
				}
			}

			@Override
			public void downloadProgress(Progress progress) {
				// Example: 512 bytes of 2048 gives 512/2048.0 × 100 = 25; the float division keeps
				// integer division from truncating every value below 100 to 0.
				progressIndex = (int)(progress.currentSize/(float)progress.totalSize*100);
				mProgress.setProgress(progressIndex);
			}
		});
	}




}
