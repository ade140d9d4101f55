/*
 * Runs the basic-info step of a multi-step enrollment form for one site: it loads the user's saved
 * values, shows up to four photo slots plus a list of form fields, then checks the input and
 * submits it. onCreate reads the launch extras, picks the load URL from jiben and calls
 * httpRequest. httpRequest chains two GETs, saved values into map and then the field model, and
 * builds the adapter from both. A tap on a photo slot opens PopupWindows, which starts the camera
 * or gallery with a per-slot request code; onActivityResult maps that code back to its slot,
 * filling photoFileN and the slot's flag, which commitListener reads when it uploads and posts or,
 * in read-only mode, moves to the next step.
 */
package cn.galbetor.qiaob.activity;

import com.bribevan.qiaob.widget.NoScrollListView;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galbetor.qiaob.adapter.ModelListAdapter;
import cn.galbetor.qiaob.bean.ModelBean;
import com.bribevan.qiaob.entity.ModelUploadBean;
import cn.galbetor.qiaob.utils.Constants;
import cn.galbetor.qiaob.utils.HttpCallback;
import cn.galbetor.qiaob.utils.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.bean.TelCode;
import com.brivoza.abroads.utils.TakePhotoUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.BitmapHelper;
import com.bribevan.qiaob.utils.InternetUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.multipart.content.AbstractContentBody;
import com.lidroid.xutils.http.client.multipart.content.ByteArrayBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本资料
 */
public class CommonInfoActivity extends AppActivity {

    /**
     * Shown as the custom title bar text in onCreate.
     */
    private static final String TITLE = "填写基本资料";
    private static final String LABEL = "基本资料";

    /**
     * Launch intent, handed back through setResult with RESULT_OK after a successful submit.
     */
    private Intent intent;

    private ModelListAdapter modelListAdapter;



    /**
     * Position of this step in the step lists; the next screen is looked up at index+1 and
     * receives index+1. A missing extra gives 0, so the next step read is entry 1.
     */
    private int index;

    private String siteId;

    /**
     * Slot 1 and 2 state. idImage/passImage become true once the slot holds a picture, either
     * saved on the server (httpRequest) or picked locally (onActivityResult). The ...Must flags
     * start true and are cleared when the model marks the field optional or the slot is not shown.
     */
    private boolean idImage = false;
    private boolean passImage = false;
    private boolean idImageMust = true;
    private boolean passImageMust = true;

    /**
     * Cleared when the saved enrollStatus is "1"; submit then navigates forward instead of
     * validating and posting.
     */
    private boolean enableEdit = true;

    /**
     * Same pair of have/required flags as above, for slots 3 and 4 (mIdOneImage and mIdTwoImage).
     */
    private boolean idImageOne = false;
    private boolean idImageTwo = false;
    private boolean idImageOneMust = true;
    private boolean idImageTwoMust = true;

    /**
     * URL of the field-model request, built inside the first load callback once siteId and the
     * user id are known.
     */
    private String url;
    /**
     * Photo slots 1 to 4 in order; their camera/gallery request code pairs are 1/2, 3/4, 5/6 and
     * 7/8.
     */
    private ImageView mIdCardImage, mPassImage,mIdOneImage,mIdTwoImage;
    /**
     * Required-field markers beside each slot, hidden when the model says the field is optional.
     */
    private View mIdCardMust, mPassportMust,mImgOneMust,mImgTwoMust;

    /**
     * Read from the extras; only when it is 0 do the photo slots get click listeners, so any other
     * value leaves all four slots untappable.
     */
    private int isShenHe = 0;
    private TextView mCommit;
    private NoScrollListView mModelList;
    /**
     * Load URL for the saved values, chosen from jiben in onCreate.
     */
    private String merollUrl;
    /**
     * Saved values keyed by field name, copied from the "data" object of the first load. It stays
     * null until that load succeeds, and is shared with the adapter and read by submit for
     * enrollStatus.
     */
    private HashMap<String, String> map;
    private TextView mPageLabel;
    /**
     * Selects which saved-values endpoint is used; missing or empty means "1".
     */
    private String jiben;
    /**
     * Passed through unchanged to whichever screen comes next.
     */
    private int end;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.galbetor_activity_common_info);
        super.onCreate(savedInstanceState);
        setCustomTitle(TITLE);

        // Extras are read once here; int extras fall back to 0 for index and to the field's
        // current value for isShenHe and end.
        siteId = getIntent().getStringExtra("siteId");
        index  = getIntent().getIntExtra("index",0);
        jiben = getIntent().getStringExtra("jiben");
        isShenHe = getIntent().getIntExtra("isShenHe",isShenHe);
        String siteId  = getIntent().getStringExtra("siteId");
        end  = getIntent().getIntExtra("end",end);

        // A missing or empty jiben is forced to "1", which selects the second endpoint below.
        if ( jiben == null || "".equals(jiben)){
            jiben = "1";
        }

        mIdCardImage = (ImageView) findViewById(R.id.id_card_image);
        mPassImage = (ImageView) findViewById(R.id.pass_image);
        mIdOneImage = (ImageView) findViewById(R.id.id_one_image);
        mIdTwoImage = (ImageView) findViewById(R.id.id_two_img);
        mPageLabel = (TextView) findViewById(R.id.page_label);
        mIdCardMust = findViewById(R.id.idCardMust);
        mPassportMust = findViewById(R.id.passportMust);
        mImgOneMust = findViewById(R.id.isImgOneMust);
        mImgTwoMust = findViewById(R.id.isImgTwoMust);
        mPageLabel.setText("基本资料");
        // Anchor view for the photo popups, which are shown at the bottom of it.
        mLlBackground = (LinearLayout) findViewById(R.id.ll_background);

        mModelList = (NoScrollListView) findViewById(R.id.model_list);
        mModelList.setDivider(false);

        // The dialog is reused if it already exists; every callback path of httpRequest dismisses
        // it.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(CommonInfoActivity.this, "", "正在加载...");
        } else {
            mProgressDialog.show();
        }


        // Only "0" and "1" set the URL; any other jiben leaves merollUrl unset.
        if ("0".equals(jiben)){
            this.merollUrl = Constants.CUSCONTENT_GET_ENROLL_MSG+"?siteId="+siteId+"&qbUserId="+getQbUserId();
        }
        if ("1".equals(jiben)){
            this.merollUrl = Constants.CUSCONTENT_GET_ENROLL_URL+"?siteId="+siteId+"&qbUserId="+getQbUserId();
        }


        // Camera output folder; each capture gets a timestamped file name under it in the popup's
        // camera handler.
        mPhotoAddress = Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "DCIM" + File.separator + "Camera" + File.separator;

        // Kept so the same intent can be returned through setResult after submit.
        intent = getIntent();
        mCommit = (TextView) findViewById(R.id.commit);
        mCommit.setOnClickListener(commitListener);

        // Photo slots accept taps only in this mode; each tap opens the chooser popup for its
        // slot.
        if (isShenHe == 0){
            mIdCardImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The constructor shows the popup at once; the reference is kept only so
                    // onActivityResult can dismiss it. The soft keyboard is hidden so it does not
                    // cover the popup.
                    pop1 = new PopupWindows(CommonInfoActivity.this, mLlBackground,1);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(arg0.getWindowToken(), 0);
                }
            });

            mPassImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Slot 2 popup, whose camera and gallery results come back as request codes 3
                    // and 4.
                    pop2 = new PopupWindows(CommonInfoActivity.this, mLlBackground,2);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(arg0.getWindowToken(), 0);
                }
            });

            mIdOneImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Slot 3 popup, results on request codes 5 and 6.
                    pop3 = new PopupWindows(CommonInfoActivity.this, mLlBackground,3);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            });

            mIdTwoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Slot 4 popup, results on request codes 7 and 8.
                    pop4 = new PopupWindows(CommonInfoActivity.this, mLlBackground,4);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                }
            });
        }

        // Starts the two-stage load; the dialog shown above stays up until it ends.
        httpRequest();
    }

    /**
     * Two GETs run in sequence: the saved values first, then, only from inside the first success
     * callback, the field model. This order guarantees map is filled before the adapter receives
     * it through setValues. A failure or parse error at either stage dismisses the progress dialog
     * and leaves modelListAdapter null, so submit only shows its toast.
     */
    private void httpRequest(){
        HttpUtil.httpGet(this, merollUrl, new HttpCallback() {
            @Override
            public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
                try {
                    JSONObject data = obj.getJSONObject("data");

                    map = new HashMap<String, String>();

                    // Every key of "data" is copied as a string, so map holds the saved value of
                    // each field, photos included.
                    for(Iterator iterator = data.keys();iterator.hasNext();){
                        String key = String.valueOf(iterator.next());
                        String value = data.getString(key);
                        map.put(key, value);
                    }

                    // A saved photo counts only when its value is non-null, non-empty and not the
                    // literal text "null". When it counts, the server picture is shown and the
                    // slot's flag is set, so a required slot passes submit without a new upload.
                    if (map.get("sIDPhoto") != null && !"".equals(map.get("sIDPhoto")) && !"null".equals(map.get("sIDPhoto"))){
                        BitmapHelper.getUtils().display(mIdCardImage, map.get("sIDPhoto"));
                        idImage = true;
                    }
                    if (map.get("sPassportPhoto") != null && !"".equals(map.get("sPassportPhoto")) && !"null".equals(map.get("sPassportPhoto"))){
                        BitmapHelper.getUtils().display(mPassImage, map.get("sPassportPhoto"));
                        passImage = true;
                    }
                    if (map.get("sPhotoOne") != null && !"".equals(map.get("sPhotoOne")) && !"null".equals(map.get("sPhotoOne"))){
                        BitmapHelper.getUtils().display(mIdOneImage, map.get("sPhotoOne"));
                        idImageOne = true;
                    }
                    if (map.get("sPhotoTwo") != null && !"".equals(map.get("sPhotoTwo")) && !"null".equals(map.get("sPhotoTwo"))){
                        BitmapHelper.getUtils().display(mIdTwoImage, map.get("sPhotoTwo"));
                        idImageTwo = true;
                    }

                    // enrollStatus "1" puts the screen in read-only mode: all four slots stop
                    // taking taps, enableEdit is cleared and the button label changes, so submit
                    // later navigates instead of posting.
                    if ("1".equals(map.get("enrollStatus"))){
                        mIdCardImage.setEnabled(false);
                        mPassImage.setEnabled(false);
                        mIdOneImage.setEnabled(false);
                        mIdTwoImage.setEnabled(false);
                        enableEdit = false;
                        mCommit.setText("下一步");
                    }

                    // pageTage=2 matches the pageTage "2" sent in the submit body and given to the
                    // adapter.
                    url = Constants.CUSMODEL_URL+"?siteId="+ siteId+"&pageTage=2&qbUserId="+getQbUserId();

                    HttpUtil.httpGet(CommonInfoActivity.this, url, new HttpCallback() {
                        private List<ModelBean> list;

                        @Override
                        public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
                            try {
                                String jsonObject = obj.getString("data");
                                // The "data" string is parsed into one ModelBean per form field.
                                list = JSON.parseArray(jsonObject, ModelBean.class);

                                List<ModelBean> l = new ArrayList<ModelBean>();

                                // Fields whose name is one of the four photo keys go to the fixed
                                // image slots and take their label from the model; every other
                                // field goes into l, the list the adapter renders.
                                for (ModelBean bean : list) {
                                    if (!"sIDPhoto".equals(bean.getField()) && !"sPassportPhoto".equals(bean.getField()) && !"sPhotoOne".equals(bean.getField()) && !"sPhotoTwo".equals(bean.getField()) ) {
                                        l.add(bean);
                                    }
                                    if ("sIDPhoto".equals(bean.getField())){
                                        ((TextView)findViewById(R.id.pic1)).setText(bean.getLabel());
                                    }
                                    if ("sPassportPhoto".equals(bean.getField())){
                                        ((TextView)findViewById(R.id.pic2)).setText(bean.getLabel());
                                    }
                                    if ("sPhotoOne".equals(bean.getField())){
                                        ((TextView)findViewById(R.id.pic3)).setText(bean.getLabel());
                                    }
                                    if ("sPhotoTwo".equals(bean.getField())){
                                        ((TextView)findViewById(R.id.pic4)).setText(bean.getLabel());
                                    }


                                    // A slot becomes visible only when the model lists its field.
                                    // When mustFill is anything other than "1", the red marker is
                                    // hidden and the slot's required flag is cleared.
                                    if ("sIDPhoto".equals(bean.getField())) {
                                        mIdCardImage.setVisibility(View.VISIBLE);
                                        findViewById(R.id.cardImg).setVisibility(View.VISIBLE);
                                        if (!"1".equals(bean.getMustFill())) {
                                            mIdCardMust.setVisibility(View.GONE);
                                            idImageMust =false;
                                        }
                                    }

                                    if ("sPassportPhoto".equals(bean.getField())) {
                                        mPassImage.setVisibility(View.VISIBLE);
                                        findViewById(R.id.passportImg).setVisibility(View.VISIBLE);
                                        if (!"1".equals(bean.getMustFill())) {
                                            mPassportMust.setVisibility(View.GONE);
                                            passImageMust =false;
                                        }
                                    }

                                    if ("sPhotoOne".equals(bean.getField())) {
                                        mIdOneImage.setVisibility(View.VISIBLE);
                                        findViewById(R.id.img_new_one).setVisibility(View.VISIBLE);
                                        if (!"1".equals(bean.getMustFill())) {
                                            mImgOneMust.setVisibility(View.GONE);
                                            idImageOneMust =false;
                                        }
                                    }

                                    if ("sPhotoTwo".equals(bean.getField())) {
                                        mIdTwoImage.setVisibility(View.VISIBLE);
                                        findViewById(R.id.img_new_two).setVisibility(View.VISIBLE);
                                        if (!"1".equals(bean.getMustFill())) {
                                            mImgTwoMust.setVisibility(View.GONE);
                                            idImageTwoMust =false;
                                        }
                                    }
                                }

                                // isShown is false when the view or any ancestor is not visible.
                                // So a slot the model did not turn on, if the layout leaves it
                                // hidden, is never required, whatever its flag was before.
                                if (!mIdCardImage.isShown()){
                                    idImageMust = false;
                                }

                                if (!mPassImage.isShown()){
                                    passImageMust = false;
                                }

                                if (!mIdOneImage.isShown()){
                                    idImageOneMust = false;
                                }

                                if (!mIdTwoImage.isShown()){
                                    idImageTwoMust = false;
                                }



                                // The adapter gets only the non-photo fields, page tag "2" and the
                                // saved values, so rows can show what the user entered before.
                                modelListAdapter = new ModelListAdapter(CommonInfoActivity.this, l, "2", siteId, getQbUserId());
                                modelListAdapter.setValues(map);
                                mModelList.setAdapter(modelListAdapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                // Runs whether parsing succeeded or threw, so the dialog never
                                // outlives the second load.
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
                            // Server-side failure of the model request: only the dialog is closed
                            // and no adapter is built.
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }

                        @Override
                        public void doRequestFailure(Exception exception, String msg) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }
                    });

                } catch (JSONException e) {
                    // A bad first response skips the model request entirely; the dialog is closed
                    // here because no later callback will do it.
                    e.printStackTrace();
                    dismissProgressDialog();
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
                // The base handling runs first, then the dialog is closed; no adapter is built on
                // this path.
                super.doRequestFailure(exception, msg);
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Handles the bottom button. Offline shows a toast; read-only mode navigates forward;
     * otherwise each field is checked by its tag and the chosen submit path runs. Only success
     * finishes with RESULT_OK.
     */
    private View.OnClickListener commitListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(InternetUtils.isNetworkAvailable(CommonInfoActivity.this)){
                // modelListAdapter is created only after both loads succeed. Until then submit
                // only shows the toast.
                if (modelListAdapter == null || modelListAdapter.hasFalse()) {
                    Toast.makeText(getApplicationContext(), "请正确填写以上信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Read-only mode: nothing is validated or sent. The next screen is chosen from the
                // step lists and this one finishes.
                if ( !enableEdit ){

                    // enableEdit is cleared only where enrollStatus is "1", so this branch is the
                    // normal read-only path; the else branch always opens
                    // OtherMsgInfoDetailActivity.
                    if ( "1".equals(map.get("enrollStatus"))){

                        String nextName = "";
                        // ENROLL_MODEL_BEAN_LIST must hold an entry at index+1; that name picks
                        // the screen. "参访路线" opens RouteActivity with the step position and end,
                        // and "电子门票" opens the ticket screen with only siteId.
                        if ("参访路线".equals(Constants.ENROLL_MODEL_BEAN_LIST.get(index+1).getName())){

                            Intent i = new Intent(CommonInfoActivity.this,RouteActivity.class);
                            i.putExtra("siteId",siteId);
                            i.putExtra("index",index+1);
                            i.putExtra("end",end);
                            startActivity(i);
                        }else if ("电子门票".equals(Constants.ENROLL_MODEL_BEAN_LIST.get(index+1).getName())){
                            //进入电子门票
                            Intent i = new Intent(CommonInfoActivity.this,ElectronTicketActivity.class);
                            i.putExtra("siteId",siteId);
                            startActivity(i);
                        }else {
                            // Otherwise the name comes from PAGETAGE_LIST when that list exists,
                            // else from the model list. Any exception is swallowed and leaves
                            // nextName empty, which falls through to OtherMsgInfoDetailActivity.
                            try {
                                if (Constants.PAGETAGE_LIST != null){
                                    nextName = Constants.PAGETAGE_LIST.get(index+1);
                                }else {
                                    nextName = Constants.ENROLL_MODEL_BEAN_LIST.get(index+1).getName();
                                }
                            }catch (Exception e){

                            }
                            if ("参访路线".equals(nextName)){

                                Intent i = new Intent(CommonInfoActivity.this,RouteActivity.class);
                                i.putExtra("siteId",siteId);
                                startActivity(i);
                            }else {
                                Intent intent = new Intent(CommonInfoActivity.this,OtherMsgInfoDetailActivity.class);
                                intent.putExtra("siteId", siteId);
                                intent.putExtra("index",index+1);
                                intent.putExtra("end",end);
                                startActivity(intent);
                            }
                        }
                        // This screen closes after starting the next one, so Back does not return
                        // to it.
                        finish();
                    }else {
                        Intent intent = new Intent(CommonInfoActivity.this,OtherMsgInfoDetailActivity.class);
                        intent.putExtra("siteId", siteId);
                        intent.putExtra("index",index+1);
                        intent.putExtra("end",end);
                        startActivity(intent);
                        finish();
                    }


                    return;
                }

                // Submit payload: siteId, user id, pageTage "2", status "1" and a "dto" array
                // holding one {custom, attrName, attrValue} entry per list field.
                JSONObject body = new JSONObject();
                List<ModelUploadBean> values = modelListAdapter.getValues();
                try {
                    body.put("siteId", siteId);
                    body.put("qbUserId", getQbUserId());
                    body.put("pageTage", "2");
                    body.put("status", "1");
                    JSONArray array = new JSONArray();
                    // Each field is checked by its tag. The first failing check shows a toast and
                    // returns, so nothing is sent. Empty values skip every check and are still
                    // added to dto.
                    for (ModelUploadBean bean : values) {

                        if (bean.getValue() != null && !"".equals(bean.getValue())) {
                            // sRealName is refused if it holds any space character.
                            if ("sRealName".equals(bean.getTag()) && bean.getValue().contains(" ")){
                                Toast.makeText(CommonInfoActivity.this.getApplicationContext(), "请不要输入空格", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        if(bean.getValue()!=null && !"".equals(bean.getValue())){
                            if("sIdentityNum".equals(bean.getTag())){

                            }
                        }
                        if(bean.getValue()!=null && !"".equals(bean.getValue())){
                            if("sEmail".equals(bean.getTag())){
                                Pattern p = Pattern.compile("^[a-zA-Z0-9\\_\\-\\.]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
                                Matcher m = p.matcher(bean.getValue());
                                if (!m.matches()) {
                                    Toast.makeText(CommonInfoActivity.this.getApplicationContext(), "请正确填写E-mail", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                        if(bean.getValue()!=null && !"".equals(bean.getValue())){
                            if("sQQ".equals(bean.getTag())){
                                // At least five digits, first not zero: "10000" passes, "01234"
                                // and "1234" fail.
                                Pattern p = Pattern.compile("[1-9][0-9]{4,}");
                                Matcher m = p.matcher(bean.getValue());
                                if (!m.matches()) {
                                    Toast.makeText(CommonInfoActivity.this.getApplicationContext(), "请正确填写QQ", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                        if(bean.getValue()!=null && !"".equals(bean.getValue())){
                            if("sMobile".equals(bean.getTag())){
                                // Exactly one hyphen between two digit runs, either of which may
                                // be empty: "86-13800000000" passes; "+86-138" and "8613800000000"
                                // fail.
                                Pattern p = Pattern.compile("^[0-9]*-[0-9]*$");
                                Matcher m = p.matcher(bean.getValue());
                                if (!m.matches()) {
                                    Toast.makeText(CommonInfoActivity.this.getApplicationContext(), "请按“国家代码-号码”的格式填写手机号码", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                        if(bean.getValue()!=null && !"".equals(bean.getValue())){
                            if("sWeiXin".equals(bean.getTag())){
                                // Letters, digits, space, '@', '_', '.' and '-' only, at least one
                                // character.
                                Pattern p = Pattern.compile("^[0-9a-zA-Z \\@ \\_ \\.\\- ]+$");
                                Matcher m = p.matcher(bean.getValue());
                                if (!m.matches()) {
                                    Toast.makeText(CommonInfoActivity.this.getApplicationContext(), "请正确填写微信", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                        if(bean.getValue()!=null && !"".equals(bean.getValue())){
                            if("sMsn".equals(bean.getTag())){
                                // Same allowed characters as the sWeiXin check.
                                Pattern p = Pattern.compile("^[0-9a-zA-Z \\@ \\_ \\.\\-]+$");
                                Matcher m = p.matcher(bean.getValue());
                                if (!m.matches()) {
                                    Toast.makeText(CommonInfoActivity.this.getApplicationContext(), "请正确填写MSN", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }

                        // Same pattern and message as the earlier sMobile check, so a value that
                        // passed there passes here too.
                        if(bean.getValue()!=null && !"".equals(bean.getValue())){
                            if("sMobile".equals(bean.getTag())){
                                Pattern p = Pattern.compile("^[0-9]*-[0-9]*$");
                                Matcher m = p.matcher(bean.getValue());
                                if (!m.matches()) {
                                    Toast.makeText(CommonInfoActivity.this.getApplicationContext(), "请按“国家代码-号码”的格式填写手机号码", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                        if(bean.getValue()!=null && !"".equals(bean.getValue())){
                            if("senRealName".equals(bean.getTag())){

                            }
                        }

                        //验证护照姓
                        if(bean.getValue()!=null && !"".equals(bean.getValue())){
                            if("sIdentityXing".equals(bean.getTag())){


                                // Inside the brackets "\\s|-" admits whitespace, a literal '|' and
                                // '-', besides letters and spaces. "VAN DER-BERG" passes; accented
                                // letters or digits fail.
                                Pattern p = Pattern.compile("^[a-z A-Z \\s|-]*$");
                                String value = bean.getValue();
                                Matcher m = p.matcher(value);
                                if (!m.matches()) {
                                    Toast.makeText(CommonInfoActivity.this.getApplicationContext(), "请正确填写旅行证件姓", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                        //验证护照名
                        if(bean.getValue()!=null && !"".equals(bean.getValue())){
                            if("sIdentityMing".equals(bean.getTag())){
                                // Same character set as the surname check, applied to the given
                                // name.
                                Pattern p = Pattern.compile("^[a-z A-Z \\s|-]*$");
                                Matcher m = p.matcher(bean.getValue());
                                if (!m.matches()) {
                                    Toast.makeText(CommonInfoActivity.this.getApplicationContext(), "请正确填写旅行证件名", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }

                        if(bean.getValue()!=null && !"".equals(bean.getValue())){
                            if("sBanGongDianHua".equals(bean.getTag())){
                                // Digits, spaces, '+' and '-' in any order: "+86 10-1234" passes,
                                // "ext.12" fails.
                                Pattern p = Pattern.compile("^[0-9 + -]*$");  //带加号的电话
                                Matcher m = p.matcher(bean.getValue());
                                if (!m.matches()) {
                                    Toast.makeText(CommonInfoActivity.this.getApplicationContext(), "请正确填写办公电话", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }


                        if(bean.getValue()!=null && !"".equals(bean.getValue())){
                            if("sChuanZhenDianHua".equals(bean.getTag())){
                                // Same phone character set, for the fax field.
                                Pattern p = Pattern.compile("^[0-9 + -]*$");  //带加号的电话
                                Matcher m = p.matcher(bean.getValue());
                                if (!m.matches()) {
                                    Toast.makeText(CommonInfoActivity.this.getApplicationContext(), "请正确填写传真电话", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }

                        if(bean.getValue()!=null && !"".equals(bean.getValue())){
                            if("sGuoNeiContactorFangShi".equals(bean.getTag())){
                                // Same phone character set, for the domestic contact field.
                                Pattern p = Pattern.compile("^[0-9 + -]*$");  //带加号的电话
                                Matcher m = p.matcher(bean.getValue());
                                if (!m.matches()) {
                                    Toast.makeText(CommonInfoActivity.this.getApplicationContext(), "请正确填写国内联系方式", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }


                        // Reached only when all checks for this field passed; the field's tag is
                        // sent as attrName.
                        JSONObject object = new JSONObject();
                        object.put("custom", bean.getCustom());
                        object.put("attrName", bean.getTag());
                        object.put("attrValue", bean.getValue());
                        array.put(object);
                    }
                    body.put("dto", array);
                } catch (JSONException e) {
                    // A JSONException is only printed; the flow below still runs with whatever
                    // body was built.
                    e.printStackTrace();
                }
                // Three outcomes. If the list's required fields are filled and no photo slot is
                // visible, the body is posted at once. Otherwise each slot blocks only when
                // required and empty (must ? have : true); for example idImageMust true with
                // idImage false makes the condition false. Any block ends in the "required fields
                // missing" toast.
                if (modelListAdapter.isMustFilled() && !mIdCardImage.isShown() && !mPassImage.isShown() && !mIdOneImage.isShown() && !mIdTwoImage.isShown()) {
                    //没有图片上传，直接提交基础信息
                    httpPost(CommonInfoActivity.this, Constants.CUSCONTENT_ENROLL_URL, body,new HttpCallback() {
                        @Override
                        public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            CommonInfoActivity.this.setResult(Activity.RESULT_OK, intent);
                            CommonInfoActivity.this.finish();
                        }

                        @Override
                        public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
                            // Shows the server's raw response text to the user.
                            Toast.makeText(CommonInfoActivity.this, result.result, Toast.LENGTH_SHORT).show();
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }

                        @Override
                        public void doRequestFailure(Exception exception, String msg) {
                            super.doRequestFailure(exception, msg);
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Toast.makeText(CommonInfoActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else if (modelListAdapter.isMustFilled() && ( idImageMust ? idImage : true ) && ( passImageMust ? passImage : true ) && (idImageTwoMust ? idImageTwo : true ) && ( idImageOneMust ? idImageOne : true )) {
                    //上传图片以及提交基础信息

                    if (mProgressDialog == null) {
                        // Shown here because the upload branch may run on a background thread
                        // before any callback closes it.
                        mProgressDialog = ProgressDialog.show(CommonInfoActivity.this, "", "正在加载...");
                    } else {
                        mProgressDialog.show();
                    }

                    // No slot holds a newly picked local file, for example when all pictures came
                    // from the server, so no upload is needed and only the body is posted.
                    if (photoFile1 == null && photoFile2 == null && photoFile3 == null && photoFile4 == null ) {
                        httpPost(CommonInfoActivity.this, Constants.CUSCONTENT_ENROLL_URL, body,new HttpCallback() {
                            @Override
                            public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                CommonInfoActivity.this.setResult(Activity.RESULT_OK, intent);
                                CommonInfoActivity.this.finish();
                            }

                            @Override
                            public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
                                Toast.makeText(CommonInfoActivity.this, result.result, Toast.LENGTH_SHORT).show();
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                            }

                            @Override
                            public void doRequestFailure(Exception exception, String msg) {
                                super.doRequestFailure(exception, msg);
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                Toast.makeText(CommonInfoActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // Decoding and compressing up to four pictures runs off the UI thread.
                        // Each upload callback goes back through runOnUiThread before touching the
                        // dialog or showing toasts.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();

                                String url = Constants.CUSCONTENT_UPLOAD_URL;
                                // 参数名 -> 压缩后的图片字节流
                                IdentityHashMap<String, AbstractContentBody> files = new IdentityHashMap<String, AbstractContentBody>();

                                // Each slot with a local file is downsampled through getThumbnail,
                                // compressed, and sent under part name file1 to file4. A slot
                                // whose file fails to decode is silently left out of the upload.
                                if (photoFile1 != null){
                                    String absolutePath = photoFile1.getAbsolutePath();
                                    Bitmap bitmap = getThumbnail(absolutePath);
                                    if (bitmap != null){
                                        ByteArrayOutputStream bos = TakePhotoUtil.compressImage(bitmap,photoFile1.getName());
                                        byte[] data = bos.toByteArray();
                                        files.put("file1", new ByteArrayBody(data, photoFile1.getName()));
                                    }

                                }
                                // Slot 2 (passport image) becomes part "file2".
                                if (photoFile2 != null){
                                    String absolutePath = photoFile2.getAbsolutePath();
                                    Bitmap bitmap = getThumbnail(absolutePath);
                                    if (bitmap != null){
                                        ByteArrayOutputStream bos = TakePhotoUtil.compressImage(bitmap,photoFile2.getName());
                                        byte[] data = bos.toByteArray();
                                        files.put("file2", new ByteArrayBody(data, photoFile2.getName()));
                                    }

                                }

                                // Slot 3 becomes part "file3".
                                if (photoFile3 != null){
                                    String absolutePath = photoFile3.getAbsolutePath();
                                    Bitmap bitmap = getThumbnail(absolutePath);
                                    if (bitmap != null){
                                        ByteArrayOutputStream bos = TakePhotoUtil.compressImage(bitmap,photoFile3.getName());
                                        byte[] data = bos.toByteArray();
                                        files.put("file3", new ByteArrayBody(data, photoFile3.getName()));
                                    }

                                }
                                // Slot 4 becomes part "file4".
                                if (photoFile4 != null){
                                    String absolutePath = photoFile4.getAbsolutePath();
                                    Bitmap bitmap = getThumbnail(absolutePath);
                                    if (bitmap != null){

                                        ByteArrayOutputStream bos = TakePhotoUtil.compressImage(bitmap,photoFile4.getName());
                                        byte[] data = bos.toByteArray();
                                        files.put("file4", new ByteArrayBody(data, photoFile4.getName()));
                                    }

                                }

                                // Pictures are uploaded first; the form body is posted only after
                                // the upload succeeds, so a failed upload leaves the form unsaved
                                // on the server.
                                httpUpload(url, body, files, new HttpCallback() {
                                    @Override
                                    public void doUploadSuccess(ResponseInfo<String> result, JSONObject obj) {

                                        // Posting and finishing must happen on the UI thread, so
                                        // the follow-up request is started from runOnUiThread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                //执行提交基础信息
                                                httpPost(CommonInfoActivity.this, Constants.CUSCONTENT_ENROLL_URL, body,new HttpCallback() {
                                                    @Override
                                                    public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
                                                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                                            mProgressDialog.dismiss();
                                                        }
                                                        // The whole submit succeeds only here: pictures
                                                        // uploaded and body accepted.
                                                        CommonInfoActivity.this.setResult(Activity.RESULT_OK, intent);
                                                        CommonInfoActivity.this.finish();
                                                    }

                                                    @Override
                                                    public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
                                                        Toast.makeText(CommonInfoActivity.this, result.result, Toast.LENGTH_SHORT).show();
                                                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                                            mProgressDialog.dismiss();
                                                        }
                                                    }

                                                    @Override
                                                    public void doRequestFailure(Exception exception, String msg) {
                                                        super.doRequestFailure(exception, msg);
                                                        // The base class helper closes the dialog on this
                                                        // path.
                                                        dismissProgressDialog();
                                                        Toast.makeText(CommonInfoActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        });
                                    }

                                    @Override
                                    public void doRequestFailure(Exception exception, String msg) {
                                        super.doRequestFailure(exception, msg);
                                        // The upload callback may arrive off the UI thread, so the
                                        // dialog and toast are handled in runOnUiThread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                                    mProgressDialog.dismiss();
                                                }
                                                Toast.makeText(CommonInfoActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                            }
                        }.start();
                    }

                } else {
                    // Reached when a required list field or a required photo slot is still empty.
                    Toast.makeText(CommonInfoActivity.this, "您有必填信息项未填写，请填写后再提交", Toast.LENGTH_SHORT).show();
                }
            }else {
                // No network: nothing is validated or sent.
                ToastUtil.showToast(CommonInfoActivity.this,"网络连接异常");
            }
        }
    };


    /**
     * One popup per slot, kept so onActivityResult can dismiss whichever exist once a result
     * arrives.
     */
    private PopupWindows pop1, pop2,pop3,pop4;

    /**
     * Path of the latest camera target, or of the latest resolved gallery pick. It is shared
     * between the popup and onActivityResult, so it holds only one pending capture at a time.
     */
    private String mPhotoPath;
    private String mPhotoAddress;
    /**
     * Set only in onActivityResult when a picked image decodes; null means the slot has no new
     * local picture, which decides whether submit uploads at all.
     */
    private File photoFile1,photoFile2,photoFile3,photoFile4;
    private LinearLayout mLlBackground;

    /**
     * popwindow
     */
    private class PopupWindows extends PopupWindow {


        /**
         * Builds and immediately shows a full-screen chooser at the bottom of parent. index is the
         * slot number: its camera button uses request codes 1, 3, 5 or 7 and its gallery button 2,
         * 4, 6 or 8. For slot 3 these are 5 and 6, which onActivityResult maps back to photoFile3.
         */
        private PopupWindows(Context mContext, View parent,final int index) {

            View view = View.inflate(mContext, R.layout.galbetor_item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.galbetor_fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.galbetor_push_bottom_in_2));
            setWidth(LayoutParams.FILL_PARENT);
            setHeight(LayoutParams.FILL_PARENT);
            // A background drawable is set together with focusable and outside-touchable so that
            // touches outside and the Back key can close the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            TextView bt1 = (TextView) view
                    .findViewById(R.id.btn_one);
            TextView bt2 = (TextView) view
                    .findViewById(R.id.btn_two);
            TextView bt3 = (TextView) view
                    .findViewById(R.id.btn_three);
            RelativeLayout popBackground = (RelativeLayout) view.findViewById(R.id.pop_background);

            bt1.setText("拍照");
            bt2.setText("从相册选取");
            bt3.setText("取消");
            bt1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (index == 1){
                            // The camera writes to "IMG" plus a _yyyyMMdd_HHmmss stamp and ".jpg"
                            // under mPhotoAddress. The file and its folders are created first and
                            // passed as EXTRA_OUTPUT. mPhotoPath keeps the same path so
                            // onActivityResult can read the file when no Uri comes back.
                            mPhotoPath = mPhotoAddress + "IMG" + new SimpleDateFormat("_yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                            File photoFile1 = new File(mPhotoPath);
                            if (!photoFile1.exists()) {
                                photoFile1.getParentFile().mkdirs();
                                photoFile1.createNewFile();
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile1));
                            startActivityForResult(intent, 1);
                        }else if (index == 2){
                            // Slot 2 target file; result arrives as request code 3.
                            mPhotoPath = mPhotoAddress + "IMG" + new SimpleDateFormat("_yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                            File photoFile2 = new File(mPhotoPath);
                            if (!photoFile2.exists()) {
                                photoFile2.getParentFile().mkdirs();
                                photoFile2.createNewFile();
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile2));
                            startActivityForResult(intent, 3);
                        }else if (index == 3){
                            // Slot 3 target file; result arrives as request code 5.
                            mPhotoPath = mPhotoAddress + "IMG" + new SimpleDateFormat("_yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                            File photoFile3 = new File(mPhotoPath);
                            if (!photoFile3.exists()) {
                                photoFile3.getParentFile().mkdirs();
                                photoFile3.createNewFile();
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile3));
                            startActivityForResult(intent, 5);
                        }else {
                            // Any index other than 1 to 3 is treated as slot 4; result arrives as
                            // request code 7.
                            mPhotoPath = mPhotoAddress + "IMG" + new SimpleDateFormat("_yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                            File photoFile4 = new File(mPhotoPath);
                            if (!photoFile4.exists()) {
                                photoFile4.getParentFile().mkdirs();
                                photoFile4.createNewFile();
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile4));
                            startActivityForResult(intent, 7);
                        }
                    } catch (Exception e) {
                        // A file that cannot be created lands here and the camera is never opened.
                        e.printStackTrace();
                    }
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Gallery pick for any image type; the returned Uri is turned into a file path
                    // in onActivityResult. An index outside 1 to 4 starts nothing.
                    Intent intent = new Intent();
                    /* 开启Pictures画面Type设定为image */
                    intent.setType("image/*");
                    /* 使用Intent.ACTION_GET_CONTENT这个Action */
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    /* 取得相片后返回本画面 */
                    if (index == 1){
                        startActivityForResult(intent, 2);
                    }else if (index == 2){
                        startActivityForResult(intent, 4);
                    }else if (index == 3){
                        startActivityForResult(intent, 6);
                    }else if (index == 4){
                        startActivityForResult(intent, 8);
                    }

                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Cancel only closes the popup; no activity is started.
                    dismiss();
                }
            });
            popBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Tapping the dimmed background also closes the popup.
                    dismiss();
                }
            });


        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; on any other code nothing here runs, including the popup
        // dismissal at the end.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Country-code pick for a list row: the row position and TelCode come back, and
                // the row gets "+" before the code, so telCode "86" is stored as "+86".
                case 18:
                    if ( data!= null ){
                        Bundle bundle = data.getExtras();
                        String position = data.getStringExtra("position");
                        TelCode telCode = (TelCode) bundle.getSerializable("telCode");
                        modelListAdapter.setCountryValue(position,"+"+telCode.telCode,telCode.name);
                    }
                    break;

                // Choice-list pick for a list row, returned as position, id and display name.
                case 10:
                    if ( data != null ){
                        String position = data.getStringExtra("position");
                        String id = data.getStringExtra("id");
                        String name = data.getStringExtra("name");
                        modelListAdapter.setSpinnerValue(position,id,name);
                    }
                    break;

                default:
                    break;
            }

            // Any result carrying a data Uri, such as a gallery pick, replaces mPhotoPath with its
            // resolved file path. When no Uri is returned, mPhotoPath keeps the camera target set
            // in the popup.
            if (data != null) {
                if (data.getData() != null) {
                    Uri uri = data.getData();
                    mPhotoPath = getAbsoluteImagePath(uri);
                }
            }

            // Odd codes come from the camera and even codes from the gallery; each pair fills one
            // slot from mPhotoPath.
            switch (requestCode) {
                case 1://相机拍照
                case 2://从相册中选取
                    try {
                        // The slot is marked filled only when the picked image decodes.
                        // photoFile1 is then used again at upload.
                        Bitmap image = getThumbnail(mPhotoPath);
                        if (image != null) {
                            photoFile1 = new File(mPhotoPath);
                            idImage = true;
                            mIdCardImage.setImageBitmap(image);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 3:
                case 4:
                    // Slot 2: a decoded image sets photoFile2 and passImage.
                    try {
                        Bitmap image = getThumbnail(mPhotoPath);
                        if (image != null) {
                            photoFile2 = new File(mPhotoPath);
                            passImage = true;
                            mPassImage.setImageBitmap(image);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case 5:
                case 6:
                    // Slot 3: a decoded image sets photoFile3 and idImageOne.
                    try {
                        Bitmap image = getThumbnail(mPhotoPath);
                        if (image != null) {
                            photoFile3 = new File(mPhotoPath);
                            idImageOne = true;
                            mIdOneImage.setImageBitmap(image);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case 7:
                case 8:
                    // Slot 4: a decoded image sets photoFile4 and idImageTwo.
                    try {
                        Bitmap image = getThumbnail(mPhotoPath);
                        if (image != null) {
                            photoFile4 = new File(mPhotoPath);
                            idImageTwo = true;
                            mIdTwoImage.setImageBitmap(image);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                default:
                    break;

            }

            // Closes every popup that was ever opened after any successful result, whichever slot
            // it came from.
            if (pop1 != null){
                pop1.dismiss();
            }
            if (pop2 != null){
                pop2.dismiss();
            }
            if (pop3 != null){
                pop3.dismiss();
            }

            if (pop4 != null){
                pop4.dismiss();
            }
        }

    }

    /**
     * 获取图片缩略图
     *
     * @param fileStr 文件路径
     * @return Bitmap 根据路径获取相应的图片
     */
    public Bitmap getThumbnail(String fileStr) {

        //只读取图片尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the image bounds; no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileStr, options);

        // Real decode: RGB_565 takes 2 bytes per pixel instead of 4, and a 100 KB scratch buffer
        // is supplied for the decoder.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTempStorage = new byte[100 * 1024];
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        //缩放比
        int scale = 3;
        // A sample size of 3 asks for about a third of each side, so a 3000x4000 photo comes back
        // near 1000x1333 or smaller, cutting memory before compression.
        opts.inSampleSize = scale;
        opts.inInputShareable = true;
        opts.inJustDecodeBounds = false;
        // Returns null when the path is empty, missing or not an image; every caller treats null
        // as "no picture".
        return BitmapFactory.decodeFile(fileStr, opts);
    }

    @SuppressLint("NewApi")
    protected String getAbsoluteImagePath(Uri uri) {
        // Turns a picked Uri into a file path. Storage-document Uris map to the primary volume,
        // media-document Uris are looked up in MediaStore, content Uris are queried for their DATA
        // column, and file Uris lose their scheme. Anything else, or a null Uri, returns "".
        if (uri != null) {
            if (uri.toString().contains("com.android.externalstorage.documents") || uri.toString().contains("com.android.providers.media.documents")){
                // Document ids have the form type:rest. "primary:DCIM/Camera/a.jpg" gives type
                // "primary" and the path "DCIM/Camera/a.jpg" under external storage.
                String wholeID = DocumentsContract.getDocumentId(uri);

                // 使用':'分割
                String[] split = wholeID.split(":");
                String type = split[0];

                // Only the "primary" volume is resolved; another volume falls through to the
                // empty-string return.
                if (uri.toString().contains("com.android.externalstorage.documents")){
                    if ("primary".equalsIgnoreCase(type)) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }

                }else if (uri.toString().contains("com.android.providers.media.documents")){
                    //处理其他类型的uri
                    Uri contentUri = null;
                    // For a media id such as "image:42" the images table is queried for _ID 42.
                    // Other media types leave contentUri null for the query.
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    String[] selectionArgs = new String[]{split[1]};
                    return getDataColumn(this, contentUri, MediaStore.Images.Media._ID + "=?", selectionArgs);
                }
            } else if (uri.getScheme().compareTo(ContentResolver.SCHEME_CONTENT) == 0) {
                // A plain content Uri is resolved by reading the DATA column from the first row of
                // the query.
                String[] proj = {MediaStore.Images.Media.DATA};
                final Cursor cursor = managedQuery(uri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } else if (uri.getScheme().compareTo(ContentResolver.SCHEME_FILE) == 0) {
                return uri.toString().replace("file://", "");
            }
        }
        return "";

    }

    /*
     * 根据uri查询图片在数据库中存储的位置
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        // Queries one column for the given selection and returns the first row's value, or null
        // when there is no row. The cursor is closed in finally even if the query or read throws.
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

}
