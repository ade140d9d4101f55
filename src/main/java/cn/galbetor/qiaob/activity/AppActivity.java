package cn.galbetor.qiaob.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.multipart.content.AbstractContentBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.IdentityHashMap;

import cn.galbetor.qiaob.utils.HttpCallback;
import cn.galbetor.qiaob.utils.HttpUtil;

/**
 * Base of the meeting-registration screens. Subclasses set their layout before super.onCreate; it
 * must hold the title bar (title, backButton, collection).
 */
public class AppActivity extends FragmentActivity {
    /** Header of the JSON posts. */
    public static JSONObject REQUEST_HEADER = new JSONObject();
    public ProgressDialog mProgressDialog;
    protected ImageView mCollection;
    private TextView mTitle;

    static {
        try {
            REQUEST_HEADER.put("Content-Type", "application/json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = findViewById(R.id.title);
        mCollection = findViewById(R.id.collection);
        View back = findViewById(R.id.backButton);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected void setCustomTitle(String title) {
        if (mTitle != null) mTitle.setText(title);
    }

    /** The user's qbNumber, or null when nobody is logged in. */
    public static String getQbUserId() {
        return App.currentUser == null ? null : App.currentUser.qbNumber;
    }

    protected void httpPost(Context context, String url, JSONObject body, HttpCallback callback) {
        HttpUtil.httpPost(context, url, body, REQUEST_HEADER, callback);
    }

    protected void httpUpload(String url, JSONObject body, IdentityHashMap<String, AbstractContentBody> files, HttpCallback callback) {
        HttpUtil.httpUpload(url, body, files, callback);
    }

    /** Closes the loading dialog if it shows. */
    protected void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    /** A submission that failed: the loading dialog closes and the user is told. */
    protected void submitFailed() {
        dismissProgressDialog();
        Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
    }

    /** A request whose failure, answered or not, closes the loading dialog. */
    protected class LoadCallback extends HttpCallback {
        @Override
        public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
            failed();
        }

        @Override
        public void doRequestFailure(Exception exception, String msg) {
            super.doRequestFailure(exception, msg);
            failed();
        }

        protected void failed() {
            dismissProgressDialog();
        }
    }

    /** A submission whose failure, answered or not, is told as {@link #submitFailed()}. */
    protected class SubmitCallback extends LoadCallback {
        @Override
        protected void failed() {
            submitFailed();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
