/*
 * Shows a site's enrollment notice in a WebView and records that the user has read it. The notice
 * HTML is loaded on create. Pressing the read button calls the save endpoint with siteId and the
 * user id, and on success the activity returns RESULT_OK and closes. When the "readed" extra is
 * "1", the button is disabled and greyed out.
 */
package cn.galbetor.qiaob.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.galbetor.qiaob.utils.Constants;
import cn.galbetor.qiaob.utils.HttpCallback;
import cn.galbetor.qiaob.utils.HttpUtil;

import com.bribevan.qiaob.R;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

public class ReadEnrollActivity extends AppActivity {
	private static final String TITLE = "报名须知";
	private TextView mReadAlready;
	private WebView mRegNotice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_read_enroll);
		super.onCreate(savedInstanceState);
		findViews();
		setCustomTitle(TITLE);
		
		String  readed = getIntent().getStringExtra("readed");
		// Only the exact string "1" counts as already read; a missing extra leaves the button
		// enabled.
		if("1".equals(readed)){
			mReadAlready.setEnabled(false);
			mReadAlready.setBackgroundColor(Color.LTGRAY);
		}
		final String siteId = this.getIntent().getStringExtra("siteId");
		mProgressDialog = ProgressDialog.show(ReadEnrollActivity.this, "", "正在加载...");
		String url = Constants.CUSCONTENT_GETENROLL_NOTICE_URL + "?siteId=" + siteId;
		HttpUtil.httpGet(this, url, new HttpCallback() {
			@Override
			public void doAuthSuccess(ResponseInfo<String> result,
					JSONObject obj) {
				// The dialog is dismissed before parsing, so a malformed response leaves an empty
				// page rather than a stuck dialog.
				if (mProgressDialog != null
						&& mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				try {
					JSONObject jsonObject = obj.getJSONObject("data");
					// The notice HTML comes from data.regNotice. A missing field throws, which is
					// printed, and the page stays blank.
					mRegNotice.loadDataWithBaseURL("http://notice.example", jsonObject.getString("regNotice"), "text/html", "utf-8", null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void doRequestFailure(Exception exception, String msg) {
				dismissProgressDialog();
				super.doRequestFailure(exception, msg);
			}
		});
		mReadAlready.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// No dialog is shown for this call; if it fails, the activity simply stays open.
				HttpUtil.httpGet(ReadEnrollActivity.this, Constants.CUSCONTENT_SAVEENROLL_NOTICE_URL + "?siteId=" + siteId + "&qbUserId=" + getQbUserId(),
						new HttpCallback() {
							@Override
							public void doAuthSuccess(
									ResponseInfo<String> result, JSONObject obj) {
								// The launching intent is sent back as the result data, so the
								// caller receives its own extras again.
								Intent intent = getIntent();
								setResult(RESULT_OK, intent);
								finish();
							}
						});
			}
		});
	}

	private void findViews() {
		mReadAlready = (TextView) findViewById(R.id.read_already);
		mRegNotice = (WebView) findViewById(R.id.regNotice);
	}

}
