/*
 * Shows and submits the work-history page of a multi-page enrollment form for one site. onCreate
 * first fetches the user's saved answers into a key/value map. Only from that request's success
 * does it fetch the field models for page 3, then binds models and answers into a
 * ModelListAdapter, so the answers are ready when the list is built. The save and next buttons
 * send the adapter's values through upLoad, which posts them and, for next, moves on to
 * OtherMsgInfoActivity. An enrollment with status "1" hides save, and next then skips the upload.
 */
package cn.galbetor.qiaob.activity;

import com.bribevan.qiaob.widget.NoScrollListView;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.galbetor.qiaob.adapter.ModelListAdapter;
import cn.galbetor.qiaob.bean.ModelBean;
import com.bribevan.qiaob.entity.ModelUploadBean;
import cn.galbetor.qiaob.utils.Constants;
import cn.galbetor.qiaob.utils.HttpCallback;
import cn.galbetor.qiaob.utils.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.bribevan.qiaob.R;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkInfoActivity extends AppActivity {

	private TextView mSave;
	private TextView mNext;
	private String qbUserId;
	private String siteId;
	private NoScrollListView mModelList;
	private TextView mPageLabel;
	private ModelListAdapter modelListAdapter;
	/**
	 * Holds the adapter's values as read by the latest upLoad call; refreshed on each submission.
	 */
	private List<ModelUploadBean> values;

	private static final String TITLE = "填写其他资料";
	private static final String LABEL = "工作经历";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_other_info_contact);
		super.onCreate(savedInstanceState);
		setCustomTitle(TITLE);

		qbUserId = getQbUserId();
		// siteId comes from the launching intent and is reused in every request and in the intent
		// to the next page.
		siteId = getIntent().getStringExtra("siteId");

		mSave = (TextView) findViewById(R.id.save);
		mNext = (TextView) findViewById(R.id.next);
		mPageLabel = (TextView) findViewById(R.id.page_label);
		mPageLabel.setText(LABEL);
		mModelList = (NoScrollListView) findViewById(R.id.model_list);
		mModelList.setDivider(false);
		
		// One dialog covers both requests; the second request's callbacks dismiss it, or the first's
		// when it fails or its data cannot be read.
		mProgressDialog = ProgressDialog.show(WorkInfoActivity.this, "", "正在加载...");

		String merollUrl = Constants.CUSCONTENT_GET_ENROLL_URL + "?siteId=" + siteId + "&qbUserId=" + getQbUserId();
		HttpUtil.httpGet(this, merollUrl, new LoadCallback() {

			@Override
			public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
				try {
					JSONObject data = obj.getJSONObject("data");
					final HashMap<String, String> map = new HashMap<String, String>();
					// Every key of "data" is copied with its value read as a string, so the
					// adapter gets the saved answers keyed as the server sends them.
					Iterator<String> it = data.keys();
					while (it.hasNext()) {
						String key = String.valueOf(it.next());
						String value = data.getString(key);
						map.put(key, value);
					}

					// enrollStatus "1" hides save; the next button reads that visibility to decide
					// whether to upload before moving on.
					if ("1".equals(map.get("enrollStatus"))) {
						mSave.setVisibility(View.GONE);
					}

					// pageTage=3 selects this page's field models; upLoad sends the same page
					// value with the answers.
					String url = Constants.CUSMODEL_URL + "?siteId=" + siteId + "&pageTage=3" + "&qbUserId=" + AppActivity.getQbUserId();
					HttpUtil.httpGet(WorkInfoActivity.this, url, new HttpCallback() {
						private List<ModelBean> list;
						@Override
						public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
							if (mProgressDialog != null && mProgressDialog.isShowing()) {
								mProgressDialog.dismiss();
							}
							try {
								String jsonObject = obj.getString("data");
								list = JSON.parseArray(jsonObject, ModelBean.class);
								// The adapter is created only here, so until this reply arrives
								// save does nothing and next goes straight to the following page.
								modelListAdapter = new ModelListAdapter(WorkInfoActivity.this, list, "2", siteId, qbUserId);
								modelListAdapter.setValues(map);
								mModelList.setAdapter(modelListAdapter);
							} catch (JSONException e) {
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

				} catch (Exception e) {
					e.printStackTrace();
					dismissProgressDialog();
				}
			}
		});

		mSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (modelListAdapter != null) {
					if (modelListAdapter.isMustFilled()) {
						upLoad(R.id.save);
					} else {
						Toast.makeText(WorkInfoActivity.this, "请填写必填项", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
		mNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A hidden save button (enrollStatus "1") sends next straight to the following
				// page without validating or uploading.
				if (mSave.isShown()) {
					if (modelListAdapter != null) {
						if (modelListAdapter.isMustFilled()) {
							// The upload is only started here; the activity moves on once the
							// reply arrives.
							upLoad(R.id.next);
						} else {
							Toast.makeText(WorkInfoActivity.this, "请填写必填项", Toast.LENGTH_SHORT).show();
						}
					} else {
						Intent intent = new Intent(WorkInfoActivity.this, OtherMsgInfoActivity.class);
						intent.putExtra("siteId", siteId);
						startActivity(intent);//点击下一页直接跳转
						finish();
					}
				} else {
					Intent intent = new Intent(WorkInfoActivity.this, OtherMsgInfoActivity.class);
					intent.putExtra("siteId", siteId);
					startActivity(intent);//点击下一页直接跳转
					finish();
				}
			}
		});
	}

	/**
	 * id tells the reply handler which button started the upload: R.id.save only shows a toast,
	 * R.id.next opens the next page and finishes this one. The body carries siteId, qbUserId,
	 * pageTage "3", status "1" and a dto array with one object per value. For example, two values
	 * give a two-element dto, each object holding custom, attrName from the bean's tag and
	 * attrValue from its value.
	 */
	private void upLoad(final int id) {
		mProgressDialog = ProgressDialog.show(WorkInfoActivity.this, "", "正在提交请稍后...");
		String url = Constants.CUSCONTENT_ENROLL_URL;
		if (modelListAdapter != null) {
			values = modelListAdapter.getValues();
			JSONObject body = new JSONObject();
			try {
				body.put("siteId", siteId);
				body.put("qbUserId", getQbUserId());
				body.put("pageTage", "3");
				body.put("status", "1");
				JSONArray array = new JSONArray();
				for (ModelUploadBean bean : values) {
					JSONObject object4 = new JSONObject();
					object4.put("custom", bean.getCustom());
					object4.put("attrName", bean.getTag());
					object4.put("attrValue", bean.getValue());
					array.put(object4);
				}
				body.put("dto", array);
				httpPost(this, url, body, new SubmitCallback() {

					@Override
					public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
						if (mProgressDialog != null && mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}
						if (id == R.id.save) {
							Toast.makeText(WorkInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
						}
						if (id == R.id.next) {
							Intent intent = new Intent(WorkInfoActivity.this, OtherMsgInfoActivity.class);
							intent.putExtra("siteId", siteId);
							startActivity(intent);
							finish();
						}
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 10 carries a picked spinner entry back to the adapter; setSpinnerValue
		// needs modelListAdapter, which exists once the model list has loaded.
		if (requestCode == 10 && data != null) {
			String position = data.getStringExtra("position");
			String id = data.getStringExtra("id");
			String name = data.getStringExtra("name");
			modelListAdapter.setSpinnerValue(position, id, name);
		}
	}
}
