/*
 * Shows a form of fields fetched for a site, lets the user fill it in and submits it. loadData
 * requests the form for siteId under the "jbxx" type and builds a ModelListAdapter from the reply.
 * That adapter is the state the commit button, the back handling and upLoadInfo all read, and it
 * stays null until loading succeeds. Submitting first checks required fields; then upLoadInfo
 * turns the adapter's values into attribute maps, checks the arrival/leave pair, uploads any
 * pending pictures and only then posts the info, reporting back through a RequestCallback on the
 * main thread. Touches outside a focused EditText hide the keyboard.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.DialogUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.ModelListAdapter;
import com.bribevan.qiaob.base.AppActivity;
import com.bribevan.qiaob.entity.BaseEntity;
import com.bribevan.qiaob.entity.MeetingUploadImgBean;
import com.bribevan.qiaob.entity.ModelUploadBean;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.widget.NoScrollListView;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonInfoActivity extends AppActivity {

    private TitleBar mTitleBar;
    private TextView mTvOtherExplain;
    private NoScrollListView mModelList;
    private TextView mCommit;
    private Intent intent;
    /**
     * Read from the launching intent's "siteId" extra and passed to the form request, both uploads
     * and the adapter; it is null if the activity was started without that extra.
     */
    private String siteId;
    /**
     * Null until the form loads; backConfirm checks it to decide between asking for confirmation
     * and simply finishing.
     */
    private ModelListAdapter modelListAdapter;

    @Override
    protected void initVariables() {
        super.initVariables();
        intent = getIntent();
        siteId = intent.getStringExtra("siteId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.galbetor_activity_common_info);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        //使用ImmersionBar为一个View设置paddingTop,避免TitleBar与状态栏重叠
        ImmersionBar.with(this)
                .transparentStatusBar()             //透明状态栏，不写默认透明色
                .titleBar(mTitleBar)           //解决状态栏和布局重叠问题，任选其一
                .statusBarDarkFont(true)
                .init();
        mTvOtherExplain = (TextView) findViewById(R.id.tv_other_explain);

        mModelList = (NoScrollListView) findViewById(R.id.model_list);
        mModelList.setDivider(false);
        mCommit = (TextView) findViewById(R.id.commit);
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is created only after loadData succeeds, so a tap here before the
                // form has loaded, or after loading failed, finds a null adapter and does nothing.
                if (modelListAdapter != null && modelListAdapter.checkMustFilled()) {
                    // Both upload callbacks dismiss this dialog. On success the screen closes; on
                    // error it stays open so the user can tap again.
                    showLoadingDialog("正在上传，请稍后！");
                    upLoadInfo(new RequestCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            dismissLoadingDialog();
                            Toast.makeText(getApplicationContext(), "提交成功！", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                        @Override
                        public void onError(String errMsg) {
                            dismissLoadingDialog();
                            Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backConfirm();
            }
        });

    }

    /**
     * The back key goes through the same confirmation as the title bar's left button, so neither
     * leaves a loaded form without the prompt.
     */
    @Override
    public void onBackPressed() {
        backConfirm();
    }

    /**
     * With no loaded form there is nothing to submit, so it finishes at once. Otherwise the
     * dialog's "否" button leaves without uploading, and "是" validates and uploads, finishing only
     * after a successful upload. If required fields are missing or the upload fails, the activity
     * stays open.
     */
    private void backConfirm() {
        if (modelListAdapter != null) {
            DialogUtil.showCenterDialog(this, "是否提交当前已填写信息", "否", "是",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //检查是否必填字段已填写->上传->退出
                            if (modelListAdapter.checkMustFilled()) {
                                showLoadingDialog("正在上传，请稍后！");
                                upLoadInfo(new RequestCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean data) {
                                        dismissLoadingDialog();
                                        Toast.makeText(getApplicationContext(), "提交成功！", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }

                                    @Override
                                    public void onError(String errMsg) {
                                        dismissLoadingDialog();
                                        Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
        } else {
            finish();
        }
    }

    @Override
    protected void loadData() {
        // Both callbacks dismiss this dialog.
        showLoadingDialog("正在加载");
        RetrofitFactory.getInstance().getMeetingApplyForm(siteId, "jbxx", new RequestCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                dismissLoadingDialog();
                // The reply is read by key: "textValues" becomes the adapter's values, "list" its
                // model list and "desc" the explanation text. A missing key gives null, which is
                // passed on as is.
                Map values = (Map) data.get("textValues");
                List models = (List) data.get("list");
                String otherExplain = (String) data.get("desc");
                // A null or empty desc hides the explanation view instead of leaving a blank line.
                if (TextUtils.isEmpty(otherExplain)) {
                    mTvOtherExplain.setVisibility(View.GONE);
                } else {
                    mTvOtherExplain.setVisibility(View.VISIBLE);
                    mTvOtherExplain.setText(otherExplain);
                }
                // Assigning the adapter here is what enables submission and the back confirmation.
                modelListAdapter = new ModelListAdapter(CommonInfoActivity.this, models, siteId, qbUserId);
                modelListAdapter.setValues(values);
                mModelList.setAdapter(modelListAdapter);
            }

            @Override
            public void onError(String errMsg) {
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Every outcome, including a failed time check, reaches the caller only through callback,
     * which may be null.
     */
    private void upLoadInfo(RequestCallback<Boolean> callback) {
        // Holds one map per adapter value, in the adapter's order, with the keys custom, attrName
        // (the bean's tag) and attrValue.
        List params = new ArrayList<>();
        Map<String, Object> attrMap;
        List<ModelUploadBean> beans = modelListAdapter.getValues();
        String arriveTime = null;
        String leaveTime = null;
        for (ModelUploadBean bean : beans) {
            attrMap = new HashMap<>();
            attrMap.put("custom", bean.getCustom());
            attrMap.put("attrName", bean.getTag());
            attrMap.put("attrValue", bean.getValue());

            // Values tagged sDiDaShiJian and sLiKaiShiJian are kept for the arrival/leave check
            // below. If a tag appears twice, the last value wins.
            if (bean.getTag().equals("sDiDaShiJian")) {
                arriveTime = bean.getValue();
            }
            if (bean.getTag().equals("sLiKaiShiJian")) {
                leaveTime = bean.getValue();
            }

            params.add(attrMap);
        }

        // The check runs only when both values are non-blank. compareTo compares the strings
        // character by character: "09:30" against "18:00" gives a negative result and passes,
        // while equal values or a leave value that sorts first fail here, before anything is
        // uploaded.
        if (arriveTime != null && leaveTime != null && !arriveTime.trim().equals("") && !leaveTime.trim().equals("")) {
            if (arriveTime.compareTo(leaveTime) >= 0) {
                if (callback != null) {
                    callback.onError("离开时间要晚于抵达时间,请重新填写");
                }
                return;
            }
        }

        // The adapter's own map is captured, so a failed picture upload can rewrite it in place
        // for the next attempt.
        final Map<String, MeetingUploadImgBean> uploadPicMap = modelListAdapter.getUploadPicMap();

        Observable.just(uploadPicMap)
                .flatMap(new Function<Map<String, MeetingUploadImgBean>, ObservableSource<BaseEntity<JSONObject>>>() {
                    @Override
                    public ObservableSource<BaseEntity<JSONObject>> apply(Map<String, MeetingUploadImgBean> uploadPicMap) throws Exception {
                        // An empty map skips the picture upload and posts the info directly.
                        if (uploadPicMap.size() > 0) {
                            //有图片先上传图片，全部成功后再上传信息
                            return RetrofitFactory.getInstance().postMeetingImg(uploadPicMap, siteId)
                                    .flatMap(new Function<Map<String, MeetingUploadImgBean>, ObservableSource<BaseEntity<JSONObject>>>() {
                                        @Override
                                        public ObservableSource<BaseEntity<JSONObject>> apply(Map<String, MeetingUploadImgBean> map) throws Exception {
                                            // A non-empty map back from postMeetingImg replaces
                                            // the adapter's pending pictures and then throws. The
                                            // error consumer reports the failure, and the info is
                                            // not posted. An empty map lets the post go ahead.
                                            if (map.size() > 0) {
                                                modelListAdapter.getUploadPicMap().clear();
                                                modelListAdapter.getUploadPicMap().putAll(map);
                                                throw new Exception("图片上传失败.");
                                            } else {
                                                return RetrofitFactory.getInstance().postMeetingApplyInfo(siteId, "jbxx", true, params);
                                            }
                                        }
                                    });
                        } else {
                            //无图片直接上传信息
                            return RetrofitFactory.getInstance().postMeetingApplyInfo(siteId, "jbxx", true, params);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())//指定subscribe()发生在IO线程
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//指定Subscriber的回调发生在主线程
                .subscribe(new Consumer<BaseEntity<JSONObject>>() {
                    @Override
                    public void accept(BaseEntity<JSONObject> entity) throws Exception {
                        // Only code 1000 counts as success. Any other code reports the server
                        // message wrapped in a retry prompt.
                        if (entity.getCode() == 1000) {
                            if (callback != null) {
                                callback.onSuccess(true);
                            }
                        } else {
                            if (callback != null) {
                                callback.onError("提交失败/" + entity.getMessage() + ",请重新提交！");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request errors and the picture-failure exception both end here, with the
                        // throwable's message followed by the retry prompt.
                        if (callback != null) {
                            callback.onError(throwable.getMessage() + "请重新提交！");
                        }
                    }
                });
    }

    /**
     * siteId is the only extra this activity reads from its intent.
     */
    public static void startActivity(Activity activity, String siteId) {
        Intent intent = new Intent(activity, CommonInfoActivity.class);
        intent.putExtra("siteId", siteId);
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks the focused view. The event is still dispatched normally
        // afterwards, so the tap also reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // v may be null here. isShouldHideInput returns false for a null or non-EditText view,
            // so v is non-null inside this block.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                v.clearFocus();
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，不然所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判定当前是否需要隐藏
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // The bounds come from the view's position in the window plus its size, and the event's
        // coordinates are compared to them directly. The inequalities are strict: with left 100
        // and width 200, a tap at x 150 keeps the keyboard, while x 300, exactly on the right
        // edge, counts as outside and hides it.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
