/*
 * Lists the extra information sections for one site and lets the user submit them. onCreate reads
 * the site id, eight integer values and an optional enrollment status from the launching intent,
 * then sets the status banner. It fetches the section names over HTTP into pageTagList, which
 * feeds both the list adapter and a static field of Constants. Tapping a section opens either the
 * route screen or a detail screen that receives the same eight integers plus the position and list
 * size. The commit button sends a submit request and, on success, finishes with RESULT_OK for the
 * caller.
 */
package cn.galbetor.qiaob.activity;

import com.bribevan.qiaob.widget.NoScrollListView;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevan.qiaob.adapter.PageTagAdapter;
import cn.galbetor.qiaob.utils.Constants;
import cn.galbetor.qiaob.utils.HttpCallback;
import cn.galbetor.qiaob.utils.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.bribevan.qiaob.R;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 其他材料
 */
public class OtherInfoActivity extends AppActivity {

    private static final String TITLE = "填写其他资料";
    private NoScrollListView mPageTagInfoList;
    private List<String> pageTagList;

    private String siteId;

    /**
     * Each of these eight integers is read from the intent (0 when the extra is absent) and is
     * only forwarded, unchanged, to OtherMsgInfoActivity when a section is tapped.
     */
    private int qiTa;
    private int gongSi;
    private int zuoYe;
    private int gongZuo;
    private int diLi;
    private int jiaoYu;
    private int lianXi;
    private int zhiWu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.galbetor_activity_other_info);
        super.onCreate(savedInstanceState);
        setCustomTitle(TITLE);

        siteId = getIntent().getStringExtra("siteId");
        qiTa = getIntent().getIntExtra("QiTa", 0);
        gongSi = getIntent().getIntExtra("GongSi", 0);
        zuoYe = getIntent().getIntExtra("ZuoYe", 0);
        gongZuo = getIntent().getIntExtra("GongZuo", 0);
        diLi = getIntent().getIntExtra("DiLi", 0);
        jiaoYu = getIntent().getIntExtra("JiaoYu", 0);
        lianXi = getIntent().getIntExtra("LianXi", 0);
        zhiWu = getIntent().getIntExtra("ZhiWu", 0);
        String mEnrollStatusType = getIntent().getStringExtra("enrollStatus");
        String mEnrollStatusR = getIntent().getStringExtra("enrollStatusR");

        TextView mCommit = (TextView) findViewById(R.id.commit);
        mPageTagInfoList = (NoScrollListView) findViewById(R.id.other_pagetage_list);
        LinearLayout mEnrollStatusLayout = (LinearLayout) findViewById(R.id.enroll_status_layout);

        TextView mEnrollStatus = (TextView) findViewById(R.id.enroll_status);
        // The banner and the separator view v are shown only for status strings "-1", "1" or "2";
        // null, empty or any other value hides both. For example, "-1" with reason extra "X"
        // displays the returned text followed by X. A null reason extra is concatenated as the
        // text "null".
        if (!"".equals(mEnrollStatusType) && mEnrollStatusType != null) {
            mEnrollStatusLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.v).setVisibility(View.VISIBLE);
            if ("-1".equals(mEnrollStatusType)) {
                mEnrollStatus.setText("被退回，原因：" + mEnrollStatusR);
            } else if ("1".equals(mEnrollStatusType)) {
                mEnrollStatus.setText("未审批");
            } else if ("2".equals(mEnrollStatusType)) {
                mEnrollStatus.setText("拒绝，原因：" + mEnrollStatusR);
            } else {
                mEnrollStatusLayout.setVisibility(View.GONE);
                findViewById(R.id.v).setVisibility(View.GONE);
            }
        } else {
            mEnrollStatusLayout.setVisibility(View.GONE);
            findViewById(R.id.v).setVisibility(View.GONE);
        }

        // mProgressDialog comes from AppActivity: it is created on first use and shown again if it
        // already exists.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(OtherInfoActivity.this,
                    "", "正在加载...");
        } else {
            mProgressDialog.show();
        }

        HttpUtil.httpGet(this, Constants.CUSCONTENT_GET_OTHERINFO_PAGETAGE_URL +
                "?siteId=" + siteId, new HttpCallback() {
            @Override
            public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
                // The dialog is dismissed before parsing, so it closes even when the data field is
                // malformed.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                try {
                    String jsonObject = obj.getString("data");
                    // The data field holds a JSON array of strings, parsed with fastjson.
                    // Positions in this list are the same positions the click listener below
                    // receives.
                    pageTagList = JSON.parseArray(jsonObject, String.class);

                    // Publishing the list through a static field makes it outlive this activity;
                    // each load replaces the previous list.
                    Constants.PAGETAGE_LIST = pageTagList;

                    PageTagAdapter pageTagAdapter = new PageTagAdapter(OtherInfoActivity.this, pageTagList);
                    mPageTagInfoList.setDivider(true);
                    mPageTagInfoList.setAdapter(pageTagAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Routing depends on the tapped tag's text. The route tag opens RouteActivity with only
        // the site id; every other tag opens OtherMsgInfoActivity with its index and the tag count
        // as end. For example, position 2 of 5 tags sends index 2 and end 5.
        mPageTagInfoList.setOnItemClickListener(new NoScrollListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if ("参访路线".equals(pageTagList.get(position))) {
                    Intent i = new Intent(OtherInfoActivity.this, RouteActivity.class);
                    i.putExtra("siteId", siteId);
                    startActivity(i);
                } else {
                    Intent i = new Intent(OtherInfoActivity.this, OtherMsgInfoActivity.class);
                    i.putExtra("siteId", siteId);
                    i.putExtra("index", position);
                    i.putExtra("QiTa", qiTa);
                    i.putExtra("DiLi", diLi);
                    i.putExtra("GongZuo", gongZuo);

                    Log.e("mylog", gongZuo + "--");
                    i.putExtra("JiaoYu", jiaoYu);
                    i.putExtra("LianXi", lianXi);
                    i.putExtra("ZhiWu", zhiWu);
                    i.putExtra("GongSi", gongSi);
                    i.putExtra("ZuoYe", zuoYe);
                    i.putExtra("end", pageTagList.size());
                    startActivity(i);
                }
            }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission is a GET request carrying siteId and the user id from AppActivity's
                // getQbUserId.
                HttpUtil.httpGet(OtherInfoActivity.this,
                        Constants.CUSCONTENT_SUBMIT_QT_URL + "?siteId=" +
                                siteId + "&qbUserId=" + getQbUserId(), new HttpCallback() {
                            @Override
                            public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
                                // RESULT_OK with no data tells the launching activity that the
                                // submission succeeded, and then this screen closes.
                                OtherInfoActivity.this.setResult(RESULT_OK, null);
                                OtherInfoActivity.this.finish();
                            }

                            @Override
                            public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
                                try {
                                    // On a failure reply the server's message field is shown as a
                                    // toast; if that field is missing, the JSONException is only
                                    // printed.
                                    Toast.makeText(OtherInfoActivity.this, obj.getString("message"), Toast.LENGTH_SHORT)
                                            .show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }
}
