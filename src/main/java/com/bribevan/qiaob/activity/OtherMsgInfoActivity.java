/*
 * Shows one editable step of a multi-step application form for a site. It loads the step's field
 * definitions and prefilled values from the server into a ModelListAdapter and submits them back.
 * The step list, current index and site id arrive as Intent extras; initVariables picks the
 * current step's pageTage and name from them, and loadData uses that pageTage to fetch the form.
 * Save, Next and the back prompt all validate through the adapter and then call upLoadInfo, which
 * checks the arrival/leaving order, uploads pending images and only then posts the field values.
 * Next picks the following screen by the next step's name and finishes this one, and a touch
 * outside a focused EditText hides the keyboard.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.DialogUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.ModelListAdapter;
import com.bribevan.qiaob.base.AppActivity;
import com.bribevan.qiaob.entity.BaseEntity;
import com.bribevan.qiaob.entity.EnrollModelBean;
import com.bribevan.qiaob.entity.ModelBean;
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OtherMsgInfoActivity extends AppActivity {

    private TitleBar mTitleBar;

    /**
     * Full ordered list of steps, passed unchanged to whichever screen comes next; index points at
     * this screen's step within it.
     */
    private ArrayList<EnrollModelBean> stepList;
    private Integer index;
    private String siteId;
    private String name;

    private TextView mSave;
    private TextView mNext;
    private NoScrollListView mModelList;
    private TextView mTvOtherExplain;
    /**
     * Carried from the launching screen. For ordinary steps it decides whether Next opens a
     * read-only detail screen (true) or another editable form (false), and it is inverted when
     * handed to RouteActivity.
     */
    private boolean isModify;
    /**
     * Null until loadData succeeds, which is why backConfirm and both buttons test it first.
     */
    private ModelListAdapter modelListAdapter;
    /**
     * Key of the current step, sent both when fetching the form and when posting its values.
     */
    private String pageTage;
    public ProgressDialog mProgressDialog;

    @Override
    protected void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        if (intent != null) {
            siteId = intent.getStringExtra("siteId");
            // Defaults to 0 when absent; stepList must hold an entry at this index, or the get
            // below throws.
            index = intent.getIntExtra("index", 0);
            stepList = intent.getParcelableArrayListExtra("stepList");
            isModify = intent.getBooleanExtra("isModify", false);
            EnrollModelBean enrollModelBean = stepList.get(index);
            pageTage = enrollModelBean.getPageTage();
            name = enrollModelBean.getName();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.galbetor_activity_other_info_contact);

        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setCenterText(name);
        //沉浸式状态栏
        ImmersionBar.with(this).transparentStatusBar().titleBar(mTitleBar).statusBarDarkFont(true).init();

        mSave = findViewById(R.id.save);
        mNext = findViewById(R.id.next);
        mModelList = findViewById(R.id.model_list);
        mTvOtherExplain = findViewById(R.id.tv_other_explain);
        mModelList.setDivider(false);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backConfirm();
            }
        });

        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Save and Next both call modelListAdapter, which is only set once loadData
                // succeeds; tapping either before that, or after a load error, does nothing.
                if (modelListAdapter != null && modelListAdapter.checkMustFilled()) {
                    // Save only reports the result: it keeps this screen open and shows no loading
                    // dialog.
                    upLoadInfo(new RequestCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            Toast.makeText(getApplicationContext(), "保存成功！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(String errMsg) {
                            Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modelListAdapter != null && modelListAdapter.checkMustFilled()) {
                    upLoadInfo(new RequestCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {

                            // At or past the last step the flow ends here. For example, with 4
                            // steps index 3 finishes, while index 1 reads step 2's name to pick
                            // the next screen.
                            if (index >=  stepList.size() - 1) {
                                finish();
                            } else {
                                String nextName =  stepList.get(index + 1).getName();
                                // Steps are told apart by display name. The route screen receives
                                // !isModify, so an editing pass (true) opens it with false.
                                if ("参访路线".equals(nextName)) {
                                    RouteActivity.startActivity(OtherMsgInfoActivity.this, stepList, index + 1, siteId, !isModify);
                                } else if ("电子门票".equals(nextName)) {
                                    // The ticket screen is handed only the site id, not the step
                                    // list or index.
                                    Intent intent = new Intent(OtherMsgInfoActivity.this, ElectronTicketActivity.class);
                                    intent.putExtra("siteId", siteId);
                                    startActivity(intent);
                                } else {
                                    // Any other step opens a form screen for index + 1: the
                                    // read-only detail screen when modifying, otherwise a fresh
                                    // editable OtherMsgInfoActivity with isModify false.
                                    if (isModify) {
                                        OtherMsgInfoDetailActivity.startActivity(OtherMsgInfoActivity.this, stepList, index + 1, siteId);
                                    } else {
                                        OtherMsgInfoActivity.startActivity(OtherMsgInfoActivity.this, stepList, index + 1, siteId, false);
                                    }
                                }
                                // This screen closes after launching the next one, so back from
                                // the next step does not return here.
                                finish();
                            }

                        }

                        @Override
                        public void onError(String errMsg) {
                            Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        backConfirm();
    }

    /**
     * Handles back from both the title bar and the system button. Before the form has loaded there
     * is nothing to submit, so it closes at once; otherwise it asks whether to submit what was
     * entered.
     */
    private void backConfirm() {
        if (modelListAdapter != null) {
            DialogUtil.showCenterDialog(this, "是否提交当前已填写信息", "否", "是", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "否" leaves without submitting anything.
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "是" submits only if the required fields pass. Success closes the
                            // screen, while an error keeps it open and shows the message.
                            if (modelListAdapter.checkMustFilled()) {
                                showLoadingDialog("正在上传，请稍后！");
                                upLoadInfo(new RequestCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean data) {
                                        dismissLoadingDialog();
                                        Toast.makeText(getApplicationContext(), "提交成功！", Toast.LENGTH_SHORT).show();
                                        OtherMsgInfoActivity.this.finish();
                                    }

                                    @Override
                                    public void onError(String errMsg) {
                                        dismissLoadingDialog();
                                        Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }
            );
        } else {
            finish();
        }

    }

    @Override
    protected void loadData() {
        // The dialog is dismissed on both success and error.
        showLoadingDialog("正在加载");
        RetrofitFactory.getInstance().getMeetingApplyForm(siteId, pageTage, new RequestCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                dismissLoadingDialog();
                // The response carries three keys: textValues with values already entered, list
                // with field definitions, and desc with optional explanatory text.
                Map<String, String> textValues = (Map<String, String>) data.get("textValues");

                // The list is serialised back to JSON and reparsed so its raw map entries become
                // ModelBean objects.
                List<ModelBean> list = JSON.parseArray(JSON.toJSONString(data.get("list")), ModelBean.class);

                String desc = (String) data.get("desc");
                // An empty or missing desc hides the explanation line.
                if (TextUtils.isEmpty(desc)) {
                    mTvOtherExplain.setVisibility(View.GONE);
                } else {
                    mTvOtherExplain.setVisibility(View.VISIBLE);
                    mTvOtherExplain.setText(desc);
                }
                // Assigning the adapter here is what enables Save, Next and the submit prompt.
                modelListAdapter = new ModelListAdapter(OtherMsgInfoActivity.this, list, siteId, qbUserId);
                modelListAdapter.setValues(textValues);
                mModelList.setAdapter(modelListAdapter);
            }

            @Override
            public void onError(String errMsg) {
                dismissLoadingDialog();
                Toast.makeText(OtherMsgInfoActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Validates and submits the current form, reporting the outcome through callback on the main
     * thread. A time-order failure is reported synchronously, before any network call.
     */
    private void upLoadInfo(final RequestCallback<Boolean> callback) {

        List<HashMap<String, String>> list = new ArrayList<>();
        String ddTime = null;
        String lKaiTime = null;
        // Each field becomes one map of custom, attrName (the field tag) and attrValue. The two
        // time fields are also captured by tag for the check below.
        for (final ModelUploadBean bean : modelListAdapter.getValues()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("custom", bean.getCustom());
            map.put("attrName", bean.getTag());
            map.put("attrValue", bean.getValue());
            if (bean.getTag().equals("sDiDaShiJian")) {
                ddTime = bean.getValue();
            }
            if(bean.getTag().equals("sLiKaiShiJian")){
                lKaiTime = bean.getValue();
            }
            list.add(map);
        }
        // Both times must be in yyyy-MM-dd HH:mm form. If either fails to parse, the exception is
        // only logged, the order check is skipped and submission continues.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        if(ddTime!=null&&lKaiTime!=null){
            Date ddData,lKaiData;
            try {
                ddData = formatter.parse(ddTime);
                lKaiData = formatter.parse(lKaiTime);
                // Leaving must be strictly later than arrival. For example, on the same day,
                // arrival 10:00 with leaving 10:00 or 09:30 is rejected and nothing is uploaded.
                if(ddData!=null&&lKaiData!=null&&lKaiData.getTime()<=ddData.getTime()){
                    if(callback!=null){callback.onError("离开时间要晚于抵达时间,请重新填写");}
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        
        
        // Images waiting in the adapter go first, so field values are posted only after the image
        // step passes. The whole chain runs on an io thread and delivers results on the main
        // thread.
        final Map<String, MeetingUploadImgBean> uploadPicMap = modelListAdapter.getUploadPicMap();
        Observable.just(uploadPicMap).flatMap(new Function<Map<String, MeetingUploadImgBean>, ObservableSource<BaseEntity<JSONObject>>>() {
            @Override
            public ObservableSource<BaseEntity<JSONObject>> apply(Map<String, MeetingUploadImgBean> stringMeetingUploadImgBeanMap) throws Exception {
                if (stringMeetingUploadImgBeanMap.size() > 0) {
                    return RetrofitFactory.getInstance().postMeetingImg(uploadPicMap, siteId)
                            .flatMap(new Function<Map<String, MeetingUploadImgBean>, ObservableSource<BaseEntity<JSONObject>>>() {
                                @Override
                                public ObservableSource<BaseEntity<JSONObject>> apply(Map<String, MeetingUploadImgBean> stringMeetingUploadImgBeanMap) throws Exception {
                                    // The image call returns a map. A non-empty result replaces
                                    // the adapter's pending map and aborts with an exception, so
                                    // the field values are not posted and the next attempt starts
                                    // from just those returned entries.
                                    if (stringMeetingUploadImgBeanMap.size() > 0) {
                                        modelListAdapter.getUploadPicMap().clear();
                                        modelListAdapter.getUploadPicMap().putAll(stringMeetingUploadImgBeanMap);
                                        throw new Exception("图片上传失败.");
                                    } else {
                                        return RetrofitFactory.getInstance().postMeetingApplyInfo(siteId, pageTage, true, list);
                                    }
                                }
                            });
                } else {
                    // With no pending images, the field values are posted directly.
                    return RetrofitFactory.getInstance().postMeetingApplyInfo(siteId, pageTage, true, list);
                }
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity<JSONObject>>() {
            @Override
            public void accept(BaseEntity<JSONObject> jsonObjectBaseEntity) throws Exception {
                // Only code 1000 counts as success. Any other code becomes an error message that
                // carries the server's message.
                if (jsonObjectBaseEntity.getCode() == 1000) {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                } else {
                    if (callback != null) {
                        callback.onError("提交失败/" + jsonObjectBaseEntity.getMessage() + ",请重新提交！");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network failures and the image-upload exception both land here, with the
                // throwable's message put before the retry prompt.
                if (callback != null) {
                    callback.onError(throwable.getMessage() + "请重新提交！");
                }
            }
        });
    }

    /**
     * Launches the editable form for stepList[index]; the extra keys must match those read in
     * initVariables.
     */
    public static void startActivity(Activity activity, ArrayList<EnrollModelBean> stepList, int index, String siteId, boolean isModify) {
        Intent intent = new Intent(activity, OtherMsgInfoActivity.class);
        intent.putParcelableArrayListExtra("stepList", stepList);
        intent.putExtra("index", index);
        intent.putExtra("siteId", siteId);
        intent.putExtra("isModify", isModify);
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected. If a focused EditText is touched outside its bounds, the
        // keyboard is hidden and focus cleared before normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                //清除当前焦点
                v.clearFocus();

            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent, without calling
        // super.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断是否隐藏输入部键盘.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch with the view's rectangle in window coordinates, using strict bounds
        // so a touch exactly on an edge counts as outside. For example, an EditText at (40, 200)
        // sized 300×60 spans x 40–340 and y 200–260: a touch at (100, 230) returns false, and one
        // at (100, 300) returns true.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入部件在窗口的位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            boolean isInEt = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
            // 点在EditText外才隐藏
            return !(isInEt);
        }
        // No focused view, or a focused view that is not an EditText, never hides the keyboard.
        return false;
    }

}
