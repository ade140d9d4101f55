/*
 * Edits the arrival and departure details (page 4) of a site's enrollment form. onCreate chains
 * two GETs: the first fetches the user's saved enrollment values, the second fetches the field
 * models for page 4, and ModelListAdapter is then built from the models and prefilled with the
 * saved values. Save and Next both check required fields and post the values back through upLoad;
 * Next then opens RouteActivity. When the saved enrollment status is "1", the save button is
 * hidden and Next skips the upload. Activity results with request code 10 feed a position, id and
 * name into the adapter.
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
 * 到离信息
 */
public class ArriveLeaveDownActivity extends AppActivity implements
		View.OnClickListener {
	private final static String TITLE = "抵离信息";
	private TextView mSave, mNext, mPageLabel;
	private NoScrollListView mModelList;
	private ModelListAdapter modelListAdapter;
	/**
	 * qbUserId is cached for the adapter, while the request URLs call getQbUserId() again.
	 */
	private String siteId, qbUserId;
	/**
	 * Snapshot of the adapter's entries taken at each upload; each entry becomes one dto element.
	 */
	private List<ModelUploadBean> values;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_other_info_contact);
		super.onCreate(savedInstanceState);
		setCustomTitle(TITLE);
		setCustomTitle(TITLE);
		qbUserId = getQbUserId();
		siteId = getIntent().getStringExtra("siteId");

		mSave = (TextView) findViewById(R.id.save);
		mNext = (TextView) findViewById(R.id.next);
		mPageLabel = (TextView) findViewById(R.id.page_label);
		mPageLabel.setText(TITLE);
		mModelList = (NoScrollListView) findViewById(R.id.model_list);
		mModelList.setDivider(false);
		mProgressDialog = ProgressDialog.show(ArriveLeaveDownActivity.this,
				"", "正在加载...");
		String merollUrl = Constants.CUSCONTENT_GET_ENROLL_URL + "?siteId="
				+ siteId + "&qbUserId=" + getQbUserId();
		HttpUtil.httpGet(ArriveLeaveDownActivity.this, merollUrl,
				new LoadCallback() {
					@Override
					public void doAuthSuccess(ResponseInfo<String> result,
							JSONObject obj) {
						try {
							JSONObject data = obj.getJSONObject("data");

							// Every key of "data" is copied into a string map, with getString
							// turning non-string values into text, so one map serves both the
							// status check below and the adapter prefill.
							HashMap<String, String> map = new HashMap<String, String>();
							Iterator<String> it = data.keys();
							while (it.hasNext()) {
								String key = String.valueOf(it.next());
								String value = data.getString(key);
								map.put(key, value);

							}

							// Status "1" hides save, and onClick then treats Next as plain
							// navigation because it checks mSave.isShown().
							if ("1".equals(map.get("enrollStatus"))) {
								mSave.setVisibility(View.GONE);
							}

							// The model request runs only after the saved values arrive, so
							// setValues(map) below always has them; pageTage=4 matches the
							// pageTage that upLoad sends.
							String url = Constants.CUSMODEL_URL + "?siteId="
									+ siteId + "&pageTage=4&qbUserId="
									+ getQbUserId();

							HttpUtil.httpGet(ArriveLeaveDownActivity.this,
									url, new HttpCallback() {
										private List<ModelBean> list;

										@Override
										public void doAuthSuccess(
												ResponseInfo<String> result,
												JSONObject obj) {
											// The dialog stays up through both requests and is
											// dismissed by the second one; if the first request
											// fails, the first request's callbacks dismiss it.
											if (mProgressDialog != null
													&& mProgressDialog
															.isShowing()) {
												mProgressDialog.dismiss();
											}
											try {
												String jsonObject = obj
														.getString("data");

												// fastjson maps the "data" array string onto
												// ModelBean objects.
												list = JSON.parseArray(jsonObject,
														ModelBean.class);
												
												modelListAdapter = new ModelListAdapter(
														ArriveLeaveDownActivity.this,
														list, "2", siteId,
														qbUserId);
												
												modelListAdapter
														.setValues(map);
												mModelList.setAdapter(modelListAdapter);
												
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}

										@Override
										public void doAuthFailure(
												ResponseInfo<String> result,
												JSONObject obj) {

											if (mProgressDialog != null
													&& mProgressDialog
															.isShowing()) {
												mProgressDialog.dismiss();
											}
										}

										@Override
										public void doRequestFailure(
												Exception exception, String msg) {
											super.doRequestFailure(exception,
													msg);

											if (mProgressDialog != null
													&& mProgressDialog
															.isShowing()) {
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
		mSave.setOnClickListener(this);
		mNext.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.save:
			if (modelListAdapter != null) {
				if (modelListAdapter.isMustFilled()) {
					upLoad(R.id.save);
				} else {
					Toast.makeText(ArriveLeaveDownActivity.this, "请填写必填项",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.next:
			// Upload-then-navigate happens only while save is visible and the list is loaded; if
			// status "1" hid save, or the list has not loaded yet, Next opens RouteActivity at
			// once without uploading.
			if (mSave.isShown() && modelListAdapter != null) {
				if (modelListAdapter.isMustFilled()) {
					// The route page opens only after the upload succeeds, so only the save
					// button shows a success toast.
					upLoad(R.id.next);
				} else {
					// With required fields missing, Next does nothing and shows no toast.
					break;
				}
			} else {
				Intent intent = new Intent(ArriveLeaveDownActivity.this,
						RouteActivity.class);
				intent.putExtra("siteId", siteId);
				startActivity(intent);
				finish();
			}
			break;
		}
	}

	/**
	 * id records which button started the upload, so the success callback knows whether to show a
	 * toast or to navigate.
	 */
	private void upLoad(final int id) {
		mProgressDialog = ProgressDialog.show(ArriveLeaveDownActivity.this,
				"", "正在提交请稍后...");

		String url = Constants.CUSCONTENT_ENROLL_URL;
		if (modelListAdapter != null) {
			values = modelListAdapter.getValues();
			// Example body: siteId, qbUserId, pageTage "4", status "1", and dto holding one object
			// per entry, so two entries give [{custom, attrName, attrValue}, {custom, attrName,
			// attrValue}], with attrName taken from the entry's tag.
			JSONObject body = new JSONObject();
			try {
				body.put("siteId", siteId);
				body.put("qbUserId", getQbUserId());
				body.put("pageTage", "4");
				body.put("status", "1");
				JSONArray array = new JSONArray();
				JSONObject object4;
				for (ModelUploadBean bean : values) {
					object4 = new JSONObject();
					object4.put("custom", bean.getCustom());
					object4.put("attrName", bean.getTag());
					object4.put("attrValue", bean.getValue());
					array.put(object4);
				}
				body.put("dto", array);
				// Only success is handled in this callback; other outcomes are left to
				// SubmitCallback.
				httpPost(ArriveLeaveDownActivity.this, url, body,
						new SubmitCallback() {
							@Override
							public void doAuthSuccess(
									ResponseInfo<String> result, JSONObject obj) {
								if (mProgressDialog != null
										&& mProgressDialog.isShowing()) {
									mProgressDialog.dismiss();
								}
								/* 仅点击保存时提示 */
								if (id == R.id.save)
									Toast.makeText(ArriveLeaveDownActivity.this,
											"保存成功", Toast.LENGTH_SHORT).show();
								if (id == R.id.next) {
									Intent intent = new Intent(
											ArriveLeaveDownActivity.this,
											RouteActivity.class);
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
		// Results with other codes or without data are ignored; the adapter is dereferenced here,
		// so it must already exist when such a result arrives.
		if (requestCode == 10 && data != null) {
			String position = data.getStringExtra("position");
			String id = data.getStringExtra("id");
			String name = data.getStringExtra("name");
			modelListAdapter.setSpinnerValue(position, id, name);
		}
	}
}
