/*
 * Lists the current user's tickets and opens one ticket's detail screen on tap. onCreate shows a
 * progress dialog and requests the user's enroll-success list. The success callback turns the
 * response's "data" array into TicketBean objects, binds them through TicketListAdapter and wires
 * the row clicks. Each of the three callback paths dismisses the dialog.
 */
package cn.galbetor.qiaob.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.galbetor.qiaob.adapter.TicketListAdapter;
import com.bribevan.qiaob.entity.TicketBean;
import cn.galbetor.qiaob.utils.Constants;
import cn.galbetor.qiaob.utils.HttpCallback;
import cn.galbetor.qiaob.utils.HttpUtil;

import com.alibaba.fastjson.JSONArray;
import com.bribevan.qiaob.R;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketListActivity extends AppActivity {

	private static final String TITLE = "电子票";
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_ticket_list);
		super.onCreate(savedInstanceState);
		setCustomTitle(TITLE);
		mListView = (ListView) findViewById(R.id.list);
		mProgressDialog = ProgressDialog.show(this, "", "正在加载...");
		// size=10000 asks for one large page so the whole list arrives in a single request; this
		// screen does no paging.
		String merollUrl = Constants.CONFERENCE_ENROLLSUCCESS_URL + "?size=10000&qbUserId=" + getQbUserId();
		HttpUtil.httpGet(this, merollUrl, new HttpCallback() {

			@Override
			public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
				try {
					if (mProgressDialog != null && mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();
					}
					// The same list backs both the adapter and the click listener, so a row's
					// position indexes straight into it. A missing "data" key throws JSONException
					// and leaves the ListView without an adapter, with the dialog already
					// dismissed.
					List<TicketBean> list = JSONArray.parseArray(obj.getString("data"), TicketBean.class);
					mListView.setAdapter(new TicketListAdapter(TicketListActivity.this, list));
					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Intent intent = new Intent(TicketListActivity.this, ElectronTicketActivity.class);
							// Only the tapped ticket's siteId is handed to the ticket screen.
							intent.putExtra("siteId", list.get(position).getSiteId());
							startActivity(intent);
						}
					});
					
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

			@Override
			public void doRequestFailure(Exception exception, String msg) {
				// The dialog is dismissed before the base callback handles the failure.
				dismissProgressDialog();
				super.doRequestFailure(exception, msg);
			}
		});
	}
}
