/*
 * Shows the content of one EnrollModelBean received as the "bean" extra. The screen takes its
 * title from the bean's name, does a GET on the bean's selectUrl and renders the response's "data"
 * HTML in a WebView. The read_already view of the layout is hidden here.
 */
package cn.galbetor.qiaob.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.galbetor.qiaob.bean.EnrollModelBean;
import cn.galbetor.qiaob.utils.HttpCallback;
import cn.galbetor.qiaob.utils.HttpUtil;

import com.bribevan.qiaob.R;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

public class MeetingInfoDetailsActivity extends AppActivity {
	private TextView mReadAlready;
	private WebView mRegNotice;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_read_enroll);
		super.onCreate(savedInstanceState);
		findViews();
		// The caller must put a bean in the Intent; without it, getName throws
		// NullPointerException.
		EnrollModelBean bean=(EnrollModelBean) getIntent().getSerializableExtra("bean");
		
		mReadAlready.setVisibility(View.GONE);
		setCustomTitle(bean.getName());
		
		HttpUtil.httpGet(MeetingInfoDetailsActivity.this, bean.getSelectUrl(), new HttpCallback() {
			
			@Override
			public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
				// The dialog belongs to the base activity and is not created here, so the null and
				// showing checks guard the dismiss.
				if(mProgressDialog!=null&&mProgressDialog.isShowing()){
					mProgressDialog.dismiss();
				}
				try {
					// The HTML is loaded against a base URL so that relative links and images
					// resolve, and it is decoded as UTF-8.
					mRegNotice.loadDataWithBaseURL("http://conf.meeting.example", obj.getString("data"), "text/html" ,"utf-8" ,null);	
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
				if(mProgressDialog!=null&&mProgressDialog.isShowing()){
					mProgressDialog.dismiss();
				}
			}
		});
		
	}
	
	private void findViews(){
		mReadAlready=(TextView) findViewById(R.id.read_already);
		mRegNotice=(WebView) findViewById(R.id.regNotice);
		
	}

	
	
}
