/*
 * Shows a user's enrollment record for one site: its review status and a list of enrollment
 * sections, each of which opens its own screen. onCreate fetches the record over HTTP, maps the
 * numeric status to the banner and keeps the returned groupId. It stores the parsed section list
 * both in the list field used by the click listener and in a static field of Constants. When the
 * status is approved and groupId is not "0", a modal dialog offers to join that group through the
 * ECSDK group manager. The static isStart flag is true from onCreate until onDestroy, and any new
 * intent delivered to a live instance closes it.
 */
package cn.galbetor.qiaob.activity;

import com.bribevan.qiaob.widget.NoScrollListView;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevan.qiaob.adapter.OtherInfoDetailAdapter;
import cn.galbetor.qiaob.bean.EnrollModelBean;
import cn.galbetor.qiaob.utils.Constants;
import cn.galbetor.qiaob.utils.HttpCallback;
import cn.galbetor.qiaob.utils.HttpUtil;
import com.bribevan.qiaob.utils.ToolsUtil;

import com.alibaba.fastjson.JSON;
import com.bribevan.qiaob.R;
import com.lidroid.xutils.http.ResponseInfo;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherInfoDetailsActivity extends AppActivity {

    private static final String TITLE = "报名资料";
    private NoScrollListView mPageTageInfoList;
    private LinearLayout mEnrollStatusLayout;

    private String siteId;
    private TextView mEnrollStatus;
    /**
     * Assigned from the response before the status check, so it is already set when showSucess
     * reads it in the join handler.
     */
    private String groupId;
    private ECGroupManager groupManager;
    /**
     * This is a single static flag shared by all instances: each onCreate sets it and each
     * onDestroy clears it.
     */
    public static boolean isStart = false;

    /**
     * Holds the sections from the response's msgs array. Item clicks index into it, so a tapped
     * position maps to the same entry the adapter shows.
     */
    private List<EnrollModelBean> list;

    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.galbetor_activity_other_info_details);
        super.onCreate(savedInstanceState);
        setCustomTitle(TITLE);
        isStart = true;

        // The ECDevice group manager is used only by the join dialog.
        groupManager = ECDevice.getECGroupManager();
        siteId = getIntent().getStringExtra("siteId");

        mPageTageInfoList = (NoScrollListView) findViewById(R.id.other_pagetage_list);
        mEnrollStatus = (TextView) findViewById(R.id.enroll_status);
        mEnrollStatusLayout = (LinearLayout) findViewById(R.id.enroll_status_layout);

        mPageTageInfoList.setDivider(true);

        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(OtherInfoDetailsActivity.this,
                    "", "正在加载...");
        } else {
            mProgressDialog.show();
        }
        // siteId is appended directly after the URL constant with no parameter name of its own,
        // and the user id follows as &qbUserId.
        HttpUtil.httpGet(this, Constants.CUSCONTENT_GET_URL + siteId + "&qbUserId=" + getQbUserId(), new HttpCallback() {

            @Override
            public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {

                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                try {
                    // All of these fields are read from the data object. If status, opinion or
                    // groupId is missing, a JSONException skips the rest, so the list never gets
                    // an adapter.
                    int status = obj.getJSONObject("data").getInt("status");
                    String opinion = obj.getJSONObject("data").getString("opinion");
                    groupId = obj.getJSONObject("data").getString("groupId");
                    // Status mapping: -1 (returned) and 2 (refused) show the opinion text, and 0
                    // shows "not submitted"; all three show the banner. Status 1 (under review)
                    // and 3 (approved) set text but hide the banner. Any other value leaves the
                    // banner as the layout defines it.
                    if (status == -1) {
                        mEnrollStatusLayout.setVisibility(View.VISIBLE);
                        mEnrollStatus.setText("回退，原因：" + opinion);
                    } else if (status == 2) {
                        mEnrollStatusLayout.setVisibility(View.VISIBLE);
                        mEnrollStatus.setText("拒绝，原因：" + opinion);
                    } else if (status == 0) {
                        mEnrollStatusLayout.setVisibility(View.VISIBLE);
                        mEnrollStatus.setText("未提交");
                    } else if (status == 1) {
                        mEnrollStatus.setText("未审核");
                        mEnrollStatusLayout.setVisibility(View.GONE);
                    } else if (status == 3) {
                        mEnrollStatus.setText("审核通过");
                        mEnrollStatusLayout.setVisibility(View.GONE);
                        //groupId不等于0，调会议群弹框
                        if (!"0".equals(groupId)) {
                            showSucess();
                        }
                    }
                    // msgs is an array of objects that fastjson maps onto EnrollModelBean; only
                    // getName is used here, for routing.
                    String jsonObject = obj.getJSONObject("data").getString("msgs");
                    list = JSON.parseArray(jsonObject, EnrollModelBean.class);

                    // This static copy outlives the activity and is replaced on every successful
                    // load.
                    Constants.ENROLL_MODEL_BEAN_LIST = list;

                    OtherInfoDetailAdapter pageTagAdapter = new OtherInfoDetailAdapter(OtherInfoDetailsActivity.this, list);
                    mPageTageInfoList.setAdapter(pageTagAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void doRequestFailure(Exception exception, String msg) {
                super.doRequestFailure(exception, msg);
                // After the base failure handling runs, the screen closes.
                finish();
            }
        });

        mPageTageInfoList.setOnItemClickListener(new NoScrollListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent;
                // Routing depends on each section's name. The notice, basic info, e-ticket,
                // arrival/departure and route sections each open a dedicated activity, and any
                // other name opens OtherMsgInfoDetailActivity. Where index and end are sent, they
                // carry the tapped position and the list size; for example, position 3 of 6 gives
                // index 3 and end 6.
                if ("报名须知".equals(list.get(position).getName())) {
                    intent = new Intent(OtherInfoDetailsActivity.this, ReadEnrollActivity.class);
                    intent.putExtra("siteId", siteId);
                } else if ("基本信息".equals(list.get(position).getName())) {
                    intent = new Intent(OtherInfoDetailsActivity.this, CommonInfoActivity.class);
                    intent.putExtra("siteId", siteId);
                    intent.putExtra("index", position);
                    intent.putExtra("end", list.size());
                    // The isShenHe extra with value 1 is sent only on the basic info route.
                    intent.putExtra("isShenHe", 1);
                } else if ("电子门票".equals(list.get(position).getName())) {
                    intent = new Intent(OtherInfoDetailsActivity.this, ElectronTicketActivity.class);
                    intent.putExtra("siteId", siteId);
                } else if ("抵离信息".equals(list.get(position).getName())) {
                    intent = new Intent(OtherInfoDetailsActivity.this, OtherMsgInfoActivity.class);
                    intent.putExtra("siteId", siteId);
                    intent.putExtra("index",  position);
                    intent.putExtra("end", list.size());
                    // The type extra with value 1 is sent only on the arrival/departure route to
                    // OtherMsgInfoActivity.
                    intent.putExtra("type", 1);
                } else if ("参访路线".equals(list.get(position).getName())) {
                    intent = new Intent(OtherInfoDetailsActivity.this, RouteActivity.class);
                    intent.putExtra("index", position);
                    intent.putExtra("end",list.size());
                    intent.putExtra("siteId", siteId);

                } else {
                    intent = new Intent(OtherInfoDetailsActivity.this, OtherMsgInfoDetailActivity.class);
                    intent.putExtra("siteId", siteId);
                    intent.putExtra("index", position);
                    intent.putExtra("end",list.size());
                }
                startActivity(intent);

            }
        });
    }

    /**
     * A new intent delivered to this live instance closes it instead of reloading the record;
     * whether a new intent arrives here depends on how the activity is launched.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared flag when this instance is destroyed.
        isStart = false;
    }

    /**
     * Builds a modal join-group prompt from a shared popup layout. Button one requests to join
     * groupId, and button two only cancels.
     */
    private void showSucess() {
        View view = getLayoutInflater().inflate(R.layout.galbetor_layout_popupwindow, null);
        TextView mPopText = (TextView) view.findViewById(R.id.popup_text);
        Button mPopBtnOne = (Button) view.findViewById(R.id.popup_btn_one);
        Button mPopBtnTwo = (Button) view.findViewById(R.id.popup_btn_two);
        mPopText.setText("是否加入会议群");
        mPopBtnOne.setText("加入");
        mPopBtnTwo.setText("取消");
        final Dialog builder = new Dialog(OtherInfoDetailsActivity.this);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(view);
        // Returning true consumes every key event, including Back. Together with
        // setCanceledOnTouchOutside(false), this means the dialog closes only through its two
        // buttons.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        mPopBtnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String title = "新报名申请加入";
                // joinGroup is asynchronous: the title is sent as the reason for the request, and
                // the result arrives later in this listener.
                groupManager.joinGroup(groupId, title, new ECGroupManager.OnJoinGroupListener() {
                    @Override
                    public void onJoinGroupComplete(ECError error, String s) {
                        // Either code counts as a successful request awaiting admin review. Any
                        // other code shows a failure toast and logs the code.
                        if (error.errorCode == 200 || error.errorCode == 590017) {
                            Toast.makeText(OtherInfoDetailsActivity.this, "申请加入群组成功，请等待管理员审核", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(OtherInfoDetailsActivity.this, "申请群组申请失败", Toast.LENGTH_SHORT).show();
                            Log.e("ECSDK_Demo", "join group fail , errorCode=" + error.errorCode);
                        }
                    }
                });
                // The dialog closes right after the request is sent, not when the result arrives,
                // so the result toast appears over the activity.
                builder.cancel();
            }
        });
        mPopBtnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();
            }
        });
        Window window = builder.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // The width is 90% of element 0 returned by ToolsUtil.getScreenWH, truncated to int; for
        // example, 1080 gives 972.
        lp.width = (int) (ToolsUtil.getScreenWH(OtherInfoDetailsActivity.this)[0] * 0.90);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // This later gravity call replaces the BOTTOM gravity set above, so the dialog is centred.
        builder.getWindow().setGravity(Gravity.CENTER);
        builder.show();
        // Although it is set after show, this setting still applies to outside taps for the rest
        // of the dialog's life.
        builder.setCanceledOnTouchOutside(false);
    }

}
