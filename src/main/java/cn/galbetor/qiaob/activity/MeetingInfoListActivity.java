/*
 * Lists a meeting's schedule entries. onCreate does a GET with siteId and the user id and parses
 * data.msgs into EnrollModelBean objects. The list goes into the list field, into the static
 * Constants.ENROLL_MODEL_BEAN_LIST that other screens can read, and into the ListView adapter. A
 * tap routes on the entry's name: "会议资料" opens DataListActivity, and every other entry opens
 * MeetingInfoDetailsActivity, with the bean passed as a Serializable extra. A request failure
 * closes the screen.
 */
package cn.galbetor.qiaob.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.bribevan.qiaob.adapter.OtherInfoDetailAdapter;
import cn.galbetor.qiaob.bean.EnrollModelBean;
import cn.galbetor.qiaob.utils.Constants;
import cn.galbetor.qiaob.utils.HttpCallback;
import cn.galbetor.qiaob.utils.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.bribevan.qiaob.R;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**会议详情展示列表*/
public class MeetingInfoListActivity extends AppActivity {
	private static final String TITLE = "会议行程";

	/** 会议详情列表 */
	private ListView mMeetingInfoList;
	//存放会议详情列表中的点击事件所需使用的url
	private List<EnrollModelBean> list;
	private String siteId;
	
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_meeting_info);
		super.onCreate(savedInstanceState);
		findViews();
		setCustomTitle(TITLE);
		siteId = getIntent().getStringExtra("siteId");
		// Reuses the base activity's dialog if one already exists instead of creating another.
		if(mProgressDialog==null){
			mProgressDialog = ProgressDialog.show(MeetingInfoListActivity.this, "","正在加载...");
		}else{
			mProgressDialog.show();
		}
		
		// siteId is appended directly after the constant, so the constant must already end with
		// the query key.
		HttpUtil.httpGet(MeetingInfoListActivity.this, Constants.CUSCONTENT_MYSITE_URL+siteId+"&qbUserId="+getQbUserId(),
				new HttpCallback() {

					@Override
					public void doAuthSuccess(ResponseInfo<String> result,JSONObject obj) {
						if(mProgressDialog!=null&&mProgressDialog.isShowing()){
							mProgressDialog.dismiss();
						}
						try {
							// status and opinion are read but discarded; if either is missing,
							// getInt or getString throws, and the list is never set.
							obj.getJSONObject("data").getInt("status");
							obj.getJSONObject("data").getString("opinion");
							String jsonObject = obj.getJSONObject("data").getString("msgs");
							list = JSON.parseArray(jsonObject, EnrollModelBean.class);
							// The shared static list is overwritten on every successful load.
							Constants.ENROLL_MODEL_BEAN_LIST = list;
							OtherInfoDetailAdapter mAdapter = new OtherInfoDetailAdapter(MeetingInfoListActivity.this, list);
							mMeetingInfoList.setAdapter(mAdapter);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						
					}
					@Override
					public void doRequestFailure(Exception exception, String msg) {
						super.doRequestFailure(exception, msg);
						finish();
					}

				});
		
		mMeetingInfoList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
				// Rows exist only once the adapter is set, so list is non-null when a click
				// arrives.
				if("会议资料".equals(list.get(position).getName())){
					Intent i = new Intent(MeetingInfoListActivity.this, DataListActivity.class);
					i.putExtra("bean", (Serializable)list.get(position));
					startActivity(i);
				}else{
					Intent i = new Intent(MeetingInfoListActivity.this, MeetingInfoDetailsActivity.class);
					i.putExtra("bean", (Serializable)list.get(position));
					startActivity(i);
				}
			}
				
			});
		
	}


	private void findViews() {
		mMeetingInfoList = (ListView) findViewById(R.id.meeting_info_list);
		mMeetingInfoList.setSelector(R.drawable.hide_listview_yellow_selector);
	}
}
