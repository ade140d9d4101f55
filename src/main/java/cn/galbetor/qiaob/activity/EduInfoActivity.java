/*
 * Drives the education-history step of the registration form, which follows the contact step. It
 * fetches the user's saved enrollment values first, and only then fetches the field models for
 * page 5, so the adapter gets both the fields and the saved map. Save and Next check the required
 * fields and post through upLoad, and Next continues to WorkInfoActivity. modelListAdapter is null
 * until the model request succeeds, and onActivityResult passes picker choices back into it.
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

/**
 * 
 * 注册信息 教育经历填写
 */
public class EduInfoActivity extends AppActivity {
	private final static String TITLE = "填写其他资料";
	private final static String LABEL = "教育经历";
	
	private TextView mSave,mNext,mPageLabel;
	private NoScrollListView mModelList;
	private ModelListAdapter modelListAdapter;

	/**
	 * Refilled from the adapter on each upload.
	 */
	private List<ModelUploadBean> values;
	
	private String siteId,qbUserId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This page reuses the contact page's layout, and only the label text set below tells the
		// two steps apart. It is set before super.onCreate so the base class already finds these
		// views.
		setContentView(R.layout.galbetor_activity_other_info_contact);
		super.onCreate(savedInstanceState);
		setCustomTitle(TITLE);
		
		qbUserId = getQbUserId();
		siteId = getIntent().getStringExtra("siteId");
		
		mSave = (TextView) findViewById(R.id.save);
		mNext = (TextView) findViewById(R.id.next);
		mPageLabel = (TextView) findViewById(R.id.page_label);
		
		mPageLabel.setText(LABEL);
		mModelList = (NoScrollListView) findViewById(R.id.model_list);
		mModelList.setDivider(false);
		
		mProgressDialog = ProgressDialog.show(this, "", "正在加载...");
		String merollUrl=Constants.CUSCONTENT_GET_ENROLL_URL+"?siteId="+siteId+"&qbUserId="+getQbUserId();
		HttpUtil.httpGet(this, merollUrl, new LoadCallback() {
			@Override
			public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
				try {
					JSONObject data = obj.getJSONObject("data");
					// Each key of data becomes a string entry, for example "enrollStatus" -> "1".
					// The map is final because the nested callback uses it.
					final HashMap<String, String> map = new HashMap<String, String>();
					Iterator<?> it = data.keys();
					while(it.hasNext()){
						String key = String.valueOf(it.next());
						String value = data.getString(key);
						map.put(key, value);
					}
					// Status "1" hides Save, which the Next handler treats as permission to skip
					// the upload.
					if("1".equals(map.get("enrollStatus"))){
						mSave.setVisibility(View.GONE);
					}
					// This is chained inside the first callback so the saved map exists before the
					// adapter is built. pageTage=5 is the same page value upLoad posts.
					String url = Constants.CUSMODEL_URL+"?siteId="+siteId+"&pageTage=5&qbUserId="+AppActivity.getQbUserId();
					HttpUtil.httpGet(EduInfoActivity.this, url, new HttpCallback() {
						private List<ModelBean> list;
						
						@Override
						public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
							// The dialog from onCreate is dismissed once the second request
							// answers, on success or failure.
							if (mProgressDialog != null && mProgressDialog.isShowing()) {
								mProgressDialog.dismiss();
							}
							try {
								String jsonObject = obj.getString("data");
								list = JSON.parseArray(jsonObject,
										ModelBean.class);
								modelListAdapter = new ModelListAdapter(EduInfoActivity.this, list,"2",siteId,qbUserId);
								modelListAdapter.setValues(map);
								mModelList.setAdapter(modelListAdapter);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void doAuthFailure(
								ResponseInfo<String> result, JSONObject obj) {
							if (mProgressDialog != null && mProgressDialog.isShowing()) {
								mProgressDialog.dismiss();
							}
						}
					});
					
				} catch (Exception e) {
					// If the first response cannot be read, the dialog is closed and no adapter is
					// created.
					e.printStackTrace();
					dismissProgressDialog();
				}
			}
		});

		mSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap before the models have loaded finds no adapter and is ignored.
				if (modelListAdapter != null) {
					if (modelListAdapter.isMustFilled()) {
						upLoad(R.id.save);
					} else {
						Toast.makeText(EduInfoActivity.this, "请填写必填项",
								Toast.LENGTH_SHORT).show();
					}
					
				}
			}
		});
		
		mNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A hidden Save means enrollStatus was "1", and then Next only navigates.
				if (mSave.isShown()) {
					if (modelListAdapter != null) {
						if (modelListAdapter.isMustFilled()) {
							upLoad(R.id.next);
						} else {
							Toast.makeText(EduInfoActivity.this, "请填写必填项",
									Toast.LENGTH_SHORT).show();
						}
						
					}else {
						// Save is shown but nothing has loaded yet, so Next skips the upload and
						// moves on.
						Intent intent = new Intent(EduInfoActivity.this,
								WorkInfoActivity.class);
						intent.putExtra("siteId", siteId);
						startActivity(intent);
						finish();
					}
				} else {
					Intent intent = new Intent(EduInfoActivity.this,
							WorkInfoActivity.class);
					intent.putExtra("siteId", siteId);
					startActivity(intent);
					finish();
				}
			}
		});
	}
	
	/**
	 * 上传数据
	 */
	private void upLoad(final int id){
		// The button id decides the outcome of a successful post: R.id.save keeps the page and
		// shows a toast, and R.id.next opens WorkInfoActivity.
		mProgressDialog = ProgressDialog.show(this, "", "正在提交请稍后...");
		String url = Constants.CUSCONTENT_ENROLL_URL;
		if(modelListAdapter !=null){
			values = modelListAdapter.getValues();

			// The body holds siteId, qbUserId, pageTage "5", status "1" and a dto array. Each
			// adapter value adds one {custom, attrName from getTag, attrValue} object, so three
			// values give three items.
			JSONObject body = new JSONObject();
			try {
				body.put("siteId", siteId);
				body.put("qbUserId", getQbUserId());
				body.put("pageTage", "5");
				body.put("status", "1");

				JSONArray array = new JSONArray();
				for(ModelUploadBean bean:values){
					JSONObject item = new JSONObject();
					item.put("custom", bean.getCustom());
					item.put("attrName", bean.getTag());
					item.put("attrValue", bean.getValue());
					array.put(item);
				}
				body.put("dto", array);

				httpPost(this, url, body, new SubmitCallback() {
					@Override
					public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
						if (mProgressDialog != null && mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}
						if (id == R.id.save) {
							Toast.makeText(EduInfoActivity.this, "保存成功",
									Toast.LENGTH_SHORT).show();
						} else if (id == R.id.next) {
							Intent intent = new Intent(EduInfoActivity.this,
									WorkInfoActivity.class);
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
		// Request code 10 with data returns a picked option, and the adapter applies its id and
		// name to the row at position.
		if (requestCode == 10 && data != null) {
			String position = data.getStringExtra("position");
			String id = data.getStringExtra("id");
			String name = data.getStringExtra("name");
			modelListAdapter.setSpinnerValue(position, id, name);
		}
	}
}
