/*
 * Shows a site's visit routes and lets the user either submit one chosen route or move on to the
 * next enrollment step. onCreate first requests the user's enrollment status and, only inside that
 * reply, requests the route list, so the second call depends on the first's data. Status "1" hides
 * the commit button, shows next and builds a RouteAdapter with false; any other status hides next
 * and passes true. Commit saves the adapter's checked route id and returns RESULT_OK. Next walks
 * on through Constants.ENROLL_MODEL_BEAN_LIST using the index and end extras.
 */
package cn.galbetor.qiaob.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.bribevan.qiaob.widget.NoScrollListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galbetor.qiaob.adapter.RouteAdapter;
import cn.galbetor.qiaob.bean.RouteBean;
import cn.galbetor.qiaob.bean.SignUpBean;
import cn.galbetor.qiaob.utils.Constants;
import cn.galbetor.qiaob.utils.HttpCallback;
import cn.galbetor.qiaob.utils.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bribevan.qiaob.R;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteActivity extends  AppActivity{
	private static final String TITLE = "选择会议子路线";
	/**
	 * Kept as a field so the commit callback can hand the launching intent back through setResult.
	 */
	private Intent intent;
	private TextView mCommit;
	/**
	 * Position of this step in Constants.ENROLL_MODEL_BEAN_LIST, from the "index" extra,
	 * defaulting to 0.
	 */
	private Integer index;
	/**
	 * Number of steps; index == end - 1 marks this as the last one.
	 */
	private int end;
	private TextView mNext;
	private RouteAdapter mAdapter;
	private NoScrollListView mRouteList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_route);
		super.onCreate(savedInstanceState);
		setCustomTitle(TITLE);
		intent = getIntent();
		index = intent.getIntExtra("index", 0);
		end = intent.getIntExtra("end", 0);
		final String siteId = intent.getStringExtra("siteId");
		mRouteList = (NoScrollListView) findViewById(R.id.route_list);
		mNext = (TextView) findViewById(R.id.next);
		
		// The first reply dismisses this dialog before the route request starts, so the inner
		// callbacks' isShowing checks find it already gone.
		mProgressDialog = ProgressDialog.show(RouteActivity.this, "", "正在加载...");
		 // Built by plain concatenation, so a missing siteId extra puts the literal text "null"
		 // into the query.
		 String url = Constants.GET_ENROLL_STATUS_URL+"?siteId="+siteId+"&qbUserId="+getQbUserId();
		 HttpUtil.httpGet(RouteActivity.this, url, new HttpCallback() {
			@Override
			public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
				if (mProgressDialog != null && mProgressDialog.isShowing() ) {
		        	mProgressDialog.dismiss();
		        }
				String jsonObjectData;
				try {
					jsonObjectData = obj.getString("data");
					// Final so the inner route callback can read its enrollment status after this
					// method returns.
					final SignUpBean bean = JSON.parseObject(jsonObjectData, SignUpBean.class);
					String url = Constants.CUSCONTENT_GET_VISIT_ROUTE_URL+"?siteId="+siteId+"&qbUserId="+AppActivity.getQbUserId();
					HttpUtil.httpGet(RouteActivity.this, url, new HttpCallback() {
						@Override
						public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
							if (mProgressDialog != null && mProgressDialog.isShowing() ) {
					        	mProgressDialog.dismiss();
					        }
							try {
								String data = obj.getString("data");
								List<RouteBean> list = JSONArray.parseArray(data, RouteBean.class);
								// Calling equals on the constant means a null status simply takes
								// the else branch, showing commit and passing true to the adapter.
								if ("1".equals(bean.getEnrollStatus())) {
									mCommit.setVisibility(View.GONE);
									mNext.setVisibility(View.VISIBLE);
									mAdapter = new RouteAdapter(RouteActivity.this, list, false);
								} else {
									mNext.setVisibility(View.GONE);
									mAdapter = new RouteAdapter(RouteActivity.this, list, true);
								}
								// The adapter is only set here; while it is null, commit shows the
								// choose-a-route toast instead of sending anything.
								mRouteList.setAdapter(mAdapter);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						@Override
						public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
							if (mProgressDialog != null && mProgressDialog.isShowing() ) {
					        	mProgressDialog.dismiss();
					        }
							try {
								// The toast text is the reply's "message" field; if that field is
								// missing, the JSONException is only printed and nothing is shown.
								Toast.makeText(RouteActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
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
			@Override
			public void doRequestFailure(Exception exception, String msg) {
				if (mProgressDialog != null && mProgressDialog.isShowing() ) {
		        	mProgressDialog.dismiss();
		        }
				// Dismisses first, then leaves the rest of request-failure handling to
				// HttpCallback.
				super.doRequestFailure(exception, msg);
			}
		});
		mNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: with end = 3, index 2 is the last step, so the screen just closes
				// without opening another.
				if (index==end-1) {
					finish();
				} else {
					// Otherwise the name of entry index + 1 picks the next screen, so the list
					// must hold at least index + 2 entries; index 0 looks at entry 1.
					if ("电子门票".equals(Constants.ENROLL_MODEL_BEAN_LIST.get(index+1).getName())) {
						Intent mIntent = new Intent(RouteActivity.this,ElectronTicketActivity.class);
						mIntent.putExtra("siteId", siteId);
						startActivity(mIntent);
					} else if ("抵离信息".equals(Constants.ENROLL_MODEL_BEAN_LIST.get(index+1).getName())) {
						Intent intent = new Intent(RouteActivity.this,OtherMsgInfoActivity.class);
						intent.putExtra("siteId", siteId);
						intent.putExtra("index", index+1);
						intent.putExtra("end", end);
						// Only this branch adds "type" 1; the ticket screen gets siteId alone,
						// without index or end.
						intent.putExtra("type", 1);
						startActivity(intent);
					} else if ("基本信息".equals(Constants.ENROLL_MODEL_BEAN_LIST.get(index+1).getName())) {
						Intent mIntent = new Intent(RouteActivity.this,CommonInfoActivity.class);
						mIntent.putExtra("siteId", siteId);
						mIntent.putExtra("index", index+1);
						mIntent.putExtra("end", end);
						startActivity(mIntent);
					} else {
						Intent intent = new Intent(RouteActivity.this,OtherMsgInfoDetailActivity.class);
						intent.putExtra("siteId", siteId);
						intent.putExtra("index", index+1);
						intent.putExtra("end", end);
						startActivity(intent);
					}
					// Finishing after the start keeps this step off the back stack, so back does
					// not return to it.
					finish();
				}
			}
		});
		mCommit = (TextView) findViewById(R.id.commit);
		mCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getChecked returning null means no route is selected yet, which leads to the
				// toast below.
				if (mAdapter != null && mAdapter.getChecked()!=null) {
					String url = Constants.CUSCONTENT_SAVE_VISIT_ROUTE_URL+"?siteId="+siteId+"&qbUserId="+AppActivity.getQbUserId()+"&visitRoute="+mAdapter.getChecked().getId();
					HttpUtil.httpGet(RouteActivity.this, url, new HttpCallback() {
						@Override
						public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
							// Sends back the same intent this screen was started with, marked
							// RESULT_OK.
							setResult(Activity.RESULT_OK, intent);
							finish();
						}
						@Override
						public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
							try {
								Toast.makeText(RouteActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
				} else {
					Toast.makeText(RouteActivity.this, "请选择路线", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
