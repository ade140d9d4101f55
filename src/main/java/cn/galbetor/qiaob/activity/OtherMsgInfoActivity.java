/*
 * Shows one page of a multi-page enrolment form, lets the user attach up to four photos, checks
 * the entered values and sends them to the server. onCreate first fetches the user's saved values
 * and then the field definitions for the current page. The non-photo fields go to a
 * ModelListAdapter seeded with those values, while the four photo fields drive fixed image slots.
 * Each slot opens a PopupWindows sheet that starts the camera or the gallery, and onActivityResult
 * turns the returned image into a preview and a local file for that slot. upLoad checks the
 * adapter's values, then either posts the form directly or first uploads new photos on a
 * background thread. Save calls upLoad, and Next may call it before opening the following page.
 */
package cn.galbetor.qiaob.activity;

import com.bribevan.qiaob.widget.NoScrollListView;
import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galbetor.qiaob.adapter.ModelListAdapter;
import cn.galbetor.qiaob.bean.DiLiBean;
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
 * Page position and per-page flags come from intent extras and are read once in onCreate. Photo
 * state lives in the paired flag and file fields, which the load callbacks, onActivityResult and
 * the popup buttons change and upLoad reads.
 */
public class OtherMsgInfoActivity extends AppActivity {

    /**
     * 其他信息标签
     */
    private static final String LABEL = "其他信息";
    /**
     * The launching intent; it is handed back with setResult(RESULT_OK) after a successful post.
     */
    private Intent intent;
    /**
     * Position of this page in Constants.ENROLL_MODEL_BEAN_LIST when type is 1, otherwise in
     * Constants.PAGETAGE_LIST. It defaults to 0, and the next page is opened with index + 1.
     */
    private Integer index;
    private TextView mSave, mNext, mPageLabel;
    private ModelListAdapter modelListAdapter;
    private LinearLayout mLlBackground;
    /**
     * The latest sheet opened for each slot, kept so onActivityResult can dismiss it once the
     * camera or gallery returns. A null entry means that slot's sheet was never opened.
     */
    private PopupWindows pop1, pop2, pop3, pop4;
    private ImageView mIdCardImage, mPassImage, mIdOneImage, mIdTwoImage;
    /**
     * Stays null when the network check in onCreate fails, which is why every dismiss is guarded
     * by a null check; upLoad creates it when it is still null.
     */
    public ProgressDialog mProgressDialog;
    /**
     * Local image per slot: 1 is the ID card, 2 the passport, 3 and 4 the extra photos. In upLoad,
     * any non-null file sends the post through the background upload instead of a plain post.
     */
    private File photoFile1, photoFile2, photoFile3, photoFile4;
    /**
     * mPhotoPath is the path of the image being attached: it is set before the camera starts, or
     * resolved from the gallery Uri in onActivityResult. mPhotoAddress is the folder that camera
     * output is written to.
     */
    private String mPhotoPath, mPhotoAddress;
    private String siteId;
    private String qbUserId;
    private HashMap<String, String> map;
    private String pageTage;
    /**
     * Request body built by upLoad; it is a field because the background thread and the upload
     * callback post it after upLoad has returned.
     */
    private JSONObject body;
    /**
     * Snapshot of the adapter's entered values taken at the start of each upLoad call.
     */
    private List<ModelUploadBean> values;
    /**
     * Two flags per slot. idImage, passImage, idImageOne and idImageTwo mean the slot already
     * holds a photo, loaded from the server or newly picked. The ...Must flags start true and are
     * cleared when the server marks the field optional or its image view is not on screen. upLoad
     * posts through its photo branch only when every slot is either optional or filled.
     */
    private boolean idImageOne = false, idImageTwo = false, idImageOneMust = true, idImageTwoMust = true, idImage = false,
            passImage = false, idImageMust = true, passImageMust = true;
    /**
     * Required-field markers beside the four slots; each is hidden when the server marks that
     * photo field optional.
     */
    private View mIdCardMust, mPassportMust, mImgOneMust, mImgTwoMust;
    /**
     * Country code last returned by the picker with request code 18.
     */
    private TelCode telCode;
    private String didaTime = null;
    private String likaiTime = null;
    private String merollUrl;
    private NoScrollListView mModelList;
    /**
     * Arrival and departure values read back in upLoad. As fields they keep a value from an
     * earlier call until a later call overwrites it.
     */
    private String sDiDaTime, sLiKaiTime;
    /**
     * Upper bound for index. On the non-type-1 Next path, index == end - 1 finishes instead of
     * opening another page.
     */
    private int end;
    /**
     * 1 selects ENROLL_MODEL_BEAN_LIST for the title and the type-1 Next flow; any other value
     * uses PAGETAGE_LIST.
     */
    private int type;
    /**
     * Per-page flags. Each is compared with 0, together with the matching pageTage, to choose the
     * URL of the first load in onCreate.
     */
    private int qiTa;
    private int gongSi;
    private int zuoYe;
    private int zhiWu;
    private int gongZuo;
    private int diLi;
    private int jiaoYu;
    private int lianXi;
    private boolean enableEdit = true;

    /**
     * Reads the page position from the intent, picks the title, wires the four photo slots and the
     * Save and Next buttons, and starts two chained loads; the form list is filled only when the
     * second load answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.galbetor_activity_other_info_contact);
        super.onCreate(savedInstanceState);
        intent = getIntent();
        qbUserId = getQbUserId();
        siteId = getIntent().getStringExtra("siteId");
        // Missing extras give index 0 and end 0, so a bare launch shows the first page and takes
        // the title branch for index <= end.
        index = getIntent().getIntExtra("index", 0);
        end = getIntent().getIntExtra("end", 0);
        type = getIntent().getIntExtra("type", 0);
        // Unlike the other page flags, qiTa defaults to 1, so the "其他" page uses
        // CUSCONTENT_GET_ENROLL_URL unless the caller passes 0 explicitly.
        qiTa = getIntent().getIntExtra("QiTa", 1);
        gongSi = getIntent().getIntExtra("GongSi", 0);
        zuoYe = getIntent().getIntExtra("ZuoYe", 0);
        zhiWu = getIntent().getIntExtra("ZhiWu", 0);
        gongZuo = getIntent().getIntExtra("GongZuo", 0);
        diLi = getIntent().getIntExtra("DiLi", 0);
        jiaoYu = getIntent().getIntExtra("JiaoYu", 0);
        lianXi = getIntent().getIntExtra("LianXi", 0);
        // The title comes from the enrol model list for type 1, otherwise from PAGETAGE_LIST while
        // index <= end; for example index 3 with end 2 gives an empty title. get throws when index
        // is beyond the list's size.
        if (type == 1) {
            pageTage = Constants.ENROLL_MODEL_BEAN_LIST.get(index).getName();
        }
        else if (index <= end) {
            pageTage = Constants.PAGETAGE_LIST.get(index);
        }
        else {
            pageTage = "";
        }
        setCustomTitle(pageTage);
        mSave = (TextView) findViewById(R.id.save);
        mNext = (TextView) findViewById(R.id.next);
        mPageLabel = (TextView) findViewById(R.id.page_label);
        mModelList = (NoScrollListView) findViewById(R.id.model_list);
        mIdCardImage = (ImageView) findViewById(R.id.id_card_image);
        mPassImage = (ImageView) findViewById(R.id.pass_image);
        mIdOneImage = (ImageView) findViewById(R.id.id_one_image);
        mIdTwoImage = (ImageView) findViewById(R.id.id_two_img);
        mIdCardMust = findViewById(R.id.idCardMust);
        mPassportMust = findViewById(R.id.passportMust);
        mImgOneMust = findViewById(R.id.isImgOneMust);
        mImgTwoMust = findViewById(R.id.isImgTwoMust);
        mLlBackground = (LinearLayout) findViewById(R.id.ll_background);
        // The path ends with a separator so that a file name can be appended directly when the
        // camera is started.
        mPhotoAddress = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM" + File.separator + "Camera" + File.separator;
        mPageLabel.setText(pageTage);
        // The extra explanation view is shown only on the "抵离信息" page, the page whose arrival and
        // departure times upLoad compares.
        if (pageTage.equals("抵离信息"))
            findViewById(R.id.tv_other_explain).setVisibility(View.VISIBLE);
        mModelList.setDivider(false);
        // Without a network the dialog is not created, but both requests below are still sent;
        // every later dismiss copes with a null dialog.
        if (InternetUtils.isNetworkAvailable(this)) {
            mProgressDialog = ProgressDialog.show(this, "", "正在加载...");
        }
        else {
            ToastUtil.showToast(this, "网络异常");
        }
        // Each tap builds a new sheet for slot 1 to 4 and stores it in pop1 to pop4. The soft
        // keyboard is hidden so that it does not cover the sheet.
        mIdCardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pop1 = new PopupWindows(OtherMsgInfoActivity.this, mLlBackground, 1);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(arg0.getWindowToken(), 0);
            }
        });
        mPassImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pop2 = new PopupWindows(OtherMsgInfoActivity.this, mLlBackground, 2);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(arg0.getWindowToken(), 0);
            }
        });
        mIdOneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop3 = new PopupWindows(OtherMsgInfoActivity.this, mLlBackground, 3);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
        mIdTwoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop4 = new PopupWindows(OtherMsgInfoActivity.this, mLlBackground, 4);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
        // The message URL is used when the page's title matches and its flag is 0. For example,
        // pageTage "公司信息" with gongSi 0 loads CUSCONTENT_GET_ENROLL_MSG, while gongSi 1 or any
        // unlisted title loads CUSCONTENT_GET_ENROLL_URL.
        if ((pageTage.equals("联系方式") && lianXi == 0) || (pageTage.equals("公司信息") && gongSi == 0) || (pageTage.equals("作业要求") && zuoYe == 0) || (pageTage.equals("社会职务") && zhiWu == 0)
                || (pageTage.equals("其他") && qiTa == 0) || (pageTage.equals("抵离信息") && diLi == 0) || (pageTage.equals("工作信息") && gongZuo == 0) || (pageTage.equals("教育信息") && jiaoYu == 0)) {
            merollUrl = Constants.CUSCONTENT_GET_ENROLL_MSG + "?siteId=" + siteId + "&qbUserId=" + getQbUserId();
        }
        else {
            merollUrl = Constants.CUSCONTENT_GET_ENROLL_URL + "?siteId=" + siteId + "&qbUserId=" + getQbUserId();
        }
        HttpUtil.httpGet(this, merollUrl, new LoadCallback() {
            @Override
            public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
                try {
                    JSONObject data = obj.getJSONObject("data");
                    // The "data" object is flattened into a map of strings, each value read with
                    // getString, so a number such as 1 is stored as "1". This map later seeds the
                    // adapter's values.
                    HashMap<String, String> map = new HashMap<>();
                    Iterator<String> it = data.keys();
                    while (it.hasNext()) {
                        String key = String.valueOf(it.next());
                        String value = data.getString(key);
                        map.put(key, value);
                    }
                    // For type 1, a dlxxStatus of "0" forces enrollStatus to "0". Otherwise an
                    // enrollStatus of "1" hides Save, and a hidden Save makes Next take the
                    // branches that navigate without uploading.
                    if (type == 1) {
                        if (map.get("dlxxStatus").equals("0")) {
                            map.remove("enrollStatus");
                            map.put("enrollStatus", "0");
                        }
                    }
                    else if("1".equals(map.get("enrollStatus"))) {
                    	mSave.setVisibility(View.GONE);
                    }
                    // A photo counts as present only when its value is non-null, non-empty and not
                    // the text "null". It is then shown from its URL and the slot is marked
                    // filled, so a required slot is satisfied without a new pick.
                    if (map.get("sIDPhoto") != null && !"".equals(map.get("sIDPhoto")) && !"null".equals(map.get("sIDPhoto"))) {
                        BitmapHelper.getUtils().display(mIdCardImage, map.get("sIDPhoto"));
                        idImage = true;
                    }
                    if (map.get("sPassportPhoto") != null && !"".equals(map.get("sPassportPhoto")) && !"null".equals(map.get("sPassportPhoto"))) {
                        BitmapHelper.getUtils().display(mPassImage, map.get("sPassportPhoto"));
                        passImage = true;
                    }
                    if (map.get("sPhotoOne") != null && !"".equals(map.get("sPhotoOne")) && !"null".equals(map.get("sPhotoOne"))) {
                        BitmapHelper.getUtils().display(mIdOneImage, map.get("sPhotoOne"));
                        idImageOne = true;
                    }
                    if (map.get("sPhotoTwo") != null && !"".equals(map.get("sPhotoTwo")) && !"null".equals(map.get("sPhotoTwo"))) {
                        BitmapHelper.getUtils().display(mIdTwoImage, map.get("sPhotoTwo"));
                        idImageTwo = true;
                    }
                    // The field-definition request starts only after the first load succeeds,
                    // because its callback needs the map built above.
                    String url = Constants.CUSCONTENT_GET_OTHERINFO_URL + "?siteId=" + siteId + "&pageTage=" + pageTage + "&qbUserId=" + getQbUserId();
                    Log.e("mylog", url);
                    HttpUtil.httpGet(OtherMsgInfoActivity.this, url, new HttpCallback() {
                        private List<ModelBean> list;

                        @Override
                        public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
                            // The dialog is dismissed before parsing; the isDestroyed check skips
                            // the dismiss once the activity has been destroyed.
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                if( !isDestroyed() ) {
                                    mProgressDialog.dismiss();
                                }
                            }
                            try {
                                String jsonObject = obj.getString("data");
                                // The "data" string is parsed into ModelBean entries, one per
                                // field that the server lists for this page.
                                list = JSON.parseArray(jsonObject, ModelBean.class);
                                List<ModelBean> l = new ArrayList<>();
                                for (ModelBean bean : list) {
                                    // The four photo fields are kept out of the adapter's list;
                                    // every other field goes into l and is drawn by
                                    // ModelListAdapter.
                                    if (!"sIDPhoto".equals(bean.getField()) && !"sPassportPhoto".equals(bean.getField()) &&
                                            !"sPhotoOne".equals(bean.getField()) && !"sPhotoTwo".equals(bean.getField())) {
                                        l.add(bean);
                                    }
                                    // A photo field's server label is copied into the caption
                                    // above its slot.
                                    if ("sIDPhoto".equals(bean.getField())) {
                                        ((TextView) findViewById(R.id.pic1)).setText(bean.getLabel());
                                    }
                                    if ("sPassportPhoto".equals(bean.getField())) {
                                        ((TextView) findViewById(R.id.pic2)).setText(bean.getLabel());
                                    }
                                    if ("sPhotoOne".equals(bean.getField())) {
                                        ((TextView) findViewById(R.id.pic3)).setText(bean.getLabel());
                                    }
                                    if ("sPhotoTwo".equals(bean.getField())) {
                                        ((TextView) findViewById(R.id.pic4)).setText(bean.getLabel());
                                    }
                                    // Listing a photo field makes its slot visible. Its mustFill
                                    // must be "1" for the slot to stay required; any other value
                                    // hides the marker and clears the flag.
                                    if ("sIDPhoto".equals(bean.getField())) {
                                        mIdCardImage.setVisibility(View.VISIBLE);
                                        findViewById(R.id.cardImg).setVisibility(View.VISIBLE);
                                        if (!"1".equals(bean.getMustFill())) {
                                            mIdCardMust.setVisibility(View.GONE);
                                            idImageMust = false;
                                        }
                                    }
                                    if ("sPassportPhoto".equals(bean.getField())) {
                                        mPassImage.setVisibility(View.VISIBLE);
                                        findViewById(R.id.passportImg).setVisibility(View.VISIBLE);
                                        if (!"1".equals(bean.getMustFill())) {
                                            mPassportMust.setVisibility(View.GONE);
                                            passImageMust = false;
                                        }
                                    }
                                    if ("sPhotoOne".equals(bean.getField())) {
                                        mIdOneImage.setVisibility(View.VISIBLE);
                                        findViewById(R.id.img_new_one).setVisibility(View.VISIBLE);
                                        if (!"1".equals(bean.getMustFill())) {
                                            mImgOneMust.setVisibility(View.GONE);
                                            idImageOneMust = false;
                                        }
                                    }
                                    if ("sPhotoTwo".equals(bean.getField())) {
                                        mIdTwoImage.setVisibility(View.VISIBLE);
                                        findViewById(R.id.img_new_two).setVisibility(View.VISIBLE);
                                        if (!"1".equals(bean.getMustFill())) {
                                            mImgTwoMust.setVisibility(View.GONE);
                                            idImageTwoMust = false;
                                        }
                                    }
                                }
                                // isShown is false when the view or any ancestor is not visible,
                                // so a slot the server never listed stays hidden and is not
                                // required.
                                if(!mIdCardImage.isShown()) {
                                    idImageMust = false;
                                }
                                if (!mPassImage.isShown()) {
                                    passImageMust = false;
                                }
                                if (!mIdOneImage.isShown()) {
                                    idImageOneMust = false;
                                }
                                if (!mIdTwoImage.isShown()) {
                                    idImageTwoMust = false;
                                }
                                // The adapter gets only the non-photo fields, and setValues
                                // pre-fills them from the saved-value map of the first load.
                                modelListAdapter = new ModelListAdapter(OtherMsgInfoActivity.this, l, "2", siteId,qbUserId);
                                modelListAdapter.setValues(map);
                                mModelList.setAdapter(modelListAdapter);
                                modelListAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                if( !isDestroyed() ) {
                                    mProgressDialog.dismiss();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception while reading the first response, including a key this block
                    // dereferences being absent, ends the load: the dialog is dismissed and the
                    // second request is never sent.
                    e.printStackTrace();
                    dismissProgressDialog();
                }
            }
        });
        // Save does nothing until the adapter exists. The adapter's own required-field check must
        // pass before upLoad runs with the save id, whose success shows a toast instead of
        // finishing.
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modelListAdapter != null) {
                    if (modelListAdapter.isMustFilled()) {
                        upLoad(R.id.save);
                    }
                    else {
                        Toast.makeText(OtherMsgInfoActivity.this, "请填写必填项", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type 1, the page is uploaded first only when Save is visible. The route and
                // ticket pages open whatever upLoad returned, and this page is not finished.
                if (type == 1) {
                    boolean refused = false;
                    if (mSave.isShown()) {
                        refused = upLoad(R.id.next);
                    }
                    // The size check keeps get(index + 1) in range; on the last entry Next does
                    // nothing.
                    if (Constants.ENROLL_MODEL_BEAN_LIST.size() > index + 1) {
                        if ("参访路线".equals(Constants.ENROLL_MODEL_BEAN_LIST.get(index + 1).getName())) {
                            // The route page receives the next index and end, and the ticket page
                            // only siteId.
                            Intent i = new Intent(OtherMsgInfoActivity.this, RouteActivity.class);
                            i.putExtra("siteId", siteId);
                            i.putExtra("index", index + 1);
                            i.putExtra("end", end);
                            startActivity(i);
                        }
                        else if ("电子门票".equals(Constants.ENROLL_MODEL_BEAN_LIST.get(index + 1).getName())) {
                            Intent i = new Intent(OtherMsgInfoActivity.this, ElectronTicketActivity.class);
                            i.putExtra("siteId", siteId);
                            startActivity(i);
                        }
                        else {
                            // For the generic next page, the page is uploaded here unless Save was
                            // visible and it was uploaded above. Navigation only happens when no
                            // validation message was shown.
                            if (mSave.isShown() ? !refused : !upLoad(R.id.next)) {
                                String  name = "";
                                try {
                                  // PAGETAGE_LIST is used when it exists, otherwise the enrol
                                  // model list. An index out of range is swallowed and leaves name
                                  // empty, which opens the detail page.
                                  if(Constants.PAGETAGE_LIST!=null) name = Constants.PAGETAGE_LIST.get(index + 1);
                                  else name = Constants.ENROLL_MODEL_BEAN_LIST.get(index + 1).getName();
                                }catch (Exception e){}
                                if ("参访路线".equals(name)) {
                                    Intent i = new Intent(OtherMsgInfoActivity.this, RouteActivity.class);
                                    i.putExtra("siteId", siteId);
                                    startActivity(i);
                                } else {
                                    // Every name other than "参访路线" opens
                                    // OtherMsgInfoDetailActivity with the next index, and this
                                    // page stays on the back stack.
                                    Intent intent = new Intent(OtherMsgInfoActivity.this, OtherMsgInfoDetailActivity.class);
                                    intent.putExtra("siteId", siteId);
                                    intent.putExtra("index", index + 1);
                                    intent.putExtra("end", end);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
                else {
                    // For other types with Save visible, the adapter's required fields must be
                    // filled and upLoad must report no message before navigating. For example,
                    // with end 5 and index 4, Next finishes; with index 2 it opens index 3.
                    if (mSave.isShown()) {
                        if (modelListAdapter != null) {
                            if (modelListAdapter.isMustFilled()) {
                                        // upLoad also returns false when it has only started a
                                        // request, so navigation does not wait for the server's
                                        // answer.
                                        if (!upLoad(R.id.next)) {
                                            if(index==end - 1){
                                                finish();
                                            }else {
                                                // A failed lookup, such as index + 1 past the list's
                                                // end, leaves name empty, and the non-route branch
                                                // opens another OtherMsgInfoActivity.
                                                String name = "";
                                                try {
                                                    name = Constants.PAGETAGE_LIST.get(index + 1);
                                                } catch (Exception e) {
                                                }
                                                if ("参访路线".equals(name)) {
                                                    Intent i = new Intent(OtherMsgInfoActivity.this, RouteActivity.class);
                                                    i.putExtra("siteId", siteId);
                                                    startActivity(i);
                                                    finish();
                                                } else {
                                                    // The new instance receives only siteId, index and
                                                    // end, so it reads type 0 and the default page flags
                                                    // (qiTa 1, the rest 0).
                                                    Intent intent = new Intent(OtherMsgInfoActivity.this, OtherMsgInfoActivity.class);
                                                    intent.putExtra("siteId", siteId);
                                                    intent.putExtra("index", index + 1);
                                                    intent.putExtra("end", end);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }
                                        }
                            }
                            else {
                                Toast.makeText(OtherMsgInfoActivity.this, "请填写必填项", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            // Save is visible but the form has not loaded yet, so Next navigates
                            // without any upload.
                            String name = "";
                            try {
                                name = Constants.PAGETAGE_LIST.get(index + 1);
                            } catch (Exception e) {
                            }
                            if ("参访路线".equals(name)) {
                                Intent i = new Intent(OtherMsgInfoActivity.this, RouteActivity.class);
                                i.putExtra("siteId", siteId);
                                startActivity(i);
                                finish();
                            } else {
                                Intent intent = new Intent(OtherMsgInfoActivity.this, OtherMsgInfoActivity.class);
                                intent.putExtra("siteId", siteId);
                                intent.putExtra("index", index + 1);
                                intent.putExtra("end", end);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                    else {
                        // Save is hidden (enrollStatus "1"), so Next only moves on and nothing is
                        // sent.
                        String name = "";
                        try {
                            name = Constants.PAGETAGE_LIST.get(index + 1);
                        } catch (Exception e) {
                        }
                        if ("参访路线".equals(name)) {
                            Intent i = new Intent(OtherMsgInfoActivity.this, RouteActivity.class);

                            i.putExtra("siteId", siteId);
                            startActivity(i);
                            finish();
                        } else {
                            Intent intent = new Intent(OtherMsgInfoActivity.this, OtherMsgInfoActivity.class);
                            intent.putExtra("siteId", siteId);
                            intent.putExtra("index", index + 1);
                            intent.putExtra("end", end);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns true when a message stopped the post: a value failing its pattern, an arrival not
     * before the departure, or a missing required entry. Returns false when a request was started
     * or nothing was done (no adapter, or a JSONException). id is R.id.save or R.id.next and
     * chooses what a successful post does.
     */
    private boolean upLoad(final int id) {
        String url = Constants.CUSCONTENT_ENROLL_URL;
        if (modelListAdapter != null) {
            values = modelListAdapter.getValues();
            // siteId and the user id are per request, but pageTage and status are sent as the
            // constant "1" whatever page is shown.
            body = new JSONObject();
            try {
                body.put("siteId", siteId);
                body.put("qbUserId", getQbUserId());
                body.put("pageTage", "1");
                body.put("status", "1");
                JSONArray array = new JSONArray();
                // Each entered value is checked against the pattern for its tag; null or empty
                // values skip every check. The first failure shows its message and returns true
                // before any later entry is added.
                for (ModelUploadBean bean : values) {
                    if (bean.getValue() != null && !"".equals(bean.getValue()) && "sRealName".equals(bean.getTag())) {
                        // Only characters in the CJK unified range pass, and any count is allowed;
                        // a value containing a Latin letter or a space fails.
                        Pattern p = Pattern.compile("^[\u4e00-\u9fa5]{0,}$");
                        Matcher m = p.matcher(bean.getValue());
                        if (!m.matches()) {
                            Toast.makeText(getApplicationContext(), "请正确填写中文姓名", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                    if (bean.getValue() != null && !"".equals(bean.getValue()) && "sIdentityNum".equals(bean.getTag())) {
                        // Letters, digits, space, '@', '_', '.' and '-' are allowed; a value such
                        // as "E1234567" passes, while "E123#" fails.
                        Pattern p = Pattern.compile("^[0-9a-zA-Z \\@ \\_ \\.\\-]+$");
                        Matcher m = p.matcher(bean.getValue());
                        if (!m.matches()) {
                            Toast.makeText(getApplicationContext(), "请正确填写旅行证件号", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }

                    if (bean.getValue() != null && !"".equals(bean.getValue()) && "sEmail".equals(bean.getTag())) {
                        if (bean.getValue() == null) {
                            return false;
                        }
                        // The value needs a local part of letters, digits, '_', '-' or '.', then
                        // '@', then a domain with at least one further dot-separated label. A
                        // value with no dot after the '@' fails.
                        Pattern p = Pattern.compile("^[a-zA-Z0-9\\_\\-\\.]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
                        Matcher m = p.matcher(bean.getValue());
                        if (!m.matches()) {
                            Toast.makeText(getApplicationContext(), "请正确填写E-mail", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                    if (bean.getValue() != null && !"".equals(bean.getValue()) && "sQQ".equals(bean.getTag())) {
                        if (bean.getValue() == null) {
                            return false;
                        }
                        // matches() tests the whole value, so it needs at least five digits with a
                        // first digit from 1 to 9. "10000" passes, while "01234" and "1234" fail.
                        Pattern p = Pattern.compile("[1-9][0-9]{4,}");
                        Matcher m = p.matcher(bean.getValue());
                        if (!m.matches()) {
                            Toast.makeText(getApplicationContext(), "请正确填写QQ", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                    if (bean.getValue() != null && !"".equals(bean.getValue()) && "sWeiXin".equals(bean.getTag())) {
                        if (bean.getValue() == null) {
                            return false;
                        }
                        // Same character set as the travel document number, so a value with any
                        // other punctuation fails.
                        Pattern p = Pattern.compile("^[0-9a-zA-Z \\@ \\_ \\.\\- ]+$");
                        Matcher m = p.matcher(bean.getValue());
                        if (!m.matches()) {
                            Toast.makeText(getApplicationContext(), "请正确填写微信", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                    if (bean.getValue() != null && !"".equals(bean.getValue()) && "sMsn".equals(bean.getTag())) {
                        if (bean.getValue() == null) {
                            return false;
                        }
                        Pattern p = Pattern.compile("^[0-9a-zA-Z \\@ \\_ \\.\\-]+$");
                        Matcher m = p.matcher(bean.getValue());
                        if (!m.matches()) {
                            Toast.makeText(getApplicationContext(), "请正确填写MSN", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                    if (bean.getValue() != null && !"".equals(bean.getValue()) && "sMobile".equals(bean.getTag())) {
                        if (bean.getValue() == null) {
                            return false;
                        }
                        // Digits, then exactly one hyphen, then digits: "86-12345" passes, while
                        // "8612345" and "86-123-45" fail. Both parts may be empty, so "-" alone
                        // passes.
                        Pattern p = Pattern.compile("^[0-9]*-[0-9]*$");
                        Matcher m = p.matcher(bean.getValue());
                        if (!m.matches()) {
                            Toast.makeText(getApplicationContext(), "请按“国家代码-号码”的格式填写手机号码", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                    if (bean.getValue() != null && !"".equals(bean.getValue()) && "senRealName".equals(bean.getTag())) {
                        // Letters, spaces, other whitespace, '|' and '-' are allowed; a hyphenated
                        // value passes, while one with a digit or an apostrophe fails. The two
                        // travel document name fields below use the same pattern.
                        Pattern p = Pattern.compile("^[a-z A-Z \\s|-]*$");
                        Matcher m = p.matcher(bean.getValue());
                        if (!m.matches()) {
                            Toast.makeText(getApplicationContext(), "请正确填写英文名", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                    if (bean.getValue() != null && !"".equals(bean.getValue()) && "sIdentityXing".equals(bean.getTag())) {
                        Pattern p = Pattern.compile("^[a-z A-Z \\s|-]*$");
                        Matcher m = p.matcher(bean.getValue());
                        if (!m.matches()) {
                            Toast.makeText(getApplicationContext(), "请正确填写旅行证件姓", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                    if (bean.getValue() != null && !"".equals(bean.getValue()) && "sIdentityMing".equals(bean.getTag())) {
                        Pattern p = Pattern.compile("^[a-z A-Z \\s|-]*$");
                        Matcher m = p.matcher(bean.getValue());
                        if (!m.matches()) {
                            Toast.makeText(getApplicationContext(), "请正确填写旅行证件名", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                    if (bean.getValue() != null && !"".equals(bean.getValue()) && "sBanGongDianHua".equals(bean.getTag())) {
                        // Digits, spaces, '+' and '-' are allowed: "+86 10-1234" passes, while a
                        // value with parentheses fails. The fax and contact fields below use the
                        // same pattern.
                        Pattern p = Pattern.compile("^[0-9 + -]*$");
                        Matcher m = p.matcher(bean.getValue());
                        if (!m.matches()) {
                            Toast.makeText(getApplicationContext(), "请正确填写办公电话", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }

                    if (bean.getValue() != null && !"".equals(bean.getValue()) && "sChuanZhenDianHua".equals(bean.getTag())) {
                        Pattern p = Pattern.compile("^[0-9 + -]*$");
                        Matcher m = p.matcher(bean.getValue());
                        if (!m.matches()) {
                            Toast.makeText(getApplicationContext(), "请正确填写传真电话", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }

                    if (bean.getValue() != null && !"".equals(bean.getValue()) && "sGuoNeiContactorFangShi".equals(bean.getTag())) {
                        Pattern p = Pattern.compile("^[0-9 + -]*$");
                        Matcher m = p.matcher(bean.getValue());
                        if (!m.matches()) {
                            Toast.makeText(getApplicationContext(), "请正确填写国内联系方式", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }

                    // Each entry is sent as its custom flag, tag and value, and it is added only
                    // after the entry has passed its own check.
                    JSONObject object4 = new JSONObject();
                    object4.put("custom", bean.getCustom());
                    object4.put("attrName", bean.getTag());
                    object4.put("attrValue", bean.getValue());
                    array.put(object4);
                }

                body.put("dto", array);
                // Arrival and departure are read back from the entries just built and compared as
                // strings before anything is posted. That is only a correct time order when both
                // use the same fixed-width, zero-padded format. An arrival equal to or later than
                // the departure shows a message and returns true.
                List<DiLiBean> list = JSON.parseArray(array.toString(), DiLiBean.class);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getAttrName().equals("sDiDaShiJian")) {
                        sDiDaTime = list.get(i).getAttrValue();
                    }
                    if (list.get(i).getAttrName().equals("sLiKaiShiJian")) {
                        sLiKaiTime = list.get(i).getAttrValue();
                    }
                }
                if (sDiDaTime != null && sLiKaiTime != null) {
                    if (!sDiDaTime.trim().equals("") && !sLiKaiTime.trim().equals("")) {
                        if (sDiDaTime.compareTo(sLiKaiTime) >= 0) {
                            Toast.makeText(getApplicationContext(), "离开时间要晚于抵达时间", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                }
                // First branch: when all four slots are hidden the page has no photos, so the body
                // is posted at once. On success Save shows a toast, and Next finishes this page
                // after setResult.
                if (modelListAdapter.isMustFilled() && !mIdCardImage.isShown() && !mPassImage.isShown() && !mIdOneImage.isShown() && !mIdTwoImage.isShown()) {
                    httpPost(this, Constants.CUSCONTENT_ENROLL_URL, body, new HttpCallback() {
                        @Override
                        public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                if( !isDestroyed() ) {
                                    mProgressDialog.dismiss();
                                }
                            }
                            setResult(RESULT_OK, intent);
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                if( !isDestroyed() ) {
                                    mProgressDialog.dismiss();
                                }
                            }
                            if (id == R.id.save) {
                                Toast.makeText(OtherMsgInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                finish();
                            }
                        }

                        @Override
                        public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
                            // A rejected post shows the raw response text as the message.
                            Toast.makeText(OtherMsgInfoActivity.this, result.result, Toast.LENGTH_SHORT).show();
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                if( !isDestroyed() ) {
                                    mProgressDialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void doRequestFailure(Exception exception, String msg) {
                            super.doRequestFailure(exception, msg);
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                if( !isDestroyed() ) {
                                    mProgressDialog.dismiss();
                                }
                            }
                            Toast.makeText(OtherMsgInfoActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                else if (modelListAdapter.isMustFilled() && (!idImageMust || idImage) && (!passImageMust || passImage) && (!idImageTwoMust || idImageTwo) && (!idImageOneMust || idImageOne)) {
                    // Reached when a slot is on screen and every required slot holds a photo. The
                    // dialog is reused if it exists, so that a single dialog covers the post or
                    // upload.
                    if(mProgressDialog==null){
                        mProgressDialog = ProgressDialog.show(this, "", "正在加载...");
                    }else {
                        mProgressDialog.show();
                    }
                    // No new local photos means the photos shown came from the server, so only the
                    // body is posted. On success this path only dismisses the dialog; the page
                    // stays open, even for Next.
                    if (photoFile1 == null && photoFile2 == null && photoFile3 == null && photoFile4 == null) {
                        if(mProgressDialog==null){
                            mProgressDialog = ProgressDialog.show(this, "", "正在提交请稍后...");
                        }else {
                            mProgressDialog.show();
                        }
                        httpPost(this, url, body, new HttpCallback() {
                            @Override
                            public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
                                if (id == R.id.save) {
                                    Toast.makeText(OtherMsgInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                        if( !isDestroyed() ) {
                                            mProgressDialog.dismiss();
                                        }
                                    }
                                }
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    if( !isDestroyed() ) {
                                        mProgressDialog.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
                                // A rejected post shows the server's "message" text; if that key
                                // is missing, the exception is logged and no message is shown.
                                try {
                                    Toast.makeText(OtherMsgInfoActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    if( !isDestroyed() ) {
                                        mProgressDialog.dismiss();
                                    }
                                }
                            }
                        });
                    }
                    else {
                        // New photos are decoded and compressed off the main thread, then sent
                        // together in one upload.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                String url = Constants.CUSCONTENT_UPLOAD_URL;
                                // Keys file1 to file4 follow the slot numbers, so the upload names
                                // which slot each image came from.
                                IdentityHashMap<String, AbstractContentBody> files = new IdentityHashMap<>();
                                if (photoFile1 != null) {
                                    String path1 = photoFile1.getAbsolutePath();
                                    // A file that does not decode, such as a path that is not an
                                    // image, is left out of the upload with no message.
                                    Bitmap bitmap1 = getThumbnail(path1);
                                    if(bitmap1!=null) {
                                        ByteArrayOutputStream bos1=TakePhotoUtil.compressImage(bitmap1,photoFile1.getName());
                                        byte[] data1 = bos1.toByteArray();
                                        files.put("file1", new ByteArrayBody(data1, photoFile1.getName()));
                                    }
                                }
                                if (photoFile2 != null) {
                                    String path2 = photoFile2.getAbsolutePath();
                                    Bitmap bitmap2 = getThumbnail(path2);
                                    if(bitmap2!=null) {
                                        byte[] data2 = TakePhotoUtil.compressImage(bitmap2,photoFile2.getName()).toByteArray();
                                        files.put("file2", new ByteArrayBody(data2, photoFile2.getName()));
                                    }
                                }
                                if (photoFile3 != null) {
                                    String path3 = photoFile3.getAbsolutePath();
                                    Bitmap bitmap3 = getThumbnail(path3);
                                    if(bitmap3!=null) {
                                        byte[] data3 = TakePhotoUtil.compressImage(bitmap3,photoFile3.getName()).toByteArray();
                                        files.put("file3", new ByteArrayBody(data3, photoFile3.getName()));
                                    }
                                }
                                if (photoFile4 != null) {
                                    String path4 = photoFile4.getAbsolutePath();
                                    Bitmap bitmap4 = getThumbnail(path4);
                                    if(bitmap4!=null) {
                                        byte[] data4 = TakePhotoUtil.compressImage(bitmap4,photoFile4.getName()).toByteArray();
                                        files.put("file4", new ByteArrayBody(data4, photoFile4.getName()));
                                    }
                                }
                                // The callbacks switch to the main thread with runOnUiThread
                                // before touching views or starting the next request.
                                httpUpload(url, body, files, new HttpCallback() {
                                    @Override
                                    public void doUploadSuccess(ResponseInfo<String> result, JSONObject obj) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // After the upload succeeds, the same body is
                                                // posted; nothing from the upload response is added
                                                // to it. Success finishes the page for both Save and
                                                // Next.
                                                httpPost(OtherMsgInfoActivity.this, Constants.CUSCONTENT_ENROLL_URL, body, new HttpCallback() {
                                                    @Override
                                                    public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
                                                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                                            if( !isDestroyed() ) {
                                                                mProgressDialog.dismiss();
                                                            }
                                                        }
                                                        setResult(RESULT_OK, intent);
                                                        finish();
                                                    }

                                                    @Override
                                                    public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
                                                        Toast.makeText(OtherMsgInfoActivity.this, result.result, Toast.LENGTH_SHORT).show();
                                                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                                            if( !isDestroyed() ) {
                                                                mProgressDialog.dismiss();
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                    }

                                    @Override
                                    public void doRequestFailure(Exception exception, String msg) {
                                        super.doRequestFailure(exception, msg);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                                    if( !isDestroyed() ) {
                                                        mProgressDialog.dismiss();
                                                    }
                                                }
                                                Toast.makeText(OtherMsgInfoActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                            }
                        }.start();
                    }
                }
                else {
                    // A required photo slot is still empty: nothing is posted.
                    Toast.makeText(OtherMsgInfoActivity.this, "您有必填信息项未填写，请填写后再提交", Toast.LENGTH_SHORT).show();
                    return true;
                }
            } catch (JSONException e) {
                // A failed put is only logged, and the method then returns false as though a
                // request had started.
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Dispatches on the request code: 10 is a spinner choice, 18 a country code, 1 to 8 the camera
     * or gallery for the four slots (odd codes camera, even codes gallery). Afterwards it closes
     * any open photo sheet.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the row position and the chosen id and name, which the adapter writes
        // into that row.
        if (requestCode == 10 && data != null) {
            String position = data.getStringExtra("position");
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            modelListAdapter.setSpinnerValue(position, id, name);
        }
        else if (requestCode == 18 && data != null) {
            Bundle bundle = data.getExtras();
            String position = data.getStringExtra("position");
            telCode = (TelCode) bundle.getSerializable("telCode");
            modelListAdapter.setCountryValue(position, "+"+this.telCode.telCode, this.telCode.name);
        }
        // A gallery result carries a Uri, which is turned into a file path. When the result has no
        // Uri, mPhotoPath keeps the path set when the camera was started.
        if (data != null && data.getData() != null) {
            Uri uri = data.getData();
            mPhotoPath = getAbsoluteImagePath(uri);
        }
        // Slot 1 takes request code 1 from the camera and 2 from the gallery.
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            try {
                // A cancelled camera or gallery leaves the slot as it was. The preview only
                // changes if the file decodes.
                photoFile1 = new File(mPhotoPath);
                idImage = true;
                Bitmap image = getThumbnail(mPhotoPath);
                if(image != null) {
                    mIdCardImage.setImageBitmap(image);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Slot 2, the passport, takes codes 3 and 4.
        if (resultCode == RESULT_OK && (requestCode == 3 || requestCode == 4)) {
            try {
                photoFile2 = new File(mPhotoPath);
                passImage = true;
                Bitmap image = getThumbnail(mPhotoPath);
                if(image != null) {
                    mPassImage.setImageBitmap(image);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Slot 3 takes codes 5 and 6.
        if (resultCode == RESULT_OK && (requestCode == 5 || requestCode == 6)) {
            try {
                photoFile3 = new File(mPhotoPath);
                idImageOne = true;
                Bitmap image = getThumbnail(mPhotoPath);
                if(image != null) {
                    mIdOneImage.setImageBitmap(image);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Slot 4 takes codes 7 and 8.
        if (resultCode == RESULT_OK && (requestCode == 7 || requestCode == 8)) {
            try {
                photoFile4 = new File(mPhotoPath);
                idImageTwo = true;
                Bitmap image = getThumbnail(mPhotoPath);
                if(image != null) {
                    mIdTwoImage.setImageBitmap(image);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every result, including spinner and country results, dismisses every sheet that was ever
        // opened.
        if (pop1 != null) {
            pop1.dismiss();
        }
        if (pop2 != null) {
            pop2.dismiss();
        }
        if (pop3 != null) {
            pop3.dismiss();
        }
        if (pop4 != null) {
            pop4.dismiss();
        }
    }

    /**
     * Decodes an image file at reduced size for previews and upload. It returns null when the file
     * is missing or is not a decodable image.
     */
    public Bitmap getThumbnail(String fileStr){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills options with the image's size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileStr, options);

        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inTempStorage = new byte[100 * 1024];
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha.
        options2.inPreferredConfig = Bitmap.Config.RGB_565;
        options2.inPurgeable = true;
        options2.inInputShareable = true;
        // The decoder rounds a sample size that is not a power of two down, so 3 acts as 2: a
        // 4000x3000 photo decodes at 2000x1500, about 6,000,000 bytes in RGB_565.
        options2.inSampleSize = 3;
        options2.inInputShareable = true;
        options2.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(fileStr, options2);
    }

    /**
     * Turns a picked image Uri into a file system path. It handles document Uris from external
     * storage and media providers, plain content Uris and file Uris, and returns "" for null or
     * for any other form.
     */
    @SuppressLint("NewApi")
    protected String getAbsoluteImagePath(Uri uri)
    {
        if(uri!=null) {
            if (uri.toString().contains("com.android.externalstorage.documents")||uri.toString().contains("com.android.providers.media.documents")) {
                // A document id is "type:rest"; for example "primary:DCIM/a.jpg" gives type
                // "primary" and the relative path "DCIM/a.jpg".
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                if (uri.toString().contains("com.android.externalstorage.documents")) {
                    // Only the primary volume is mapped, to the external storage root plus the
                    // relative path; other volumes fall through to "".
                    if ("primary".equalsIgnoreCase(type)) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if (uri.toString().contains("com.android.providers.media.documents")) {
                    Uri contentUri = null;
                    // A media document id such as "image:42" is looked up as row _id 42 in the
                    // external images table.
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    final String selection = "_id=?";
                    final String[] selectionArgs = new String[]{split[1]};
                    return getDataColumn(this, contentUri, selection, selectionArgs);
                }
            }else {
                if (uri.getScheme().compareTo(ContentResolver.SCHEME_CONTENT) == 0) {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // managedQuery leaves the cursor to the activity's management, and the first
                    // row's DATA column is taken as the path.
                    Cursor cursor = managedQuery(uri, proj, null, null, null);
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    return cursor.getString(column_index);
                }
                // 从文件中选择
                else if (uri.getScheme().compareTo(ContentResolver.SCHEME_FILE) == 0) {
                    return uri.toString().replace("file://", "");
                }
            }
        }
        return "";
    }

    /**
     * Returns the _data column of the first row matching the selection, or null when the query
     * gives no cursor or no rows.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
            String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Full-screen bottom sheet with take-photo, pick-from-gallery and cancel actions for one photo
     * slot; constructing it also shows it.
     */
    private class PopupWindows extends PopupWindow {
        /**
         * i is the slot number from 1 to 4 and selects the file field and request code used by the
         * buttons.
         */
        private PopupWindows(Context mContext, View parent, final int i) {
            View view = View.inflate(mContext, R.layout.galbetor_item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.galbetor_fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.galbetor_push_bottom_in_2));
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // An empty background drawable goes with setOutsideTouchable so that touches outside
            // the content can dismiss the window.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            // The sheet is anchored to the bottom of the given parent as soon as it is built, with
            // its content animating in.
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            TextView bt1 = (TextView) view.findViewById(R.id.btn_one);
            TextView bt2 = (TextView) view.findViewById(R.id.btn_two);
            TextView bt3 = (TextView) view.findViewById(R.id.btn_three);
            RelativeLayout popBackground = (RelativeLayout) view.findViewById(R.id.pop_background);
            bt1.setText("拍照");
            bt2.setText("从相册选取");
            bt3.setText("取消");
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The camera uses request codes 1, 3, 5 and 7 for slots 1 to 4.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (i == 1) {
                            // The name follows the pattern IMG_yyyyMMdd_HHmmss.jpg. The folder and
                            // an empty file are created first, and the slot's file field is set
                            // before the camera returns.
                            mPhotoPath = mPhotoAddress + "IMG" + new SimpleDateFormat("_yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                            photoFile1 = new File(mPhotoPath);
                            if (!photoFile1.exists()) {
                                photoFile1.getParentFile().mkdirs();
                                photoFile1.createNewFile();
                            }
                            // EXTRA_OUTPUT makes the camera write the full image to this file.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile1));
                            startActivityForResult(intent, 1);
                        }
                        else if (i == 2) {
                            mPhotoPath = mPhotoAddress + "IMG" + new SimpleDateFormat("_yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                            photoFile2 = new File(mPhotoPath);
                            if (!photoFile2.exists()) {
                                photoFile2.getParentFile().mkdirs();
                                photoFile2.createNewFile();
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile2));
                            startActivityForResult(intent, 3);
                        }
                        else if (i == 3) {
                            mPhotoPath = mPhotoAddress + "IMG" + new SimpleDateFormat("_yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                            photoFile3 = new File(mPhotoPath);
                            if (!photoFile3.exists()) {
                                photoFile3.getParentFile().mkdirs();
                                photoFile3.createNewFile();
                            }
                              intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile3));
                            startActivityForResult(intent, 5);
                        }
                        else {
                            mPhotoPath = mPhotoAddress + "IMG" + new SimpleDateFormat("_yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                            photoFile4 = new File(mPhotoPath);
                            if (!photoFile4.exists()) {
                                photoFile4.getParentFile().mkdirs();
                                photoFile4.createNewFile();
                            }
                             intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile4));
                            startActivityForResult(intent, 7);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // 相册选择图片
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery uses request codes 2, 4, 6 and 8. No file is set here;
                    // onActivityResult builds it from the returned Uri.
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    if (i == 1) {
                        startActivityForResult(intent, 2);
                    }
                    else if (i == 2) {
                        startActivityForResult(intent, 4);
                    }
                    else if (i == 3) {
                        startActivityForResult(intent, 6);
                    }
                    else if (i == 4) {
                        startActivityForResult(intent, 8);
                    }
                }
            });
            // 取消按钮
            bt3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Tapping the dimmed area around the buttons closes the sheet, just as the cancel
            // button does.
            popBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dismiss();
                }
            });
        }
    }
}
