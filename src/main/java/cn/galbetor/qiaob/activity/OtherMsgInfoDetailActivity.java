/*
 * Shows one step of a multi-step enrollment flow for a site. It first loads the user's saved
 * enrollment values into map, then fetches the step's field model from selectUrl. The four photo
 * fields become labelled image slots, and every other field is listed through ModelListAdapter
 * prefilled from map. The second request is started only from the first request's success
 * callback, so map is always filled before the adapter reads it. Save posts the adapter's values.
 * Next opens the activity for the following step in Constants.ENROLL_MODEL_BEAN_LIST, passing
 * siteId, index and end along.
 */
package cn.galbetor.qiaob.activity;

import com.bribevan.qiaob.widget.NoScrollListView;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galbetor.qiaob.adapter.ModelListAdapter;
import cn.galbetor.qiaob.bean.ModelBean;
import com.bribevan.qiaob.entity.ModelUploadBean;
import cn.galbetor.qiaob.utils.Constants;
import cn.galbetor.qiaob.utils.HttpCallback;
import cn.galbetor.qiaob.utils.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.BitmapHelper;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherMsgInfoDetailActivity extends AppActivity{
	private static final String LABEL = "其他信息";
	private static final String TITLE = "抵离信息";
	private ModelListAdapter modelListAdapter;
	/**
	 * Saved enrollment values keyed by field name, all stored as strings; filled by the first
	 * request, then read by the photo checks and handed to the adapter.
	 */
	final HashMap <String, String> map = new HashMap<String, String>();
	private TextView mNext, mSave;
	private NoScrollListView mModelList;
	private ImageView mIdCardImage, mPassImage, mIdOneImage, mIdTwoImage;
	private String selectUrl;
	private String pageTage;
	private List<ModelUploadBean> values;
	private String siteId;
	private String qbUserId;
	/**
	 * Position of this step in Constants.ENROLL_MODEL_BEAN_LIST, taken from the intent with a
	 * default of 0; together with end it decides where Next goes.
	 */
	private Integer index;
	private TextView mPageLabel;
	/**
	 * Step count passed between steps; index == end - 1 marks the last step.
	 */
	private int end;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_other_info_contact);
		super.onCreate(savedInstanceState);
		qbUserId = getQbUserId();
		siteId = getIntent().getStringExtra("siteId");
		index = getIntent().getIntExtra("index", 0);
		mSave = (TextView) findViewById(R.id.save);
		mNext = (TextView) findViewById(R.id.next);
		end = getIntent().getIntExtra("end", 0);
		mIdCardImage = (ImageView) findViewById(R.id.id_card_image);
		mPassImage = (ImageView) findViewById(R.id.pass_image);
		mIdOneImage = (ImageView) findViewById(R.id.id_one_image);
		mIdTwoImage = (ImageView) findViewById(R.id.id_two_img);
		mPageLabel = (TextView) findViewById(R.id.page_label);
		// selectUrl and the page label are set only when index is inside the range; otherwise
		// selectUrl stays null.
		if (index < end) {
			selectUrl = Constants.ENROLL_MODEL_BEAN_LIST.get(index).getSelectUrl();
			mPageLabel.setText(Constants.ENROLL_MODEL_BEAN_LIST.get(index).getName());
		}
		setCustomTitle(Constants.ENROLL_MODEL_BEAN_LIST.get(index).getName());
		mModelList = (NoScrollListView) findViewById(R.id.model_list);
		mModelList.setDivider(false);
		// This dialog is dismissed by the nested request's callbacks, or by the catch below if the
		// first callback throws before that request starts.
		mProgressDialog = ProgressDialog.show(OtherMsgInfoDetailActivity.this,
				"", "正在加载...");
		String merollUrl = Constants.CUSCONTENT_GET_ENROLL_URL + "?siteId=" + siteId
				+ "&qbUserId=" + getQbUserId();
		HttpUtil.httpGet(this, merollUrl, new LoadCallback() {
			@Override
			public void doAuthSuccess(ResponseInfo<String> result,
					JSONObject obj) {
				try {
					JSONObject data = obj.optJSONObject("data");
					// A response without data is treated as an empty object, so the key loop runs
					// zero times and map stays empty.
					if (data == null) {
						data = new JSONObject();
					}
					Iterator<String> it = data.keys();
					while (it.hasNext()) {
						String key = String.valueOf(it.next());
						// getString turns a JSON null into the text "null", which is why the photo
						// checks below reject that text as well as null and empty.
						String value = data.getString(key);
						map.put(key, value);
					}
					// An enrollStatus of "1" hides Save, so only Next stays available.
					if ("1".equals(map.get("enrollStatus"))) {
						mSave.setVisibility(View.GONE);
					}
					// Each saved photo URL is shown in its slot only when it is non-null,
					// non-empty and not "null".
					if (map.get("sIDPhoto") != null && !"".equals(map.get("sIDPhoto")) && !"null".equals(map.get("sIDPhoto"))) {
						BitmapHelper.getUtils().display(mIdCardImage, map.get("sIDPhoto"));
					}
					if (map.get("sPassportPhoto") != null && !"".equals(map.get("sPassportPhoto")) && !"null".equals(map.get("sPassportPhoto"))) {
						BitmapHelper.getUtils().display(mPassImage, map.get("sPassportPhoto"));
					}
					if (map.get("sPhotoOne") != null && !"".equals(map.get("sPhotoOne")) && !"null".equals(map.get("sPhotoOne"))) {
						BitmapHelper.getUtils().display(mIdOneImage, map.get("sPhotoOne"));
					}
					if (map.get("sPhotoTwo") != null && !"".equals(map.get("sPhotoTwo")) && !"null".equals(map.get("sPhotoTwo"))) {
						BitmapHelper.getUtils().display(mIdTwoImage, map.get("sPhotoTwo"));
					}
					String otherUrl = Constants.CUSCONTENT_GET_OTHERINFO_URL + "?siteId=" + siteId + "&pageTage=" + pageTage + "&qbUserId=" + getQbUserId();
					// otherUrl is built but this request goes to selectUrl; the progress dialog
					// shown before the first request is dismissed here, or there if it fails.
					HttpUtil.httpGet(OtherMsgInfoDetailActivity.this, selectUrl, new HttpCallback() {
						private List<ModelBean> list;
						@Override
						public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
							if (mProgressDialog != null && mProgressDialog.isShowing()) {
								mProgressDialog.dismiss();
							}
							try {
								// data holds an array of field definitions, parsed with fastjson
								// into ModelBean objects.
								String dataJson = obj.getString("data");
								list = JSON.parseArray(dataJson, ModelBean.class);
								List<ModelBean> filtered = new ArrayList<>();
								// Splits the model: the four photo fields label and reveal their
								// image slot, and all other fields go to filtered. For example,
								// fields [sIDPhoto, sName] set pic1's label, show the ID slot, and
								// leave filtered = [sName].
								for (ModelBean bean : list) {
									if (!"sIDPhoto".equals(bean.getField()) && !"sPassportPhoto".equals(bean.getField()) && !"sPhotoOne".equals(bean.getField()) && !"sPhotoTwo".equals(bean.getField())) {
										filtered.add(bean);
									}
									if ("sIDPhoto".equals(bean.getField())) {
										((TextView)findViewById(R.id.pic1)).setText(bean.getLabel());
									}
									if ("sPassportPhoto".equals(bean.getField())) {
										((TextView)findViewById(R.id.pic2)).setText(bean.getLabel());
									}
									if ("sPhotoOne".equals(bean.getField())) {
										((TextView)findViewById(R.id.pic3)).setText(bean.getLabel());
									}
									if ("sPhotoTwo".equals(bean.getField())) {
										((TextView)findViewById(R.id.pic4)).setText(bean.getLabel());
									}
									
									if ("sIDPhoto".equals(bean.getField())) {
										mIdCardImage.setVisibility(View.VISIBLE);
										findViewById(R.id.cardImg).setVisibility(View.VISIBLE);
										// Only the ID photo is displayed again here; the other
										// three rely on the display calls made before this
										// request.
										if (map.get("sIDPhoto") != null && !"".equals(map.get("sIDPhoto")) && !"null".equals(map.get("sIDPhoto"))) {
											BitmapHelper.getUtils().display(mIdCardImage, map.get("sIDPhoto"));
										}
									}
									if ("sPassportPhoto".equals(bean.getField())) {
										mPassImage.setVisibility(View.VISIBLE);
										findViewById(R.id.passportImg)
												.setVisibility(View.VISIBLE);
									}
									if ("sPhotoOne".equals(bean.getField())) {
										mIdOneImage.setVisibility(View.VISIBLE);
										findViewById(R.id.img_new_one)
												.setVisibility(View.VISIBLE);
									}
									if ("sPhotoTwo".equals(bean.getField())) {
										mIdTwoImage.setVisibility(View.VISIBLE);
										findViewById(R.id.img_new_two)
												.setVisibility(View.VISIBLE);
									}
								}
								// The adapter lists only the non-photo fields and is prefilled
								// from map; it becomes non-null only here, which enables Save.
								modelListAdapter = new ModelListAdapter(OtherMsgInfoDetailActivity.this, filtered, "2", siteId, qbUserId);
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
				// Save does nothing until the field model has loaded and the adapter exists.
				if (modelListAdapter != null) {
					upLoad(v.getId());
				}
			}
		});
		mNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On the last step Next just closes. Otherwise the name of entry index + 1 picks
				// the activity to open.
				if (index == end - 1) {
					finish();
				} else {
					// The ticket step receives only siteId, without index or end.
					if ("电子门票".equals(Constants.ENROLL_MODEL_BEAN_LIST.get(index + 1).getName())) {
						Intent i = new Intent(OtherMsgInfoDetailActivity.this, ElectronTicketActivity.class);
						i.putExtra("siteId", siteId);
						startActivity(i);
					} else if ("抵离信息".equals(Constants.ENROLL_MODEL_BEAN_LIST.get(index + 1).getName())) {
						Intent intent = new Intent(OtherMsgInfoDetailActivity.this, OtherMsgInfoActivity.class);
						intent.putExtra("siteId", siteId);
						intent.putExtra("index", index + 1);
						intent.putExtra("end", end);
						// Only the arrival and departure step gets the extra type = 1.
						intent.putExtra("type", 1);
						startActivity(intent);
					} else if ("基本信息".equals(Constants.ENROLL_MODEL_BEAN_LIST.get(index + 1).getName())) {
						Intent i = new Intent(OtherMsgInfoDetailActivity.this, CommonInfoActivity.class);
						i.putExtra("siteId", siteId);
						i.putExtra("index", index + 1);
						i.putExtra("end", end);
						startActivity(i);
					} else if ("参访路线".equals(Constants.ENROLL_MODEL_BEAN_LIST.get(index + 1).getName())) {
						Intent i = new Intent(OtherMsgInfoDetailActivity.this, RouteActivity.class);
						i.putExtra("siteId", siteId);
						i.putExtra("index", index + 1);
						i.putExtra("end", end);
						startActivity(i);
					} else {
						// Any other step name reopens this same activity for the next index.
						Intent intent = new Intent(OtherMsgInfoDetailActivity.this, OtherMsgInfoDetailActivity.class);
						intent.putExtra("siteId", siteId);
						intent.putExtra("index", index + 1);
						intent.putExtra("end", end);
						startActivity(intent);
					}
					// This step is finished after starting the next one, so Back does not return
					// to it.
					finish();
				}
			}
		});
	}
	
	/**
	 * Posts every value collected by the adapter. id is the clicked view's id and only decides
	 * whether a success toast appears.
	 */
	private void upLoad(final int id) {
		mProgressDialog = ProgressDialog.show(OtherMsgInfoDetailActivity.this, "", "正在提交请稍后...");
		String url = Constants.CUSCONTENT_ENROLL_URL;
		if (modelListAdapter != null) {
			values = modelListAdapter.getValues();
			JSONObject body = new JSONObject();
			try {
				body.put("siteId", siteId);
				body.put("qbUserId", getQbUserId());
				// pageTage and status are sent as fixed "1" values, whatever is held in the
				// pageTage field.
				body.put("pageTage", "1");
				body.put("status", "1");
				JSONArray array = new JSONArray();
				// Each value becomes one dto entry; for example, a bean with tag "sName" and value
				// "Li" becomes {custom, attrName:"sName", attrValue:"Li"}.
				for (ModelUploadBean bean : values) {
					JSONObject item = new JSONObject();
					item.put("custom", bean.getCustom());
					item.put("attrName", bean.getTag());
					item.put("attrValue",bean.getValue());
					array.put(item);
				}
				body.put("dto", array);
				httpPost(OtherMsgInfoDetailActivity.this, url, body, new HttpCallback() {
					@Override
					public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
						if (mProgressDialog != null && mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}
						// The toast appears only for the Save button's id; any other caller id
						// submits silently.
						if (id == R.id.save) {
							Toast.makeText(OtherMsgInfoDetailActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
						dismissProgressDialog();
						// Shows the raw response body as the error message before the base class
						// handles the failure.
						ToastUtil.showToast(OtherMsgInfoDetailActivity.this, result.result);
						super.doAuthFailure(result, obj);
					}

					@Override
					public void doRequestFailure(Exception exception, String msg) {
						super.doRequestFailure(exception, msg);
						dismissProgressDialog();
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
		// Request code 10 carries a choice picked elsewhere for a spinner field, identified by
		// position, id and name, back into the adapter.
		if (requestCode == 10 && data != null) {
			String position = data.getStringExtra("position");
			String id = data.getStringExtra("id");
			String name = data.getStringExtra("name");
			modelListAdapter.setSpinnerValue(position, id, name);
		}
	}

}
