/*
 * Shows a site's enrollment entries and lets the user submit them all. onCreate reads siteId from
 * the launching intent, fetches the entries for that site and the current user, and binds them to
 * the list. The commit button sends a second request and, on success, moves on to the audit status
 * page for the same site. The loading dialog opened at start is dismissed in each of the three
 * load callbacks, whether the request succeeds, is rejected or fails outright.
 */
package cn.galbetor.qiaob.activity;

import com.bribevan.qiaob.widget.NoScrollListView;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.galbetor.qiaob.adapter.AllInfoAdapter;
import com.bribevan.qiaob.entity.InfoBean;
import cn.galbetor.qiaob.utils.Constants;
import cn.galbetor.qiaob.utils.HttpCallback;
import cn.galbetor.qiaob.utils.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.bribevan.qiaob.R;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllInfoActivity extends AppActivity {
	private final static String TITLE = "报名信息";
	private NoScrollListView mListView;
	private View mCommit;
	/**
	 * Kept as a field because the commit click handler builds its URL from it after onCreate has
	 * returned.
	 */
	private String siteId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_all_info);
		super.onCreate(savedInstanceState);
		setCustomTitle(TITLE);
		mListView = (NoScrollListView)findViewById(R.id.list);
		mCommit = findViewById(R.id.commit);
		mProgressDialog = ProgressDialog.show(AllInfoActivity.this, "", "正在加载...");
		
		siteId = getIntent().getStringExtra("siteId");
		// Example: siteId 12 and user 7 give CUSMODEL_GETENROLL_URL?siteId=12&qbUserId=7.
		String url = Constants.CUSMODEL_GETENROLL_URL + "?siteId=" + siteId + "&qbUserId=" + getQbUserId();
		HttpUtil.httpGet(AllInfoActivity.this, url, new HttpCallback() {
			@Override
			public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
				if(mProgressDialog!=null && mProgressDialog.isShowing()){
                    mProgressDialog.dismiss();
                }
				try {
					// "data" holds a JSON array string that fastjson maps onto InfoBean objects; a
					// missing field throws JSONException, which is only logged, and the list stays
					// empty.
					String jsonObject = obj.getString("data");
					
					List<InfoBean> list = JSON.parseArray(jsonObject, InfoBean.class);
					
					mListView.setAdapter(new AllInfoAdapter(AllInfoActivity.this, list));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
				if(mProgressDialog!=null && mProgressDialog.isShowing()){
                    mProgressDialog.dismiss();
                }
			}
			
			@Override
			public void doRequestFailure(Exception exception, String msg) {
				super.doRequestFailure(exception, msg);
				if(mProgressDialog!=null && mProgressDialog.isShowing()){
                    mProgressDialog.dismiss();
                }
			}
		});
		
		mCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = Constants.CUSCONTENT_SUBMIT_ALL_URL + "?siteId=" + siteId + "&qbUserId=" + getQbUserId();
				
				// Only success is handled here; other outcomes fall to HttpCallback's own handling
				// and the page stays open, so commit can be pressed again.
				HttpUtil.httpGet(AllInfoActivity.this, url, new HttpCallback() {
					@Override
					public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
						Intent i = new Intent(AllInfoActivity.this, AuditConditionActivity.class);
						i.putExtra("siteId", siteId);
						startActivity(i);
						finish();
					}
				});
			}
		});
	}
}
