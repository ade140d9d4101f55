/*
 * Lets the user enter an invitation code for a site, or skip it, and records the choice on the
 * server. Commit sends the trimmed, URL-encoded code; skip sends the same request without the
 * invitationCode parameter. On success the screen returns RESULT_OK with the intent it was started
 * with and closes. On a server-side failure it stays open and shows the server's "message" text in
 * a toast.
 */
package cn.galbetor.qiaob.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.galbetor.qiaob.utils.Constants;
import cn.galbetor.qiaob.utils.HttpCallback;
import cn.galbetor.qiaob.utils.HttpUtil;

import com.bribevan.qiaob.R;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationCodeActivity extends AppActivity {

	private static final String TITLE = "填写邀约码";
	private EditText mCode;
	private TextView mCommit, mSkip;
	private String siteId, mInvitationCode;
	/**
	 * The launching intent, kept so it can be returned as the result data; it carries the extras
	 * this screen received, not the code typed here.
	 */
	private Intent intent;

	protected void onCreate(android.os.Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_invitation);
		super.onCreate(savedInstanceState);
		setCustomTitle(TITLE);

		mCode = (EditText) findViewById(R.id.code);
		mCommit = (TextView) findViewById(R.id.commit);
		mSkip = (TextView) findViewById(R.id.skip);

		intent = getIntent();
		siteId = intent.getStringExtra("siteId");
		mInvitationCode = intent.getStringExtra("invitationCode");
		// Prefills the field only when the caller passed a non-null, non-empty code.
		if (mInvitationCode != null && !"".equals(mInvitationCode)) {
			mCode.setText(mInvitationCode);
		}
		mCommit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Surrounding whitespace is dropped, so "  AB12 " is sent as "AB12"; an empty
				// field still sends an empty invitationCode parameter.
				String code = mCode.getText().toString().trim();
				mProgressDialog = ProgressDialog.show(
						InvitationCodeActivity.this, "", "正在加载...");
				// Uri.encode escapes reserved characters, so a space becomes %20 and a "&" in the
				// code cannot split the query.
				String url = Constants.CUSCONTENT_SAVE_INVITATION_CODE_URL
						+ "?siteId=" + siteId + "&qbUserId=" + getQbUserId()
						+ "&invitationCode=" + Uri.encode(code);
				HttpUtil.httpGet(InvitationCodeActivity.this, url,
						new HttpCallback() {
							@Override
							public void doAuthSuccess(
									ResponseInfo<String> result, JSONObject obj) {
								if (mProgressDialog != null
										&& mProgressDialog.isShowing()) {
									mProgressDialog.dismiss();
								}
								// RESULT_OK is what makes the enrollment screen tick its invite
								// step.
								InvitationCodeActivity.this.setResult(
										RESULT_OK, intent);
								InvitationCodeActivity.this.finish();
							}

							@Override
							public void doAuthFailure(
									ResponseInfo<String> result, JSONObject obj) {
								if (mProgressDialog != null
										&& mProgressDialog.isShowing()) {
									mProgressDialog.dismiss();
								}
								// A failure body without "message" throws JSONException; the
								// dialog is already closed, so the user sees no toast.
								try {
									Toast.makeText(
											InvitationCodeActivity.this,
											obj.getString("message"),
											Toast.LENGTH_SHORT).show();
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}

							@Override
							public void doRequestFailure(Exception exception,
									String msg) {
								super.doRequestFailure(exception, msg);
								dismissProgressDialog();
							}
						});
			}
		});
		mSkip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mProgressDialog = ProgressDialog.show(InvitationCodeActivity.this, "", "正在加载...");
				// Same endpoint as commit but with no invitationCode parameter, which is how a
				// skip is recorded.
				String url = Constants.CUSCONTENT_SAVE_INVITATION_CODE_URL
						+ "?siteId=" + siteId + "&qbUserId=" + getQbUserId();
				HttpUtil.httpGet(InvitationCodeActivity.this, url,
						new HttpCallback() {
							@Override
							public void doAuthSuccess(
									ResponseInfo<String> result, JSONObject obj) {
								if (mProgressDialog != null
										&& mProgressDialog.isShowing()) {
									mProgressDialog.dismiss();
								}
								InvitationCodeActivity.this.setResult(
										RESULT_OK, intent);
								InvitationCodeActivity.this.finish();
							}

							// Failure handling matches the commit path: the dialog closes and the
							// server's message is shown.
							@Override
							public void doAuthFailure(
									ResponseInfo<String> result, JSONObject obj) {
								if (mProgressDialog != null
										&& mProgressDialog.isShowing()) {
									mProgressDialog.dismiss();
								}
								try {
									Toast.makeText(
											InvitationCodeActivity.this,
											obj.getString("message"),
											Toast.LENGTH_SHORT).show();
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}

							@Override
							public void doRequestFailure(Exception exception,
									String msg) {
								super.doRequestFailure(exception, msg);
								dismissProgressDialog();
							}
						});
			}
		});
	};
}
