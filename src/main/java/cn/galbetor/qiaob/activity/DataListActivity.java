/*
 * Lists the downloadable files for one enrollment model. The URL from the bean's getSelectUrl is
 * fetched, its data array is parsed into FileBean rows, and those rows are shown through
 * FileListAdapter. Tapping a row downloads that file into Constants.SD_MALL_PATH and passes the
 * saved file to ToolsUtil.getWordFileIntent to open it.
 */
package cn.galbetor.qiaob.activity;

import com.bribevan.qiaob.widget.NoScrollListView;
import android.os.Bundle;

import com.bribevan.qiaob.adapter.FileListAdapter;
import cn.galbetor.qiaob.bean.EnrollModelBean;
import com.bribevan.qiaob.entity.FileBean;
import cn.galbetor.qiaob.utils.Constants;
import cn.galbetor.qiaob.utils.HttpCallback;
import cn.galbetor.qiaob.utils.HttpUtil;
import com.bribevan.qiaob.utils.ToolsUtil;

import com.alibaba.fastjson.JSON;
import com.bribevan.qiaob.R;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 * 资料下载列表
 */
public class DataListActivity extends AppActivity{
	private NoScrollListView mDataList;
	/**
	 * Set by the fetch callback, and the positions reported by the click listener index straight
	 * into it.
	 */
	private List<FileBean> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_data_list);
		// The layout is set before super.onCreate, so the base onCreate already sees these views.
		super.onCreate(savedInstanceState);
		
		mDataList = (NoScrollListView) findViewById(R.id.data_list);
		
		EnrollModelBean bean = (EnrollModelBean) getIntent().getSerializableExtra("bean");
		
		HttpUtil.httpGet(this, bean.getSelectUrl(), new HttpCallback() {
			@Override
			public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				try {
					list = JSON.parseArray(obj.getString("data"), FileBean.class);
					FileListAdapter adapter = new FileListAdapter(DataListActivity.this, list);
					
					mDataList.setAdapter(adapter);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
			}
		});

		mDataList.setOnItemClickListener(new NoScrollListView.OnItemClickListener() {
			@Override
			public void onItemClick(final int position) {
				// The target folder is created if it is absent, so the download has somewhere to
				// write.
				File f = new File(Constants.SD_MALL_PATH);
				if (!f.exists()) {
					f.mkdirs();
				}

				// The local name is built as fileName + "." + fileSuffix under SD_MALL_PATH, so a
				// file named report with suffix doc is saved as report.doc.
				HttpUtil.httpDownload(DataListActivity.this,
						list.get(position).getFilePath(),
						Constants.SD_MALL_PATH + list.get(position).getFileName() + "." +
								list.get(position).getFileSuffix(),
						new HttpCallback() {

							@Override
							public void doDownloadSuccess(File file) {
								// 调用系统word显示文件
								ToolsUtil.getWordFileIntent(getApplicationContext(), file);
							}
						});


			}
		});
	}
}
