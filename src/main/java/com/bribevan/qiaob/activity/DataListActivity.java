/*
 * Lists files for an EnrollModelBean passed as the "bean" extra, and downloads and opens one on
 * tap. initView requests the list from the bean's select URL, and updateView parses the reply's
 * data field into FileBean entries shown in the list. A tap builds the file name from name and
 * suffix and checks that it stays inside MeetingConstants.SD_MALL_PATH. It then downloads the file
 * there and hands the saved file to ToolsUtil.getWordFileIntent.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.FileListAdapter;
import com.bribevan.qiaob.base.AppActivity;
import com.bribevan.qiaob.entity.EnrollModelBean;
import com.bribevan.qiaob.entity.FileBean;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.MeetingConstants;
import com.bribevan.qiaob.utils.ToolsUtil;
import com.bribevan.qiaob.widget.NoScrollListView;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class DataListActivity extends AppActivity {
	private EnrollModelBean bean;
	private NoScrollListView mDataList;
	private final int GET_DATA_LIST = 0x01;
	private List<FileBean> list;

	@Override
	protected void initVariables() {
		super.initVariables();
		bean = (EnrollModelBean) getIntent().getSerializableExtra("bean");
		// Tags the inherited callback with GET_DATA_LIST, the type updateView checks for.
		callback.setRequestType(GET_DATA_LIST);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_data_list);
		super.initView(savedInstanceState);
		mDataList = (NoScrollListView) findViewById(R.id.data_list);

		// Uses bean from initVariables, so the "bean" extra must be present. list stays null until
		// this reply is parsed.
		HttpUtils.getMeetingInfo(bean.getSelectUrl(), callback);

		mDataList.setOnItemClickListener(new NoScrollListView.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Creates the download folder when it does not exist yet.
				File f = new File(MeetingConstants.SD_MALL_PATH);
				if (!f.exists()) {
					f.mkdirs();
				}
				// For example, name report and suffix doc give report.doc.
				String fileName = list.get(position).getFileName() + "." + list.get(position).getFileSuffix();
				// A name that resolves outside the folder is refused with a failure toast, and no
				// download starts.
				if (!isInsideFolder(f, fileName)) {
					ToastUtil.showToast(DataListActivity.this, "下载失败");
					return;
				}
				FileCallback callback = new FileCallback(MeetingConstants.SD_MALL_PATH, fileName) {
					@Override
					public void onSuccess(Response<File> response) {
						ToolsUtil.getWordFileIntent(getApplicationContext(), response.body().getAbsoluteFile());
					}

					@Override
					public void onError(Response<File> response) {
						super.onError(response);
						ToastUtil.showToast(DataListActivity.this, "下载失败");
					}

				};

				HttpUtils.downLoadMeetingFile(list.get(position).getFilePath(), callback);

			}
		});

	}

	/**
	 * Compares canonical paths, which resolve .. segments: with folder /sd/mall, "a.doc" gives
	 * /sd/mall/a.doc and passes, while "../a.doc" gives /sd/a.doc and fails. The trailing
	 * separator stops a sibling such as /sd/mall2 from matching, and any IOException counts as
	 * outside.
	 */
	private static boolean isInsideFolder(File folder, String name) {
		try {
			String base = folder.getCanonicalPath();
			String target = new File(folder, name).getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public void updateView(boolean success, JSONObject object, String info, int type) {
		if (success) {
			if (type == GET_DATA_LIST) {
				// The progress dialog is dismissed only when this request succeeds.
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				try {
					// Parse failures are caught and printed, so a malformed reply sets no adapter.
					list = JSON.parseArray(object.getString("data"), FileBean.class);
					FileListAdapter adapter = new FileListAdapter(this, list);
					mDataList.setAdapter(adapter);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


}
