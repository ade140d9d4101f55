/*
 * Loads, shows and saves a set of server-defined form fields for a site, then moves on to
 * OtherInfoActivity. onCreate first fetches the user's saved enrollment values into a key/value
 * map, then fetches the field models with pageTage=7 and builds a ModelListAdapter prefilled from
 * that map. Save and next both require the adapter's mandatory fields and then call upLoad, which
 * posts all values in one body; only next opens OtherInfoActivity, and only after a successful
 * reply. If the models never loaded, the adapter stays null and next skips saving.
 */
package cn.galbetor.qiaob.activity;

import com.bribevan.qiaob.activity.OtherInfoActivity;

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

public class ServantInfoActivity extends AppActivity {
	private String qbUserId;
	private String siteId;
	private TextView mSave;
	private TextView mNext;
	private NoScrollListView mModelList;
	private ModelListAdapter modelListAdapter;
	private TextView mPageLabel;
	private static final String LABEL = "随访信息";
	private static final String TITLE = "填写其他资料";
	/**
	 * Set from the adapter on each upLoad call; nothing else in this class reads it.
	 */
	private List<ModelUploadBean> values;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_other_info_contact);
		super.onCreate(savedInstanceState);
		setCustomTitle(TITLE);
		qbUserId = getQbUserId();
		Intent intent = getIntent();
		siteId = intent.getStringExtra("siteId");

		mSave = (TextView) findViewById(R.id.save);
		mNext = (TextView) findViewById(R.id.next);
		mPageLabel = (TextView) findViewById(R.id.page_label);
		mPageLabel.setText(LABEL);
		mModelList = (NoScrollListView) findViewById(R.id.model_list);
		mModelList.setDivider(false);
		
		mProgressDialog = ProgressDialog.show(ServantInfoActivity.this, "", "正在加载...");
		String merollUrl = Constants.CUSCONTENT_GET_ENROLL_URL+"?siteId="+siteId+"&qbUserId="+getQbUserId();
		HttpUtil.httpGet(this, merollUrl, new LoadCallback() { // 先获取已经保存的信息，以便对应显示
			@Override
			public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) { 
				try {
					JSONObject data = obj.getJSONObject("data");
					// Final so the inner models callback can pass it to the adapter; each key and
					// value is copied as a string.
					final HashMap<String, String> map = new HashMap<String, String>();
					@SuppressWarnings("unchecked")
					Iterator<String> it = data.keys();
					while (it.hasNext()) {
						String key = String.valueOf(it.next());
						// getString hands back any JSON value as text, so nested objects or
						// numbers are kept in their string form.
						String value = data.getString(key);
						map.put(key, value);
					}
					
					// The models request is only sent after the saved values are in the map, so
					// the adapter can show both at once.
					String url = Constants.CUSMODEL_URL+"?siteId="+siteId+"&pageTage=7"+"&qbUserId="+AppActivity.getQbUserId();
					HttpUtil.httpGet(ServantInfoActivity.this, url, new HttpCallback() {
						 private List<ModelBean> list;
						@Override
						public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
							if (mProgressDialog != null && mProgressDialog.isShowing() ) {
					        	mProgressDialog.dismiss();
					        }
							 String jsonObject;
							try {
								jsonObject = obj.getString("data");
								list = JSON.parseArray(jsonObject, ModelBean.class);
								// Built only on a successful models reply; a failed reply leaves
								// it null, which changes how save and next behave.
								modelListAdapter = new ModelListAdapter(ServantInfoActivity.this, list, "2", siteId, qbUserId);
								modelListAdapter.setValues(map); // 显示已保存的信息
								mModelList.setAdapter(modelListAdapter);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						@Override
						public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
							if (mProgressDialog != null && mProgressDialog.isShowing() ) {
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
				// With no adapter, save does nothing at all.
				if (modelListAdapter!=null) {
					if (modelListAdapter.isMustFilled()) {
						upLoad(R.id.save);
					} else {
						Toast.makeText(ServantInfoActivity.this, "请填写必填项", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		mNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (modelListAdapter!=null) {
					if (modelListAdapter.isMustFilled()) {
						// upLoad() is asynchronous; the next screen opens and this one finishes
						// once the server reply arrives.
						upLoad(R.id.next);
					} else {
						Toast.makeText(ServantInfoActivity.this, "请填写必填项", Toast.LENGTH_SHORT).show();
					}
				} else {
					// No models loaded, so there is nothing to post and the next screen opens at
					// once.
					Intent intent = new Intent(ServantInfoActivity.this,OtherInfoActivity.class);
					intent.putExtra("siteId", siteId);
					startActivity(intent);
					finish();
				}
			}
		});
	}
	/**
	 * Posts every adapter value with status "1". Success or failure dismisses the dialog; a failure
	 * is told in a toast.
	 */
	private void upLoad(final int id) {
		mProgressDialog = ProgressDialog.show(ServantInfoActivity.this, "", "正在提交请稍后...");
		String url = Constants.CUSCONTENT_ENROLL_URL;
		// Without an adapter there are no values, and nothing is posted.
		if (modelListAdapter!=null) {
			values = modelListAdapter.getValues();
			JSONObject body = new JSONObject();
			try {
				body.put("siteId", siteId);
				body.put("qbUserId", getQbUserId());
				body.put("pageTage", "3");
				body.put("status", "1");
				// Each ModelUploadBean becomes one object holding custom, its tag as attrName and
				// its value; two values give a two-element "dto" array.
				JSONArray array = new JSONArray();
				for (ModelUploadBean bean : values) {
					JSONObject attr = new JSONObject();
					attr.put("custom", bean.getCustom());
					attr.put("attrName", bean.getTag());
					attr.put("attrValue", bean.getValue());
					array.put(attr);
				}
				body.put("dto", array);
				httpPost(ServantInfoActivity.this, url, body, new SubmitCallback() {
					@Override
					public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
						if (mProgressDialog != null && mProgressDialog.isShowing() ) {
				        	mProgressDialog.dismiss();
				        }
						// The id tells the two buttons apart: after a save the screen stays open,
						// while next opens OtherInfoActivity and closes this one.
						if (id == R.id.next) {
							Intent intent = new Intent(ServantInfoActivity.this,OtherInfoActivity.class);
							intent.putExtra("siteId", siteId);
							startActivity(intent);
							finish();
						}
					}
				});
			} catch (JSONException e) {
				// If the body cannot be built, the error is only printed and no request is made.
				e.printStackTrace();
			}
		}
	}
}
