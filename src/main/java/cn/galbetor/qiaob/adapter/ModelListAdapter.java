/*
 * Renders a server-described registration form as a list, one row per ModelBean, and picks for
 * each row a text box, sex radio pair, option list, three-level region cascade, date picker,
 * date-time pair or country-code phone input from the bean's field name and data type. Rows are
 * prefilled from the map given to setValues. Most edits post that one field at once as JSON to the
 * enroll URL. getView records each row's holder by position and collects must-fill and error
 * views, which isMustFilled, hasFalse and getValues read later. Results from the option and
 * country screens come back through setSpinnerValue and setCountryValue.
 */
package cn.galbetor.qiaob.adapter;

import com.bribevan.qiaob.adapter.SpinnerAdapter;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.galbetor.qiaob.activity.AppActivity;
import cn.galbetor.qiaob.activity.SortListActivity;
import cn.galbetor.qiaob.bean.ModelBean;
import com.bribevan.qiaob.entity.ModelUploadBean;
import com.bribevan.qiaob.entity.SpinnerBean;
import cn.galbetor.qiaob.utils.Constants;
import cn.galbetor.qiaob.utils.HttpCallback;
import cn.galbetor.qiaob.utils.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.bean.TelCode;
import com.brivoza.abroads.ui.login.SelectTelCodeActivity;
import com.brivoza.abroads.utils.QbUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.watcher.ViewTextWatcher;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息登记
 *
 */

public class ModelListAdapter extends BaseAdapter {

	private Context mContext;
	private List<ModelBean> mDatas;
	/**
	 * Shared by every instance because it is static; each constructor call puts the JSON content
	 * type into it, and every POST in this class sends it as the request header.
	 */
	public static JSONObject REQUEST_HEADER = new JSONObject();
	/**
	 * pageTage, siteId and qbUserId are copied into every posted payload and into the extras sent
	 * to the option and country screens.
	 */
	private String pageTage;
	private String siteId;
	private String qbUserId;
	/**
	 * Saved answers keyed by field name, plus the key enrollStatus, whose value "1" locks the
	 * rows; getView reads it without a null check, so setValues must run before the list is first
	 * drawn.
	 */
	private Map<String, String> textValues;
	/**
	 * Holder of each drawn row; getValues walks it, and the two setters index it by the position
	 * string that comes back from the child screens.
	 */
	private List<ViewHolder> holders;
	/**
	 * Views that must be non-empty for submit; getView appends to it and nothing in this class
	 * removes entries.
	 */
	private List<TextView> mustFilledView;
	/**
	 * Views that currently fail their format check; text watchers add a view when its input fails
	 * and remove it when it passes, and hasFalse reports any that remain.
	 */
	private CopyOnWriteArrayList<TextView> errorFilledView;
	private DbUtils db;
	/**
	 * Taken from the hosting activity; if that is null, the first cascade fetch creates a dialog
	 * and keeps it here for later fetches.
	 */
	private ProgressDialog mProgressDialog;
    /**
     * Telephone code table, read from the city.txt asset each time a saved mobile value containing
     * a dash is drawn; the static field holds the latest read.
     */
    private static ArrayList<TelCode> codes = null;
	/**
	 * The context must be an AppActivity, because it is cast here for its progress dialog and
	 * later for startActivityForResult.
	 */
	public ModelListAdapter(Context c, List<ModelBean> datas, String pageTage, String siteId, String qbUserId) {
		mContext = c;
		mDatas = datas;
		this.pageTage = pageTage;
		this.siteId = siteId;
		this.qbUserId = qbUserId;
		holders = new ArrayList<ModelListAdapter.ViewHolder>();
		mustFilledView = new ArrayList<TextView>();
		errorFilledView = new CopyOnWriteArrayList<TextView>();
		try {
			REQUEST_HEADER.put("Content-Type", "application/json");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mProgressDialog = ((AppActivity)mContext).mProgressDialog;
	}

	/**
	 * Keeps the caller's map reference rather than a copy, so changes the caller makes later show
	 * up in rows drawn afterward.
	 */
	public void setValues(Map<String, String> values) {
		this.textValues = values;
	}

	@Override
	public int getCount() {
		return mDatas.size() == 0 ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(mContext);
		final ModelBean bean = mDatas.get(position);
		// A fresh row is inflated on every call and convertView is never reused, so each holder
		// keeps its own views and listeners.
		View view = inflater.inflate(R.layout.galbetor_item_model_list, null);
		final ViewHolder holder = new ViewHolder(view, bean);
		// A redraw of a row replaces its holder and a row drawn for the first time is appended, so
		// holders lines up with list positions while positions are first drawn in order;
		// setSpinnerValue and setCountryValue index it by position.
		if (position < holders.size()) {
			holders.set(position, holder);
		} else {
			holders.add(holder);
		}
		//报名结束不可编辑
		if("1".equals(textValues.get("enrollStatus"))){
			holder.setEnable(false);
		}
		
		// A saved value counts as present only when it is not null, not empty and not the text
		// "null"; the same test guards each prefill below. The raw value goes into the text box
		// first, even for rows that later hide it.
		if (textValues.get(bean.getField()) != null
				&& !"".equals(textValues.get(bean.getField()))
				&& !"null".equals(textValues.get(bean.getField()))) {
			String data = textValues.get(bean.getField());
			holder.mContent.setText(data);
			// A saved mobile value is stored as code, dash, number: "86-12345" shows "+86" as the
			// code and "12345" as the number. The country is looked up by telCode in the asset
			// table; the text left after the loop is the last matching name, or "中国" when none
			// matches.
			if("sMobile".equals(bean.getField())){
				if(!textValues.get(bean.getField()).equals("")&&textValues.get(bean.getField()).contains("-")){
					String num_Sring=data.substring(0, data.indexOf("-"));
					String num_number=data.substring(data.indexOf("-")+1,data.length());
					String country="中国";
					holder.ml_code.setText("+"+num_Sring);
					holder.ml_username.setText(num_number);
					codes = QbUtil.readFromAssets(mContext, "city.txt");
					for (int i=0;i<codes.size();i++){
						if (codes.get(i).telCode.equals(num_Sring)){
							country=codes.get(i).name;
						}
						holder.mr_select_text.setText(country);
					}
				}else{
					holder.ml_code.setText("");
					holder.mr_select_text.setText("");
					holder.ml_username.setText(data);
				}
			}
		}

		// The birth date label gets a format hint and keeps the layout's own visibility; an empty
		// label or the sWorkUnit field hides the label row.
		if ("sbirthDate".equals(bean.getField())) {
			holder.mLabelName.setText(bean.getLabel() + "(yyyy-mm-dd)");
		} 
		else if(!bean.getLabel().equals("")&&!bean.getField().equals("sWorkUnit")){
			holder.label_layout.setVisibility(View.VISIBLE);
			holder.mLabelName.setText(bean.getLabel());
		}
		else {
			holder.label_layout.setVisibility(View.GONE);
		}

		// For a must-fill row the star is shown and the view that holds the answer is registered
		// for isMustFilled: mDate and mTime for the two date-time fields, mContent for other typed
		// fields, and nothing for other rows of type "8", "6" or "5" or rows with no type. A
		// ViewTextWatcher is attached with each registration in this block.
		if ("1".equals(bean.getMustFill())&&!bean.getField().equals("sMobile")) {
			holder.mMustFill.setVisibility(View.VISIBLE);
			if ("8".equals(bean.getDataType()) || "6".equals(bean.getDataType())
					|| "5".equals(bean.getDataType())) {
				if ("5".equals(bean.getDataType())&&(bean.getField().equals("sLiKaiShiJian")||bean.getField().equals("sDiDaShiJian"))){
					// 必填
					holder.mDate.addTextChangedListener(new ViewTextWatcher(
							holder.mDate));
					holder.mTime.addTextChangedListener(new ViewTextWatcher(
							holder.mTime));
					// 加入到必填集合
					mustFilledView.add(holder.mDate);
					mustFilledView.add(holder.mTime);
				}

			} else if(bean.getField().equals("sLiKaiShiJian")||bean.getField().equals("sDiDaShiJian")){
				// 必填
				holder.mDate.addTextChangedListener(new ViewTextWatcher(
						holder.mDate));
				holder.mTime.addTextChangedListener(new ViewTextWatcher(
						holder.mTime));
				// 加入到必填集合
				mustFilledView.add(holder.mDate);
				mustFilledView.add(holder.mTime);
			}else if (bean.getDataType() == null || bean.getDataType().equals("")) {

			}else {
				holder.mContent.addTextChangedListener(new ViewTextWatcher(
						holder.mContent));
				mustFilledView.add(holder.mContent);
			}
		} else if("1".equals(bean.getMustFill())&&bean.getField().equals("sMobile")){
			holder.mMustFill.setVisibility(View.VISIBLE);
			if ("8".equals(bean.getDataType()) || "6".equals(bean.getDataType())
					|| "5".equals(bean.getDataType())) {
			} else {
				mustFilledView.add(holder.ml_username);
			}
		}
		else {
			holder.mMustFill.setVisibility(View.GONE);
		}

		//选择
		if ("6".equals(bean.getDataType())&&!"sJiGuan".equals(bean.getField())&&!"sWorkUnitqy".equals(bean.getField())) {
			if(bean.getField().equals("sIsContacts")){
				holder.tvExplain.setText("负责本次培训的本地区的联系人。");
				holder.tvExplain.setVisibility(View.VISIBLE);
			}else if(bean.getField().equals("sSingleRoom")){
				holder.tvExplain.setText("单间产生的费用自付。");
				holder.tvExplain.setVisibility(View.VISIBLE);
			}else{
				holder.tvExplain.setVisibility(View.GONE);
			}
			final String data = bean.getData();
			final List<SpinnerBean> list = JSON.parseArray(data, SpinnerBean.class);

			if (list != null&&list.size()>20) {
				showOrGone(holder, holder.mTextSpinner);
				String currentId="";
				if (textValues.get(bean.getField()) != null) {
					String id = textValues.get(bean.getField());
					// Scans for the saved id; each non-matching entry before the match sets the
					// first option, so a match overwrites it and a missing id leaves the first
					// option shown. With ids a, b, c and saved c, passes 0 and 1 show a and pass 2
					// shows c. With no saved value the text and tag stay unset, and getValues
					// falls back to the first option.
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getId().equals(id)) {
							holder.mTextSpinner.setText(list.get(i).getName());
							holder.mTextSpinner.setTag(list.get(i).getId());
							currentId=list.get(i).getId();
							break;
						} else {
							holder.mTextSpinner.setText(list.get(0).getName());
							holder.mTextSpinner.setTag(list.get(0).getId());
							currentId=list.get(0).getId();

						}
					}
				}
				// Captured once at bind time, so the id sent to SortListActivity is the prefilled
				// one even after setSpinnerValue changes the tag; the name extra is read at click
				// time.
				final String id=currentId;
				holder.mTextSpinner.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(mContext,SortListActivity.class);
						intent.putExtra("siteId", siteId);
						intent.putExtra("pageTage", pageTage);
						intent.putExtra("custom", bean.getCustom());
						intent.putExtra("attrName", bean.getField());
						// The position is sent as a string so the result can be routed back to
						// this row's holder through setSpinnerValue.
						intent.putExtra("position",position+"");
						intent.putExtra("data",data);
						intent.putExtra("name",holder.mTextSpinner.getText().toString());
						intent.putExtra("id",id);
						((AppActivity)mContext).startActivityForResult(intent,10);
					}
				});

			} else {
				showOrGone(holder, holder.mSpinner);
				//渲染界面
				try {
					if (!TextUtils.isEmpty(data)) {
						SpinnerAdapter adapter = new SpinnerAdapter(
								mContext, list);
						holder.mSpinner.setAdapter(adapter);
						if (textValues.get(bean.getField()) != null
								&& !"".equals(textValues.get(bean.getField()))
								&& !"null".equals(textValues.get(bean.getField()))) {
							String id = textValues.get(bean.getField());
							for (int i = 0; i < list.size(); i++) {
								if (list.get(i).getId().equals(id)) {
									holder.mSpinner.setSelection(i, true);
									break;
								} else {
									holder.mSpinner.setSelection(0, true);
								}
							}
						}
					}
				} catch (Exception e) {
				}

				// Posts the id of the selected option for this field each time a selection is
				// reported.
				holder.mSpinner
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent,
													   View view, int position, long id) {
								String url = Constants.CUSCONTENT_ENROLL_URL;
								JSONObject obj = new JSONObject();
								try {
									obj.put("siteId", siteId);
									obj.put("qbUserId", qbUserId);
									obj.put("pageTage", pageTage);
									obj.put("status", "0");
									JSONArray array = new JSONArray();
									JSONObject object4 = new JSONObject();
									object4.put("custom", bean.getCustom());
									object4.put("attrName", bean.getField());
									object4.put(
											"attrValue",
											((SpinnerBean) holder.mSpinner
													.getSelectedItem()).getId());
									array.put(object4);
									obj.put("dto", array);
									HttpUtil.httpPost(mContext, url, obj,
											REQUEST_HEADER, new HttpCallback());
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {

							}
						});
			}
		}
		//选择性别
		else if("8".equals(bean.getDataType())){
			// A saved value that is present and not "0" checks female; anything else, including no
			// value, checks male. Both are checked before the listeners are attached, so
			// prefilling posts nothing.
			if (textValues.get(bean.getField()) != null
					&& !"".equals(textValues.get(bean.getField()))
					&&!"0".equals(textValues.get(bean.getField()))) {
				holder.mSexFeMale.setChecked(true);
			}else{
				holder.mSexMale.setChecked(true);
			}

			showOrGone(holder, holder.mCheckbox);
			//监听事件
			holder.mSexMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if(isChecked){
						String url = Constants.CUSCONTENT_ENROLL_URL;
						JSONObject obj = new JSONObject();
						try {
							obj.put("siteId", siteId);
							obj.put("qbUserId", qbUserId);
							obj.put("pageTage", pageTage);
							obj.put("status", "0");
							JSONArray array = new JSONArray();
							JSONObject object4 = new JSONObject();
							object4.put("custom", bean.getCustom());
							object4.put("attrName", bean.getField());
							object4.put("attrValue", "0");
							array.put(object4);
							obj.put("dto", array);
							HttpUtil.httpPost(mContext,url, obj,
									REQUEST_HEADER, new HttpCallback());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});

			holder.mSexFeMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if(isChecked){
						String url = Constants.CUSCONTENT_ENROLL_URL;
						JSONObject obj = new JSONObject();
						try {
							obj.put("siteId", siteId);
							obj.put("qbUserId", qbUserId);
							obj.put("pageTage", pageTage);
							obj.put("status", "0");
							JSONArray array = new JSONArray();
							JSONObject object4 = new JSONObject();
							object4.put("custom", bean.getCustom());
							object4.put("attrName", bean.getField());
							object4.put("attrValue", "1");
							array.put(object4);
							obj.put("dto", array);
							HttpUtil.httpPost(mContext,url, obj,
									REQUEST_HEADER, new HttpCallback());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
		else {
			// Every other row shows the plain text box, limited to 128 characters while enrollment
			// is open; type "4" then replaces this with a 150dp top-aligned box and a
			// 500-character limit.
			showOrGone(holder, holder.mContent);
			if(!"1".equals(textValues.get("enrollStatus"))) {
				holder.mContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(128)});
			}

			if ("4".equals(bean.getDataType())&&!"1".equals(textValues.get("enrollStatus"))) {
				holder.mContent.setHeight(dip2px(mContext, 150));
				holder.mContent.setGravity(Gravity.TOP);
				holder.mContent
						.setFilters(new InputFilter[] { new InputFilter.LengthFilter(500) });
				// While a finger is on the tall box, the parent list is told not to intercept, so
				// a drag scrolls the box's text instead of the list; lifting the finger hands
				// touches back. Returning false lets the box still handle the touch itself.
				holder.mContent.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (v.getId()) {
						case R.id.content:
							v.getParent()
									.requestDisallowInterceptTouchEvent(true);
							switch (event.getAction() & MotionEvent.ACTION_MASK) {
							case MotionEvent.ACTION_UP:
								v.getParent().requestDisallowInterceptTouchEvent(
										false);
								break;
							}
							break;
						}
						return false;
					}
				});
			}
		}

		// When focus is lost the trimmed text is posted; when focus is gained the text it holds
		// is posted for the field first. The sEmail row replaces this listener with its own
		// further down.
		holder.mContent
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View view, boolean hasFocus) {
					    // The view is cast to EditText, so the content view in the row layout must
					    // be one.
					    String value = ((EditText) view).getText().toString().trim();
						if (!hasFocus) {
							String url = Constants.CUSCONTENT_ENROLL_URL;
							JSONObject obj = new JSONObject();
							try {
								obj.put("siteId", siteId);
								obj.put("qbUserId", qbUserId);
								obj.put("pageTage", pageTage);
								obj.put("status", "0");
								JSONArray array = new JSONArray();
								JSONObject object4 = new JSONObject();
								object4.put("custom", bean.getCustom());
								object4.put("attrName", bean.getField());
								object4.put("attrValue", value);
								array.put(object4);
								obj.put("dto", array);
								HttpUtil.httpPost(mContext,url, obj,
										REQUEST_HEADER, new HttpCallback());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						else {
							updateValue(bean, value, bean.getField());
						}
					
					}
				});
		//选择单位/机关
		if("sJiGuan".equals(bean.getField())||"sWorkUnitqy".equals(bean.getField())) {
			// The two region fields hold a JSON object whose sheng, shi and qu entries are each a
			// JSON array string or "-1". For sWorkUnitqy each level starts with a placeholder
			// whose id is empty, and getValues treats that id as not chosen.
			showOrGone(holder, holder.mJilian);
			final String data = bean.getData();
			if (!TextUtils.isEmpty(data)){
				try {
					JSONObject obj = new JSONObject(data);
					List<SpinnerBean> shengList = new ArrayList<SpinnerBean>();
					List<SpinnerBean> shiList = new ArrayList<SpinnerBean>();
					List<SpinnerBean> quList = new ArrayList<SpinnerBean>();
					if ("sWorkUnitqy".equals(bean.getField())){
						shengList.add(new SpinnerBean("","选择",""));
						shiList.add(new SpinnerBean("","选择",""));
						quList.add(new SpinnerBean("","选择",""));
						holder.tvExplain.setVisibility(View.VISIBLE);
						holder.tvExplain.setText("省侨办选到省级行政单位，地市级选到省市，区县级选到省市区，直属单位不选择行政区域");
					}
					// A "-1" level becomes an empty list and loses its placeholder; for shi and qu
					// the spinner is made INVISIBLE, which keeps its space but counts as not shown
					// in getValues.
					if (!"-1".equals(obj.getString("sheng"))) {
						shengList.addAll(JSON.parseArray(obj.getString("sheng"), SpinnerBean.class));
					} else {
						shengList = new ArrayList<SpinnerBean>();
					}
					if (!"-1".equals(obj.getString("shi"))) {
						shiList.addAll(JSON.parseArray(obj.getString("shi"), SpinnerBean.class));
					} else {
						shiList = new ArrayList<SpinnerBean>();
						holder.mSpinner_jilian2.setVisibility(View.INVISIBLE);
					}
					if (!"-1".equals(obj.getString("qu"))) {
						quList.addAll(JSON.parseArray(obj.getString("qu"), SpinnerBean.class));
					} else {
						quList = new ArrayList<SpinnerBean>();
						holder.mSpinner_jilian3.setVisibility(View.INVISIBLE);
					}
					holder.mSpinner_jilian1.setAdapter(new SpinnerAdapter(mContext, shengList));
					holder.mSpinner_jilian2.setAdapter(new SpinnerAdapter(mContext, shiList));
					holder.mSpinner_jilian3.setAdapter(new SpinnerAdapter(mContext, quList));
					if (textValues.get(bean.getField()) != null
							&& !"".equals(textValues.get(bean.getField()))
							&& !"null".equals(textValues.get(bean.getField()))) {
						// The saved value is the province, city and district ids joined by commas,
						// e.g. "11,1101,110105"; each level selects the entry with the matching
						// id, or its first entry when none matches.
						String[] ids=textValues.get(bean.getField()).split(",");
							for (int i = 0; i < shengList.size(); i++) {
								if (shengList.get(i).getId().equals(ids[0])) {
									holder.mSpinner_jilian1.setSelection(i, true);
									break;
								} else {
									holder.mSpinner_jilian1.setSelection(0, true);
								}
							}
							for (int i = 0; i < shiList.size(); i++) {
								if (shiList.get(i).getId().equals(ids[1])) {
									holder.mSpinner_jilian2.setSelection(i, true);
									break;
								} else {
									holder.mSpinner_jilian2.setSelection(0, true);
								}
							}
							for (int i = 0; i < quList.size(); i++) {
								if (quList.get(i).getId().equals(ids[2])) {
									holder.mSpinner_jilian3.setSelection(i, true);
									break;
								} else {
									holder.mSpinner_jilian3.setSelection(0, true);
								}
							}
					}else{
						// With no saved value, levels two and three are reset to a single
						// placeholder so they fill only after a province is chosen, and all three
						// show their first entry.
						shiList.clear();
						quList.clear();
						shiList.add(new SpinnerBean("","选择",""));
						quList.add(new SpinnerBean("","选择",""));
						holder.mSpinner_jilian2.setAdapter(new SpinnerAdapter(mContext, shiList));
						holder.mSpinner_jilian3.setAdapter(new SpinnerAdapter(mContext, quList));

						holder.mSpinner_jilian1.setSelection(0,true);
						holder.mSpinner_jilian2.setSelection(0,true);
						holder.mSpinner_jilian3.setSelection(0,true);
					}
					holder.mSpinner_jilian1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
												   View view, int position, long id) {

							// Selecting a province posts its id at once, then asks the city
							// service with type=1 for the matching cities and districts. A
							// placeholder with an empty id skips the parsing, so both lower levels
							// end up hidden.
							final String jId = ((SpinnerBean) holder.mSpinner_jilian1.getItemAtPosition(position)).getId();
							String url = Constants.CUSCONTENT_ENROLL_URL;
							JSONObject o = new JSONObject();
							try {
								o.put("siteId", siteId);
								o.put("qbUserId", qbUserId);
								o.put("pageTage", pageTage);
								o.put("status", "0");
								JSONArray array = new JSONArray();
								JSONObject object4 = new JSONObject();
								object4.put("custom", bean.getCustom());
                                object4.put("attrValue", jId);
								object4.put("attrName", bean.getField());
								array.put(object4);
								o.put("dto", array);
								HttpUtil.httpPost(mContext, url, o, REQUEST_HEADER, new HttpCallback());
							} catch (JSONException e) {
								e.printStackTrace();
							}

							// Reuses the stored dialog, or creates one and keeps it; each outcome
							// of the request dismisses it if it is showing.
							if(mProgressDialog == null)
								mProgressDialog = ProgressDialog.show(mContext, "",
										"正在加载...");
							else
								mProgressDialog.show();
							HttpUtil.httpGet(mContext, Constants.CUSMODEL_LISTCITY_URL+"?id="+jId+"&type=1", new HttpCallback() {
									@Override
									public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {

										if(mProgressDialog != null){
											if(mProgressDialog.isShowing()){
												mProgressDialog.dismiss();
											}
										}
										try {
											List<SpinnerBean> shiList = new ArrayList<SpinnerBean>();
											List<SpinnerBean> quList = new ArrayList<SpinnerBean>();
											if (!jId.equals(""))
											{
												shiList.addAll(JSON.parseArray(obj.getJSONObject("data").getString("shi"), SpinnerBean.class));
												quList.addAll(JSON.parseArray(obj.getJSONObject("data").getString("qu"), SpinnerBean.class));
											}
											// Each lower level is rebuilt from the response and
											// reset to its first entry, and it is shown only when
											// non-empty; for sWorkUnitqy the placeholder goes back
											// in front. GONE here and INVISIBLE above both make
											// getValues skip that level.
											if (shiList != null && !shiList.isEmpty()){
												holder.mSpinner_jilian2.setVisibility(View.VISIBLE);
												if ("sWorkUnitqy".equals(bean.getField())){
													shiList.add(0,new SpinnerBean("","选择",""));
												}
												holder.mSpinner_jilian2.setAdapter(new SpinnerAdapter(mContext, shiList));
												holder.mSpinner_jilian2.setSelection(0,true);
											}else{
												holder.mSpinner_jilian2.setVisibility(View.GONE);
											}
											if (quList != null && !quList.isEmpty()){
												holder.mSpinner_jilian3.setVisibility(View.VISIBLE);
												if ("sWorkUnitqy".equals(bean.getField())){
													quList.add(0,new SpinnerBean("","选择",""));
												}
												holder.mSpinner_jilian3.setAdapter(new SpinnerAdapter(mContext, quList));
												holder.mSpinner_jilian3.setSelection(0,true);
											}else {
												holder.mSpinner_jilian3.setVisibility(View.GONE);
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}

									@Override
									public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
										if(mProgressDialog != null){
											if(mProgressDialog.isShowing()){
												mProgressDialog.dismiss();
											}
										}
									}

									@Override
									public void doRequestFailure(Exception exception, String msg) {
										super.doRequestFailure(exception, msg);
										if(mProgressDialog != null){
											if(mProgressDialog.isShowing()){
												mProgressDialog.dismiss();
											}
										}
									}

						});
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});

					holder.mSpinner_jilian2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
												   View view, int position, long id) {

								// Choosing the city placeholder does nothing: no post and no
								// fetch. Otherwise the districts are fetched with type=2, and the
								// city id is posted only after that fetch succeeds, unlike the
								// province level, which posts before fetching.
								final String jId = ((SpinnerBean) holder.mSpinner_jilian2.getItemAtPosition(position)).getId();
                                if (!jId.equals("")){

									if(mProgressDialog == null)
										mProgressDialog = ProgressDialog.show(mContext, "",
												"正在加载...");
									else
										mProgressDialog.show();
									HttpUtil.httpGet(mContext, Constants.CUSMODEL_LISTCITY_URL+"?id="+jId+"&type=2", new HttpCallback() {
										@Override
										public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {

											if(mProgressDialog != null){
												if(mProgressDialog.isShowing()){
													mProgressDialog.dismiss();
												}
											}

											try {
												List<SpinnerBean> quList = new ArrayList<SpinnerBean>();
												if (!jId.equals(""))
												{
													quList = JSON.parseArray(obj.getJSONObject("data").getString("qu"), SpinnerBean.class);
												}
												String url = Constants.CUSCONTENT_ENROLL_URL;
												JSONObject o = new JSONObject();
												try {
													o.put("siteId", siteId);
													o.put("qbUserId", qbUserId);
													o.put("pageTage", pageTage);
													o.put("status", "0");
													JSONArray array = new JSONArray();
													JSONObject object4 = new JSONObject();
													object4.put("custom", bean.getCustom());
													object4.put("attrName", bean.getField());
													object4.put("attrValue", jId);
													array.put(object4);
													o.put("dto", array);
													HttpUtil.httpPost(mContext, url, o, REQUEST_HEADER, new HttpCallback());
												} catch (JSONException e) {
													e.printStackTrace();
												}
												// A null or empty district list hides level three.
												if (quList != null && !quList.isEmpty()){
													if ("sWorkUnitqy".equals(bean.getField())){
														quList.add(0,new SpinnerBean("","选择",""));
													}
													holder.mSpinner_jilian3.setVisibility(View.VISIBLE);
													holder.mSpinner_jilian3.setAdapter(new SpinnerAdapter(mContext, quList));
													holder.mSpinner_jilian3.setSelection(0,true);
												}else {
													holder.mSpinner_jilian3.setVisibility(View.GONE);
												}
											} catch (JSONException e) {
												e.printStackTrace();
											}


										}

										@Override
										public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
											if(mProgressDialog != null){
												if(mProgressDialog.isShowing()){
													mProgressDialog.dismiss();
												}
											}
										}

										@Override
										public void doRequestFailure(Exception exception, String msg) {
											super.doRequestFailure(exception, msg);
											if(mProgressDialog != null){
												if(mProgressDialog.isShowing()){
													mProgressDialog.dismiss();
												}
											}
										}

									});
								}


						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});

					holder.mSpinner_jilian3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
												   View view, int position, long id) {
							// A district is posted unless it is the empty-id placeholder; no fetch
							// follows.
							String jId = ((SpinnerBean) holder.mSpinner_jilian3.getItemAtPosition(position)).getId();
							if (!jId.equals("")){

								String url = Constants.CUSCONTENT_ENROLL_URL;
								JSONObject o = new JSONObject();
								try {
									o.put("siteId", siteId);
									o.put("qbUserId", qbUserId);
									o.put("pageTage", pageTage);
									o.put("status", "0");
									JSONArray array = new JSONArray();
									JSONObject object4 = new JSONObject();
									object4.put("custom", bean.getCustom());
									object4.put("attrName", bean.getField());
									object4.put("attrValue", jId);

                                    Log.e("mylog",jId);
									array.put(object4);
									o.put("dto", array);
									HttpUtil.httpPost(mContext, url, o, REQUEST_HEADER,
											new HttpCallback());
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}
		//选择日期
		if("sbirthDate".equals(bean.getField())) {
			showOrGone(holder, holder.mDatePicker);
			// The birth date picker starts at today, and the listener pulls any future date back
			// to today.
			final Calendar c = Calendar.getInstance();
			DatePicker.OnDateChangedListener listener = new DatePicker.OnDateChangedListener() {

				@Override
				public void onDateChanged(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {
					if (isDateAfter(view))// 如果在当前日期之后，重置为当前日期
					{
						view.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
								c.get(Calendar.DAY_OF_MONTH), this);
					}
				}

				// 判断日期是否在当前日期之后
				private boolean isDateAfter(DatePicker tempView) {
					// Future means a later year, a later month in the same year, or a later day in
					// the same month and year: with today on day 10, picking day 12 of the same
					// month resets the picker, while day 12 of an earlier month does not.
					return tempView.getYear() > c.get(Calendar.YEAR)
							|| ((tempView.getMonth() > c.get(Calendar.MONTH)) && tempView
							.getYear() == c.get(Calendar.YEAR))
							|| ((tempView.getDayOfMonth() > c
							.get(Calendar.DAY_OF_MONTH))
							&& (tempView.getMonth() == c.get(Calendar.MONTH)) && (tempView
							.getYear() == c.get(Calendar.YEAR)));
				}
			};
			holder.mDatePicker.init(c.get(Calendar.YEAR),
					c.get(Calendar.MONTH) , c.get(Calendar.DAY_OF_MONTH),
					listener);
			if (textValues.get(bean.getField()) != null
					&& !"".equals(textValues.get(bean.getField()))
					&& !"null".equals(textValues.get(bean.getField()))) {
				try {
					// The first space-separated part of the saved value is split on dashes into
					// year, month and day; the month is lowered by one because DatePicker months
					// start at 0, so "05" becomes index 4. Any parse or index failure is printed
					// and the picker stays on today.
					String[] date = textValues.get(bean.getField()).split(" ")[0].split("-");
					holder.mDatePicker.updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1])-1, Integer.parseInt(date[2]));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if("sDiDaShiJian".equals(bean.getField())||"sLiKaiShiJian".equals(bean.getField())){
			// The two date-time fields show a date text view and a time text view, each opening a
			// picker dialog. A saved value must parse as "yyyy-MM-dd HH:mm"; if it does not, both
			// stay blank and the calendar stays at now. Picking posts nothing, and getValues joins
			// the two texts.
			showOrGone(holder, holder.mDateTime);
			final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			final SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", Locale.CHINA);
			final SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
			// One calendar is shared by both dialogs of this row, so each dialog opens at the date
			// and time last picked or loaded.
			final Calendar c = Calendar.getInstance();
			if (textValues.get(bean.getField()) != null
					&& !"".equals(textValues.get(bean.getField()))
					&& !"null".equals(textValues.get(bean.getField()))) {
				try {
					Date d=new Date();
					d = sdf3.parse(textValues.get(bean.getField()));
					c.setTime(d);
					holder.mDate.setText(sdf1.format(d));
					holder.mTime.setText(sdf2.format(d));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			holder.mDate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year, int month, int day) {
							String saveMonth;
							// Month is 0-based, so index 8 becomes "09" and index 9 becomes "10";
							// days below 10 get a leading zero, so day 5 gives "05".
							if(month > 8){
								saveMonth = "" + (month + 1);
							} else{
								saveMonth = "0" + (month + 1);
							}

							String s;
							if(day > 9){
								s = "" + day;
							} else{
								s = "0" + day;
							}
							holder.mDate.setText(year + "-" + saveMonth + "-" + s);
							c.set(year, month, day);
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
				}
			});
			holder.mTime.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

							String h;
							// Hours are padded only at midnight, so hour 7 and minute 5 give
							// "7:05"; minutes below 10 get a leading zero.
							if(hourOfDay == 0){
								h = "00";
							} else{
								h = "" + hourOfDay;
							}

							String m;
							if(minute == 0){
								m = "00";
							} else if(minute <= 9){
								m = "0" + minute;
							} else{
								m = "" + minute;
							}

							holder.mTime.setText(h + ":" + m);
							c.set(Calendar.HOUR_OF_DAY, hourOfDay);
							c.set(Calendar.MINUTE, minute);
						}
					}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
				}
			});
		}

		//真实姓名
		if("sRealName".equals(bean.getField())){
			// Posts the trimmed name on every change, including an empty one; both branches send
			// the same trimmed text.
			holder.mContent.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					String sRealName = holder.mContent.getText().toString().trim();

					String value = "";
					if("".equals(sRealName)){
						updateValue(bean, value, bean.getField());
					} else{
						value = holder.mContent.getText().toString().trim();
						updateValue(bean, value, bean.getField());
					}
				}
			});
		}

		//身份证号
		if("sIdentityNum".equals(bean.getField())){
			// A non-empty ID number clears any earlier error mark on the box and restores its
			// normal background before posting; an empty one posts an empty value and leaves the
			// error state as it is.
			holder.mContent.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					String sIdentityNum = holder.mContent.getText().toString().trim();

					String value = "";
					if("".equals(sIdentityNum)){
						updateValue(bean, value, bean.getField());
					} else{
						bean.setFalse(true);
						errorFilledView.remove(holder.mContent);
						holder.mContent.setBackgroundResource(R.drawable.shape_edit);
						value = holder.mContent.getText().toString().trim();
						updateValue(bean, value, bean.getField());
					}
				}
			});
		}
		//邮箱
		if("sEmail".equals(bean.getField())){
			holder.mContent.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					String sEmail = holder.mContent.getText().toString().trim();

					String value = "";
					if("".equals(sEmail)){
						updateValue(bean, value, bean.getField());
					}else{
						Pattern p = Pattern
								.compile("^[a-zA-Z0-9\\_\\-\\.]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
						Matcher m = p.matcher(sEmail);
						if (!m.matches()) {
							holder.mContent.setError("请检查邮箱格式");
							bean.setFalse(false);
							if(!errorFilledView.contains(holder.mContent))
								errorFilledView.add(holder.mContent);
							updateValue(bean, value, bean.getField());
						} else if (m.matches()) {
							bean.setFalse(true);
							errorFilledView.remove(holder.mContent);
							holder.mContent.setBackgroundResource(R.drawable.shape_edit);
							value = holder.mContent.getText().toString().trim();
							updateValue(bean, value, bean.getField());
						}
					}
				}
			});

			// On losing focus, text that fails the same pattern, including empty text, is marked
			// as an error and listed for hasFalse; nothing is posted here.
			holder.mContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View arg0, boolean arg1) {
					String sEmail = holder.mContent.getText().toString().trim();
					Pattern p = Pattern
							.compile("^[a-zA-Z0-9\\_\\-\\.]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
					Matcher m = p.matcher(sEmail);

					if (!m.matches() && !arg1) {
						holder.mContent.setError("请输入数字、英文字母或“@”  “_”  “. ” “-” 特殊符号");
						bean.setFalse(false);
						if(!errorFilledView.contains(holder.mContent))
							errorFilledView.add(holder.mContent);
					}
				}
			});
		}
		//qq
		if("sQQ".equals(bean.getField())){
			holder.mContent.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					String sQQ = holder.mContent.getText().toString().trim();

					String value = "";
					if("".equals(sQQ)){
						updateValue(bean, value, bean.getField());
					}else{
						// A QQ number needs a non-zero first digit and at least four more digits:
						// "12345" passes, while "1234" and "01234" fail.
						Pattern p = Pattern.compile("[1-9][0-9]{4,}");
						Matcher m = p.matcher(sQQ);
						if (!m.matches()) {
							holder.mContent.setError("请输入4位以上QQ号");
							bean.setFalse(false);
							if(!errorFilledView.contains(holder.mContent))
								errorFilledView.add(holder.mContent);
							updateValue(bean, value, bean.getField());
						} else if (m.matches()) {
							bean.setFalse(true);
							errorFilledView.remove(holder.mContent);
							holder.mContent.setBackgroundResource(R.drawable.shape_edit);
							value = holder.mContent.getText().toString().trim();
							updateValue(bean, value, bean.getField());
						}
					}
				}
			});
		}

		//微信号
		if("sWeiXin".equals(bean.getField())){
			holder.mContent.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					String sWeiXin = holder.mContent.getText().toString().trim();

					String value = "";
					if("".equals(sWeiXin)){
						updateValue(bean, value, bean.getField());
					}else{
						// Allows digits, letters, spaces, @, underscore, dot and dash. A failing
						// value marks the bean and posts an empty value, but the view is not added
						// to errorFilledView here, so hasFalse does not report it.
						Pattern p = Pattern.compile("^[0-9a-zA-Z \\@ \\_ \\.\\- ]+$");
						Matcher m = p.matcher(sWeiXin);
						if (!m.matches()) {
							holder.mContent.setError("请输入数字、英文字母或“@” \u00a0“_” \u00a0“. ” “-” 特殊符号");
							bean.setFalse(false);
							updateValue(bean, value, bean.getField());
						} else if (m.matches()) {
							bean.setFalse(true);
							errorFilledView.remove(holder.mContent);
							holder.mContent.setBackgroundResource(R.drawable.shape_edit);
							value = holder.mContent.getText().toString().trim();
							updateValue(bean, value, bean.getField());
						}
					}
				}
			});
		}
		//MSN号
		if("sMsn".equals(bean.getField())){
			holder.mContent.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					String sMsn = holder.mContent.getText().toString().trim();

					String value = "";
					if("".equals(sMsn)){
						updateValue(bean, value, bean.getField());
					} else{
						// A non-empty value clears the error mark and writes the bean back into
						// the list at this row's position before posting.
						bean.setFalse(true);
						errorFilledView.remove(holder.mContent);
						holder.mContent.setBackgroundResource(R.drawable.shape_edit);
						mDatas.set(position,bean);
						value = holder.mContent.getText().toString().trim();
						updateValue(bean, value, bean.getField());
					}
				}
			});
		}

		//手机
		if("sMobile".equals(bean.getField())){
			// The mobile row hides the plain text box that showOrGone made visible and shows the
			// country-code input, so getValues reads the combined code and number instead of the
			// box.
			holder.tvExplain.setText("请选择您的手机号归属地，再输入您的手机号码");
			holder.tvExplain.setVisibility(View.VISIBLE);
			holder.mContent.setVisibility(View.GONE);

			// 国家码
			holder.mr_select_layout_rela.setOnClickListener(new View.OnClickListener() {
                // Opens SelectTelCodeActivity with request code 18; the position extra routes the
                // chosen code back to this row through setCountryValue.
                @Override
                public void onClick(View arg0) {
                    Intent intent=new Intent(mContext,SelectTelCodeActivity.class);
                    intent.putExtra("position",position+"");
                    intent.putExtra("siteId", siteId);
                    intent.putExtra("pageTage", pageTage);
                    intent.putExtra("custom", bean.getCustom());
                    intent.putExtra("attrName", bean.getField());
                    intent.putExtra("position",position+"");
                    ((AppActivity)mContext).startActivityForResult(intent, 18);
                }
            });
			holder.mr_select_layout.setVisibility(View.VISIBLE);
			holder.ml_username.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					// Only digits are accepted, and an empty number passes. A valid number posts
					// the code without its plus sign, a dash and the number: code "+86" and number
					// "12345" post "86-12345". An invalid number is marked and nothing is posted.
					Pattern p = Pattern.compile("[0-9]*");
					Matcher m = p.matcher(holder.ml_username.getText());
					if (!m.matches()) {
						holder.ml_username.setError("请输入数字");
						bean.setFalse(false);
						if(!errorFilledView.contains(holder.ml_username))
							errorFilledView.add(holder.ml_username);
					} else if (m.matches()) {
						bean.setFalse(true);
						errorFilledView.remove(holder.ml_username);
						String value=holder.ml_code.getText().toString().trim().replace("+","")+"-"+holder.ml_username.getText().toString().trim();
						updateValue(bean, value, bean.getField());
					}
				}
			});
		}


		if("senRealName".equals(bean.getField())){
			holder.mContent.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					// Posts the trimmed text on every change, empty or not.
					String sMobile = holder.mContent.getText().toString().trim();

					String value = "";
					if("".equals(sMobile)){
						updateValue(bean, value, bean.getField());
					} else{
						value = holder.mContent.getText().toString().trim();
						updateValue(bean, value, bean.getField());
					}
				}
			});
		}

		//姓
		if("sIdentityXing".equals(bean.getField())){
			holder.tvExplain.setText("请输入英文字母");
			holder.tvExplain.setVisibility(View.VISIBLE);
			holder.mContent.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					String sIdentityXing = holder.mContent.getText().toString().trim();

					String value = holder.mContent.getText().toString().trim();
					// The class allows letters, spaces, whitespace, the bar and the dash, and
					// empty text matches. A failing value posts an empty value; otherwise the
					// trimmed text is posted.
					Pattern p = Pattern.compile("^[a-z A-Z \\s|-]*$");
					Matcher m = p.matcher(sIdentityXing);
					if (!m.matches()) {
						holder.mContent.setError("请输入英文字母");
						bean.setFalse(false);
						if(!errorFilledView.contains(holder.mContent))
							errorFilledView.add(holder.mContent);
						updateValue(bean, "", bean.getField());
					} else if (m.matches()) {
						bean.setFalse(true);
						errorFilledView.remove(holder.mContent);
						holder.mContent.setBackgroundResource(R.drawable.shape_edit);
						updateValue(bean, value, bean.getField());
					}
				}
			});
		}
		//名
		if("sIdentityMing".equals(bean.getField())){
			holder.tvExplain.setText("请输入英文字母");
			holder.tvExplain.setVisibility(View.VISIBLE);
			holder.mContent.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					String sIdentityMing = holder.mContent.getText().toString().trim();

					String value = "";
					if("".equals(sIdentityMing)){
						updateValue(bean, value, bean.getField());
					} else{
						// Same check as the surname field, except that empty text posts an empty
						// value without touching the error state.
						Pattern p = Pattern.compile("^[a-z A-Z \\s|-]*$");
						Matcher m = p.matcher(sIdentityMing);
						if (!m.matches()) {
							holder.mContent.setError("请输入英文字母");
							bean.setFalse(false);
							if(!errorFilledView.contains(holder.mContent))
								errorFilledView.add(holder.mContent);
							updateValue(bean, value, bean.getField());
						} else if (m.matches()) {
							bean.setFalse(true);
							errorFilledView.remove(holder.mContent);
							holder.mContent.setBackgroundResource(R.drawable.shape_edit);
							value = holder.mContent.getText().toString().trim();
							updateValue(bean, value, bean.getField());
						}
					}
				}
			});
		}

		//所在单位电话
		if("sBanGongDianHua".equals(bean.getField())){
			holder.tvExplain.setText("请输入数字，国家代码或区号用“-”隔开，请不要输入空格或括号");
			holder.tvExplain.setVisibility(View.VISIBLE);
			holder.mContent.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					String sBanGongDianHua = holder.mContent.getText().toString().trim();

					String value = "";
					if("".equals(sBanGongDianHua)){
						updateValue(bean, value, bean.getField());
					} else{
						// Allows only digits, spaces, plus and dash: "+86-10-1234" passes and
						// "(010)1234" fails. A failing number posts an empty value and is listed
						// for hasFalse.
						Pattern p = Pattern.compile("^[0-9 + -]*$");
						Matcher m = p.matcher(sBanGongDianHua);
						if (!m.matches()) {
							holder.mContent.setError("请输入数字或“+”“-”特殊符号");
							bean.setFalse(false);
							if(!errorFilledView.contains(holder.mContent))
								errorFilledView.add(holder.mContent);
							updateValue(bean, value, bean.getField());
						} else if (m.matches()) {
							bean.setFalse(true);
							errorFilledView.remove(holder.mContent);
							holder.mContent.setBackgroundResource(R.drawable.shape_edit);
							value = holder.mContent.getText().toString().trim();
							updateValue(bean, value, bean.getField());
						}
					}
				}
			});
		}

		//传真电话
		if("sChuanZhenDianHua".equals(bean.getField())){
			holder.tvExplain.setText("请输入数字，国家代码或区号用“-”隔开，请不要输入空格或括号");
			holder.tvExplain.setVisibility(View.VISIBLE);
			holder.mContent.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					String sChuanZhenDianHua = holder.mContent.getText().toString().trim();

					String value = "";
					if("".equals(sChuanZhenDianHua)){
						updateValue(bean, value, bean.getField());
					} else{
						// Same rule and handling as the office phone field.
						Pattern p = Pattern.compile("^[0-9 + -]*$");
						Matcher m = p.matcher(sChuanZhenDianHua);
						if (!m.matches()) {
							holder.mContent.setError("请输入数字或“+“ ”-“特殊符号");
							bean.setFalse(false);
							if(!errorFilledView.contains(holder.mContent))
								errorFilledView.add(holder.mContent);
							updateValue(bean, value, bean.getField());
						} else if (m.matches()) {
							bean.setFalse(true);
							errorFilledView.remove(holder.mContent);
							holder.mContent.setBackgroundResource(R.drawable.shape_edit);
							value = holder.mContent.getText().toString().trim();
							updateValue(bean, value, bean.getField());
						}
					}
				}
			});
		}

		//国内联系方式
		if("sGuoNeiContactorFangShi".equals(bean.getField())){
			holder.tvExplain.setText("请输入数字，国家代码或区号用“-”隔开，请不要输入空格或括号");
			holder.tvExplain.setVisibility(View.VISIBLE);
			holder.mContent.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					String value = "";
					String sGuoNeiContactorFangShi = holder.mContent.getText().toString().trim();

					if("".equals(sGuoNeiContactorFangShi)){
						updateValue(bean, value, bean.getField());
					} else{
						// Same rule and handling as the office phone field.
						Pattern p = Pattern.compile("^[0-9 + -]*$");
						Matcher m = p.matcher(sGuoNeiContactorFangShi);
						if (!m.matches()) {
							holder.mContent.setError("请输入数字或“+“ ”-“特殊符号");
							bean.setFalse(false);
							if(!errorFilledView.contains(holder.mContent))
								errorFilledView.add(holder.mContent);
							updateValue(bean, value, bean.getField());
						} else if (m.matches()) {
							bean.setFalse(true);
							errorFilledView.remove(holder.mContent);
							holder.mContent.setBackgroundResource(R.drawable.shape_edit);
							value = holder.mContent.getText().toString().trim();
							updateValue(bean, value, bean.getField());
						}
					}
				}
			});
		}
		return view;
	}

	private void updateValue(ModelBean bean, String value, String tag) {
		// Builds the single-field payload used across this class: siteId, qbUserId, pageTage,
		// status "0" and a dto array holding one object with custom, attrName set to tag, and
		// attrValue. The response goes to a plain HttpCallback. Text watchers call this on each
		// change, so typing sends one request per edit.
		String url = Constants.CUSCONTENT_ENROLL_URL;
		Log.e("mylog", value+tag);
		JSONObject obj = new JSONObject();
		try {
			obj.put("siteId", siteId);
			obj.put("qbUserId", qbUserId);
			obj.put("pageTage", pageTage);
			obj.put("status", "0");
			JSONArray array = new JSONArray();
			JSONObject object4 = new JSONObject();
			object4.put("custom", bean.getCustom());
			object4.put("attrName", tag);
			object4.put("attrValue", value);
			array.put(object4);
			obj.put("dto", array);
			HttpUtil.httpPost(mContext, url, obj, REQUEST_HEADER,
					new HttpCallback());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	public static int dip2px(Context context, float dpValue) {
		// Converts density-independent pixels to pixels, rounded to the nearest: 150dp at density
		// 2.75 gives 412.5, plus 0.5 makes 413.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 判断必填项是否填写
	 */
	public boolean isMustFilled() {
		// Returns true only when every registered view has non-blank text, and also for an empty
		// list. Empty views get the no-content background and the first of them takes focus;
		// filled views get the normal background back.
		boolean b = true;
		Boolean flag = true;
		for (TextView view : mustFilledView) {
			if (view.getText() != null
					&& !"".equals(view.getText().toString().trim())) {
				view.setBackgroundResource(R.drawable.shape_edit);
			} else {
				if (flag) {
					view.requestFocus();
					flag = false;
				}
				b = false;
				view.setBackgroundResource(R.drawable.shape_edit_no_content);
			}
		}
		return b;
	}

	/**
	 * 判断有无报错项
	 */
	public boolean hasFalse() {
		// Any listed view makes the result true: all of them get the no-content background and the
		// first takes focus. The list shrinks only when a watcher sees valid input.
		boolean b = false;
		Boolean flag = true;
		for (TextView view : errorFilledView) {
			if (flag) {
				view.requestFocus();
				flag = false;
			}
			b = true;
			view.setBackgroundResource(R.drawable.shape_edit_no_content);
		}
		return b;
	}

	private void showOrGone(ViewHolder holder, View view) {
		// Hides all eight answer widgets and then shows the chosen one; getValues relies on this,
		// so a row contributes through the widget left visible.
		holder.mContent.setVisibility(View.GONE);
		holder.mCheckbox.setVisibility(View.GONE);
		holder.mSpinner.setVisibility(View.GONE);
		holder.mTextSpinner.setVisibility(View.GONE);
		holder.mJilian.setVisibility(View.GONE);
		holder.mDatePicker.setVisibility(View.GONE);
		holder.mDateTime.setVisibility(View.GONE);
		holder.mr_select_layout.setVisibility(View.GONE);
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * 获取要上传的数据的值
	 */
	public List<ModelUploadBean> getValues() {
		List<ModelUploadBean> values = new ArrayList<ModelUploadBean>();
		// Walks the current holder of each drawn row and picks the value source by which widget isShown, so
		// only the widget made visible by showOrGone for that row contributes; a row with none
		// shown adds nothing.
		for (ViewHolder holder : holders) {
			// isShown needs the button and all its ancestors to be visible; a checked male button
			// gives "0", otherwise "1".
			if (holder.mSexMale.isShown()) {//性别
				if(holder.mSexMale.isChecked()){
					ModelUploadBean uploadBean = new ModelUploadBean();
					uploadBean.setTag(holder.mBean.getField());
					uploadBean.setCustom(holder.mBean.getCustom());
					uploadBean.setValue("0");
					values.add(uploadBean);
				}else{
					ModelUploadBean uploadBean = new ModelUploadBean();
					uploadBean.setTag(holder.mBean.getField());
					uploadBean.setCustom(holder.mBean.getCustom());
					uploadBean.setValue("1");
					values.add(uploadBean);
				}

			}
			if (holder.mTextSpinner.isShown()) {//下拉框
				ModelUploadBean uploadBean = new ModelUploadBean();
				uploadBean.setTag(holder.mBean.getField());
				uploadBean.setCustom(holder.mBean.getCustom());
				// The tag holds the chosen id from the prefill or from setSpinnerValue; without
				// it, the first option's id from the bean's data is used, and nothing is added
				// when data is empty or "null".
				if(holder.mTextSpinner.getTag()!=null) {
					uploadBean.setValue(holder.mTextSpinner.getTag().toString());
					values.add(uploadBean);
				}else {
					String data = holder.mBean.getData();
					if (!TextUtils.isEmpty(data)&&!"null".equals(data)) {
						uploadBean.setValue(JSON.parseArray(data, SpinnerBean.class).get(0).getId());
						values.add(uploadBean);
					}
				}
			}

			if (holder.mSpinner.isShown()) {//下拉框
				ModelUploadBean uploadBean = new ModelUploadBean();
				uploadBean.setTag(holder.mBean.getField());
				uploadBean.setCustom(holder.mBean.getCustom());
				if(holder.mSpinner.getSelectedItem()==null){
					String data = holder.mBean.getData();
					if (!TextUtils.isEmpty(data) && "null".equals(data)) {
						uploadBean.setValue(JSON.parseArray(data, SpinnerBean.class).get(0).getId());
						values.add(uploadBean);
					}}else{
					uploadBean.setValue(((SpinnerBean) holder.mSpinner.getSelectedItem()).getId());
					values.add(uploadBean);
				}
			}

			if (holder.mContent.isShown()) {//内容
				ModelUploadBean uploadBean = new ModelUploadBean();
				uploadBean.setTag(holder.mBean.getField());
				uploadBean.setCustom(holder.mBean.getCustom());
				uploadBean.setValue(holder.mContent.getText().toString().trim());
				// The bean's format flag travels with the value so the caller can tell which entry
				// failed its check.
				uploadBean.setFalse(holder.mBean.isFalse());
				values.add(uploadBean);
			}

			if (holder.ml_username.isShown()) {//手机号
				ModelUploadBean uploadBean = new ModelUploadBean();
				uploadBean.setTag(holder.mBean.getField());
				uploadBean.setCustom(holder.mBean.getCustom());
				// Rebuilds the same code-dash-number form that the watcher posts.
				uploadBean.setValue(holder.ml_code.getText().toString().trim().replace("+","")+"-"+holder.ml_username.getText().toString().trim());
				uploadBean.setFalse(holder.mBean.isFalse());
				values.add(uploadBean);
			}

			if(holder.mDatePicker.isShown()){//日期
				ModelUploadBean uploadBean = new ModelUploadBean();
				uploadBean.setTag(holder.mBean.getField());
				uploadBean.setCustom(holder.mBean.getCustom());
				// The month is raised by one and nothing is padded: year Y, month index 4 and day
				// 7 give "Y-5-7 00:00:00".
				String date = holder.mDatePicker.getYear()+"-"+
						(holder.mDatePicker.getMonth()+1)+"-"+holder.mDatePicker.getDayOfMonth()+" 00:00:00";
				Log.e("mylog",date+holder.mBean.getField());
				uploadBean.setValue(date);
				values.add(uploadBean);
			}

			if (holder.mJilian.isShown()){//单位
				ModelUploadBean uploadBean = new ModelUploadBean();
				uploadBean.setTag(holder.mBean.getField());
				uploadBean.setCustom(holder.mBean.getCustom());
				// 取最末一级已选择的行政区域
				Log.e("mylog","44");
				// Uses the deepest shown level whose selected id is not empty and falls back one
				// level at a time; the province level is used as it is. Level three on its
				// placeholder with city "1101" chosen gives "1101". Levels made INVISIBLE or GONE
				// count as not shown.
				if (!holder.mSpinner_jilian3.isShown() && !holder.mSpinner_jilian2.isShown()){
					List<SpinnerBean> shengList = ((SpinnerAdapter)holder.mSpinner_jilian1.getAdapter()).getData();
					uploadBean.setValue(shengList.get(holder.mSpinner_jilian1.getSelectedItemPosition()).getId());
				}else if(!holder.mSpinner_jilian3.isShown()){
					List<SpinnerBean> shiList = ((SpinnerAdapter) holder.mSpinner_jilian2.getAdapter()).getData();
					if (!shiList.get(holder.mSpinner_jilian2.getSelectedItemPosition()).getId().equals("")){
						uploadBean.setValue(shiList.get(holder.mSpinner_jilian2.getSelectedItemPosition()).getId());
					}else {
						List<SpinnerBean> shengList = ((SpinnerAdapter)holder.mSpinner_jilian1.getAdapter()).getData();
						uploadBean.setValue(shengList.get(holder.mSpinner_jilian1.getSelectedItemPosition()).getId());
						Log.e("mylog",shengList.get(holder.mSpinner_jilian1.getSelectedItemPosition()).getId());
					}
				}else {
					// If level three is shown with no selection, or its placeholder is chosen
					// while level two has no selection, the value stays unset and the entry is
					// still added.
					if (holder.mSpinner_jilian3.getSelectedItemPosition()!=-1){
						List<SpinnerBean> quList = ((SpinnerAdapter) holder.mSpinner_jilian3.getAdapter()).getData();
						if (!quList.get(holder.mSpinner_jilian3.getSelectedItemPosition()).getId().equals("")){
							uploadBean.setValue(quList.get(holder.mSpinner_jilian3.getSelectedItemPosition()).getId());
						}else {
							if (holder.mSpinner_jilian2.getSelectedItemPosition()!=-1){
								List<SpinnerBean> shiList = ((SpinnerAdapter) holder.mSpinner_jilian2.getAdapter()).getData();
								if (!shiList.get(holder.mSpinner_jilian2.getSelectedItemPosition()).getId().equals("")){
									uploadBean.setValue(shiList.get(holder.mSpinner_jilian2.getSelectedItemPosition()).getId());
								}else {
									List<SpinnerBean> shengList = ((SpinnerAdapter)holder.mSpinner_jilian1.getAdapter()).getData();
									uploadBean.setValue(shengList.get(holder.mSpinner_jilian1.getSelectedItemPosition()).getId());
									Log.e("mylog",shengList.get(holder.mSpinner_jilian1.getSelectedItemPosition()).getId());
								}
							}

						}

					}
				}
				values.add(uploadBean);
			}
			if (holder.mDateTime.isShown()){
				ModelUploadBean uploadBean = new ModelUploadBean();
				uploadBean.setTag(holder.mBean.getField());
				uploadBean.setCustom(holder.mBean.getCustom());
				// Joins the date text, a space and the time text; a pair that was never picked
				// gives a single space.
				uploadBean.setValue(holder.mDate.getText()+" "+holder.mTime.getText());
				values.add(uploadBean);
			}
		}
		return values;
	}

	public void setSpinnerValue(String position,String id,String name){
		// Called with the result of SortListActivity; the position string indexes holders, so it
		// must name a row that has already been drawn. The tag receives the id that getValues
		// uploads, and nothing is posted here.
		if(!TextUtils.isEmpty(position)&& !TextUtils.isEmpty(position)&& !TextUtils.isEmpty(position)) {
			holders.get(Integer.parseInt(position)).mTextSpinner.setTag(id);
			holders.get(Integer.parseInt(position)).mTextSpinner.setText(name);
		}
	}
	//国家区号
	public void setCountryValue(String position,String telCode,String mr_select_text){
			// Shows the chosen country and code on the mobile row; the number is posted again only
			// when the number box next changes, while getValues reads the new code directly.
			holders.get(Integer.parseInt(position)).mr_select_text.setText(mr_select_text);
			holders.get(Integer.parseInt(position)).ml_code.setText(telCode);
	}

	/**
	 * Binds the views of one inflated row and keeps the bean the row was drawn for, so getValues
	 * can read each row's field name and custom flag.
	 */
	private class ViewHolder {
		private ModelBean mBean;
		private RelativeLayout label_layout;
		private TextView mLabelName;
		private TextView tvExplain;
		private TextView mMustFill;
		private TextView mContent;
		private RadioButton mSexMale;//性别
		private RadioButton mSexFeMale;//性别
		private View mCheckbox;//性别
		private TextView mTextSpinner;//分类
		private Spinner mSpinner;//下拉框
		private Spinner mSpinner_jilian1;//单位机关
		private Spinner mSpinner_jilian2;//单位机关
		private Spinner mSpinner_jilian3;//单位机关
		private DatePicker mDatePicker;//日期
		private TextView mDate;//日期
		private TextView mTime;//时间
		private View mDateTime;//时间
		private View mJilian;//单位
		private TextView mPhoneTishi;

		private LinearLayout mr_select_layout;

		private RelativeLayout mr_select_layout_rela;

		private TextView mr_select_text;
		private TextView ml_code;
		private TextView ml_username;


		/**
		 * Enables or disables every input widget of the row; the layout listener that resizes the
		 * content box is registered only when disabling.
		 */
		public void setEnable(boolean enable){
			//报名结束之后，禁用各项组件
			if(!enable){
				ViewTreeObserver vto = mContent.getViewTreeObserver();
				// After the end of enrollment the disabled content box grows to fit its text once
				// it is over two lines, e.g. 4 lines at 20px high gives (4 + 1.8) * 20 = 116px.
				// The listener removes itself after the first layout pass it sees.
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						mContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);

						if(mContent.getLineCount()>2){
							// The cast requires the content box's parent to be a LinearLayout.
							LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContent.getLayoutParams();
							params.height = (int) ((mContent.getLineCount() + 1.8) * mContent.getLineHeight());
							mContent.setLayoutParams(params);
						}
					}
				});
			}

			mLabelName.setEnabled(enable);
			tvExplain.setEnabled(enable);
			mCheckbox.setEnabled(enable);
			mMustFill.setEnabled(enable);
			mContent.setEnabled(enable);
			mSexMale.setEnabled(enable);
			mSexFeMale.setEnabled(enable);
			mTextSpinner.setEnabled(enable);
			mSpinner.setEnabled(enable);
			mDatePicker.setEnabled(enable);
			mSpinner_jilian1.setEnabled(enable);
			mSpinner_jilian2.setEnabled(enable);
			mSpinner_jilian3.setEnabled(enable);
			mDate.setEnabled(enable);
			mTime.setEnabled(enable);
			mDateTime.setEnabled(enable);
			mJilian.setEnabled(enable);
			mr_select_layout.setEnabled(enable);
			mr_select_layout_rela.setEnabled(enable);
			ml_username.setEnabled(enable);

		}

		public ViewHolder(View convertView, ModelBean bean) {
			// Each view is found by id in the row that was just inflated, so each holder refers
			// only to its own row's views.
			mBean = bean;
			label_layout=(RelativeLayout)convertView.findViewById(R.id.label_layout);
			mLabelName = (TextView) convertView.findViewById(R.id.label_name);
			tvExplain = (TextView)convertView.findViewById(R.id.tv_explain);
			mMustFill = (TextView) convertView.findViewById(R.id.must_fill);
			mContent = (TextView) convertView.findViewById(R.id.content);
			mSexMale = (RadioButton)convertView.findViewById(R.id.sex_male);
			mSexFeMale = (RadioButton)convertView.findViewById(R.id.sex_female);
			mCheckbox = convertView.findViewById(R.id.checkbox);
			mTextSpinner = (TextView)convertView.findViewById(R.id.text_spinner);
			mSpinner = (Spinner)convertView.findViewById(R.id.spinner);
			mSpinner_jilian1 = (Spinner)convertView.findViewById(R.id.spinner_jilian1);
			mSpinner_jilian2 = (Spinner)convertView.findViewById(R.id.spinner_jilian2);
			mSpinner_jilian3 = (Spinner)convertView.findViewById(R.id.spinner_jilian3);
            mDatePicker = (DatePicker)convertView.findViewById(R.id.datePicker);
			mDate = (TextView) convertView.findViewById(R.id.date);
			mTime = (TextView) convertView.findViewById(R.id.time);
			mDateTime = convertView.findViewById(R.id.date_time);
			mJilian = convertView.findViewById(R.id.jilian);
			mPhoneTishi = (TextView)convertView.findViewById(R.id.phone_tishi);
			mr_select_layout= (LinearLayout)convertView.findViewById(R.id.mr_select_layout);
			mr_select_layout_rela= (RelativeLayout)convertView.findViewById(R.id.mr_select_layout_rela);
			mr_select_text= (TextView)convertView.findViewById(R.id.mr_select_text);
			ml_code= (TextView)convertView.findViewById(R.id.ml_code);
			ml_username= (TextView)convertView.findViewById(R.id.ml_username);

		}
	}
}
