/*
 * Shows and edits one of two records in a single screen, either a school's basic profile or a
 * teacher entry, chosen by a boolean intent extra. initVariables reads the extras, loads any
 * cached school draft and creates the presenters and the image uploader; initView then picks the
 * mode and the starting read or edit state, and loadData requests the stored record. Server
 * replies come back through updateView, keyed by the integer type codes, and fill the views. The
 * right-hand title button first switches to edit mode and then submits. The uploader's urlMap,
 * keyed by ImageView, holds the image URLs that are submitted. Leaving an edited school form saves
 * it as a draft in shared preferences.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.adapter.SelectCountryCodeAdapter;
import com.brivoza.abroads.bean.CountryCode;
import com.brivoza.abroads.utils.QbUtil;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.ColumnSelectAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.base.BaseGetDataPresent;
import com.bribevan.qiaob.entity.ColumnType;
import com.bribevan.qiaob.entity.EditNewsEntity;
import com.bribevan.qiaob.entity.HelpCenterDetailEntity;
import com.bribevan.qiaob.entity.UploadImgEntity;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.presenter.CommitNewsDataPresent;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.utils.LogUtil;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.UploadPicsUtils;
import com.bribevan.qiaob.utils.UrlConstants;
import com.bribevan.qiaob.utils.uploadPicUtils.ImgBelong;
import com.bribevan.qiaob.widget.ScrollViewListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 编辑学校信息
 */

public class EditSchoolInfoActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

    /**
     * Scrolling form for school mode; initView shows it only when isTeacher is false.
     */
    @BindView(R.id.s_school_container)
    public ScrollView schoolContainer;

    /**
     * Form for teacher mode; initView shows it and hides the school form when isTeacher is true.
     */
    @BindView(R.id.ll_teacher_container)
    public ScrollView teacherContaienr;
    /**
     * Overlay holding the continent tabs and the country list. clickLocationContainer opens it; a
     * country pick, the close button, the shadow click and back all hide it.
     */
    @BindView(R.id.ll_location_list_container)
    public LinearLayout chooseLocationContainer;
    /**
     * Overlay holding the rank list for teacher mode, opened by clickSelector and hidden after a
     * rank is picked.
     */
    @BindView(R.id.ll_selector_list_container)
    public LinearLayout selectorLocation;

    //标题
    @BindView(R.id.tv_title)
    public TextView title;
    // tv_right
    @BindView(R.id.tv_right)
    public TextView tvRight;

    //title
    @BindView(R.id.tv_tag_name)
    public TextView nameTag;
    /**
     * Field labels are drawn black in edit state and gray in read state by initEditState and
     * initReadState.
     */
    @BindView(R.id.tv_tag_introduce)
    public TextView introTag;
    @BindView(R.id.tv_tag_location)
    public TextView locationTag;
    @BindView(R.id.tv_tag_tab)
    public TextView tabTag;
    @BindView(R.id.tv_tag_logo)
    public TextView logoTag;
    @BindView(R.id.tv_tag_back)
    public TextView backTag;

    //school name introduce location tab
    @BindView(R.id.tv_school_name)
    public TextView schoolName;
    /**
     * Value views are drawn gray while editing and black while reading, the reverse of the labels.
     */
    @BindView(R.id.tv_school_introduce)
    public TextView schoolIntro;
    @BindView(R.id.tv_school_location)
    public TextView schoolLocation;
    @BindView(R.id.tv_school_tab)
    public TextView schoolTab;
    //logo and banner
    @BindView(R.id.iv_school_logo)
    public ImageView schoolLogo;
    /**
     * Banner image; its URL lives in uploadPicsUtils.urlMap under this view and is sent as imgUrl.
     */
    @BindView(R.id.iv_school_back)
    public ImageView schoolBack;

    //arrow
    @BindView(R.id.iv_name_arrow)
    public ImageView nameArrow;
    /**
     * Arrows appear only in edit state, as a cue that a row opens an editor.
     */
    @BindView(R.id.iv_intro_arrow)
    public ImageView introArrow;
    @BindView(R.id.iv_location_arrow)
    public ImageView locationArrow;
    @BindView(R.id.iv_tab_arrow)
    public ImageView tabArrow;
    /**
     * Teacher photo; its URL in urlMap under this view is the image sent on teacher submit.
     */
    @BindView(R.id.iv_teacher_pic)
    public ImageView teacherPic;

    /**
     * Country list backed by the static codes list; tapping a row calls this activity's
     * onItemClick.
     */
    @BindView(R.id.lv_country)
    public ListView countryList;

    //国家
    @BindView(R.id.tv_asia)
    public TextView asia;
    @BindView(R.id.tv_europe)
    public TextView europe;
    @BindView(R.id.tv_africa)
    public TextView africa;
    @BindView(R.id.tv_north_america)
    public TextView nothAmerica;
    @BindView(R.id.tv_south_america)
    public TextView southAmerica;
    @BindView(R.id.tv_oceania)
    public TextView oceania;

    /**
     * Teacher text fields. Edit state makes them focusable and read state takes focus away.
     */
    @BindView(R.id.tv_teacher_work)
    public EditText teacherWork;
    @BindView(R.id.tv_teacher_name)
    public EditText teacherName;
    @BindView(R.id.tv_teacher_intro)
    public EditText teacherIntro;

    /**
     * Shows the chosen rank text from rankArray, and opens the rank selector when tapped.
     */
    @BindView(R.id.tv_selected_coloumn)
    public TextView selectedName;

    private SelectCountryCodeAdapter adapter;
    /**
     * Static, so every instance of this activity shares it. initCountryAdapter refills it in place
     * and onItemClick reads it by position, so positions match only while the adapter shows this
     * same list.
     */
    private static List<CountryCode> codes = new ArrayList<>();

    /**
     * Intent extra keys written by startActivity and read in initVariables.
     */
    private static String DETAIL_ID = "detail_id";
    public static String IS_TEACHER = "is_teacher";
    /**
     * deatialID is empty or null when a new teacher entry is being created. nationCode, dzCode and
     * schoolAddress come from the loaded record or a country pick, and types and moreTypes come
     * from the channel screen; all are sent on school submit.
     */
    private String deatialID, nationCode, dzCode, types, moreTypes, schoolAddress;
    /**
     * isEditable tracks read versus edit state. uploadData blocks a second submit until updateView
     * runs or validation fails.
     */
    private boolean isTeacher, isEditable, uploadData;

    /**
     * Continent tabs: the current one is drawn blue and the previous one is turned back to gray on
     * the next switch.
     */
    private TextView currentView;
    private TextView preView;
    private int grayColor, blackColor;
    private int blueColor;

    /**
     * Request type codes passed to the presenters; updateView branches on them.
     */
    private final int GET_SCHOOL_DATA = 2;
    private final int GET_TEACHER_DATA = 3;
    private final int UPLOAD_SCHOOL_DATA = 4;
    private final int UPLOAD_TEACHER_DATA = 5;

    private CommitNewsDataPresent commitNewsDataPresent;
    private BaseGetDataPresent baseGetDataPresent;

    /**
     * School record parsed either from the cached draft or from the server's content field.
     */
    private HelpCenterDetailEntity infoEntity;
    /**
     * cacheStr holds the draft JSON read from preferences. While it is non-empty it wins over
     * server data, both in updateView and in initSchoolInfo's state choice.
     */
    private String teacherNameStr = "", teacherIntroStr = "", cacheStr;
    /**
     * Limit used only by the intro character counter; restLength is MAX_LENGTH minus the intro
     * length.
     */
    private int MAX_LENGTH = 100;
    private int restLength = MAX_LENGTH;
    /**
     * Set by the school edit rows so that onBackPressed knows to save a draft.
     */
    private boolean infoChanged;
    private UploadPicsUtils uploadPicsUtils;

    /**
     * Reads the detail id and mode flag before initView runs, since initView branches on isTeacher
     * and cacheStr. The draft is loaded only in school mode.
     */
    @Override
    public void initVariables() {
        initCodeCallback(3);
        Intent intent = getIntent();
        if (intent != null) {
            deatialID = intent.getStringExtra(DETAIL_ID);
            isTeacher = intent.getBooleanExtra(IS_TEACHER, false);
        }
        blueColor = getResources().getColor(R.color.main_color);
        grayColor = getResources().getColor(R.color.summary_text_color);
        blackColor = getResources().getColor(R.color.black);
        if (!isTeacher) {
            cacheStr = SharedPreferencesUtils.getInstance().getData("hua_xiao_info");
        }

        // Both presenters report back to this activity, which is how their results reach
        // updateView.
        baseGetDataPresent = new BaseGetDataPresent();
        baseGetDataPresent.setBaseViewUpdateInterface(this);

        commitNewsDataPresent = new CommitNewsDataPresent();
        commitNewsDataPresent.setBaseViewUpdateInterface(this);

        // Upload settings shared by the logo, banner and teacher photo; the uploader stores each
        // finished URL in urlMap under the ImageView set by setProgressImageView.
        UploadImgEntity uploadImgEntity = new UploadImgEntity();
        uploadImgEntity.setUri(UrlConstants.UP_LOADE_NEWS_PICS);
        uploadImgEntity.setImgBelong1(ImgBelong.QYQPhoto);
        uploadImgEntity.setSchool(true);
        uploadPicsUtils = new UploadPicsUtils(this, uploadImgEntity);
    }

    /**
     * Chooses the mode. In teacher mode an empty id means a new entry, which starts editable with
     * the Submit label; otherwise it starts read-only with the Edit label until the button is
     * tapped.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_school_info);
        ButterKnife.bind(this);

        if (isTeacher) {
            title.setText("新建教职");
            if (TextUtils.isEmpty(deatialID)) {
                tvRight.setText("提交");
                isEditable = true;
                initEditState();
            } else {
                tvRight.setText("编辑");
                isEditable = false;
            }
            teacherContaienr.setVisibility(View.VISIBLE);
            schoolContainer.setVisibility(View.GONE);
            teacherIntro.addTextChangedListener(textWatcher);

            // Rank list clicks go to auditListItemClick; the label starts at index 0 until a
            // record or a pick changes it.
            mListView.setOnItemClickListener(auditListItemClick);
            selectedName.setText(rankArray[0]);

        } else {
            title.setText("基本信息");
            teacherContaienr.setVisibility(View.GONE);
            schoolContainer.setVisibility(View.VISIBLE);
            // A saved draft opens the school form straight into edit state, filled from the draft
            // instead of waiting for the server.
            if (!TextUtils.isEmpty(cacheStr)) {
                tvRight.setText("提交");
                isEditable = true;
                initEditState();
                try {
                    infoEntity = JSONObject.parseObject(cacheStr, HelpCenterDetailEntity.class);
                    // A draft without types is dropped by clearing cacheStr, so the server reply
                    // in updateView may still replace it. If parsing fails, infoEntity stays null
                    // and initSchoolInfo does nothing.
                    if (TextUtils.isEmpty(infoEntity.getTypes())) {
                        cacheStr = "";
                    }
                } catch (Exception e) {
                    LogUtil.e("EditSchoolInfoActivity 中缓存数据解析异常");
                }
                initSchoolInfo();
            } else {
                tvRight.setText("编辑");
                isEditable = false;
            }

        }

        // The country list starts on the Asia tab.
        adapter = new SelectCountryCodeAdapter(this, codes);
        countryList.setAdapter(adapter);
        initCountryAdapter(QbUtil.asia, asia);
        countryList.setOnItemClickListener(this);

    }

    /**
     * In teacher mode the record is fetched only for an existing id; a new entry has nothing to
     * load. In school mode the user and school ids fall back to empty strings when no user is
     * logged in.
     */
    @Override
    public void loadData() {
        if (isTeacher) {
            if (!TextUtils.isEmpty(deatialID)) {
                String infoParams = new RequestParamsUtils.Build("go_to_rewrite")
                        .putParams("id", deatialID)
                        .encodeParams();
                HttpUtils.gotoRewrite(infoParams, callback);
            }
        } else {
            String uid = App.currentUser == null ? "" : App.currentUser.qbNumber;
            String infoParams = new RequestParamsUtils.Build("gethzdetail")
                    .putParams("userId", uid)
                    .putParams("hzId", App.currentUser == null ? "" : App.currentUser.hzId)
                    .encodeParams();
            baseGetDataPresent.getData(this, infoParams, "http://qb.example/api/hz/gethzdetail", GET_SCHOOL_DATA);

        }

    }

    /**
     * Every reply clears uploadData first, so a failed or finished submit unlocks the button.
     */
    @Override
    public void updateView(boolean success, JSONObject object, String info, int type) {
        uploadData = false;
        if (success) {
            if (type == GET_SCHOOL_DATA) {
                String infoDetail = object.getString("content");
                // Server data is applied only when no draft is pending; otherwise the draft
                // already on screen is kept.
                if (TextUtils.isEmpty(cacheStr) && !TextUtils.isEmpty(infoDetail)) {
                    infoEntity = JSONObject.parseObject(infoDetail, HelpCenterDetailEntity.class);
                    initSchoolInfo();
                }
            } else if (type == GET_TEACHER_DATA) {
                // Fills the teacher form and keeps the photo URL in urlMap, so an unchanged photo
                // is sent again on submit.
                EditNewsEntity editNewsEntity = JSON.parseObject(info, EditNewsEntity.class);
                if (editNewsEntity != null) {
                    title.setText("编辑教职");
                    uploadPicsUtils.urlMap.put(teacherPic, editNewsEntity.getImg());
                    teacherNameStr = editNewsEntity.getTitle();

                    rankStr = editNewsEntity.getOrder();
                    Glide.with(this)
                            .asBitmap().load(editNewsEntity.getImg())
                            .placeholder(R.drawable.drawable_teacher_default)
                            .error(R.drawable.drawable_teacher_default)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(teacherPic);

                    teacherName.setText(editNewsEntity.getTitle());
                    teacherWork.setText(editNewsEntity.getSource());

                    // The content is a JSON array of parts; only the first part's value is used as
                    // the intro.
                    if (!TextUtils.isEmpty(editNewsEntity.getContent())) {
                        List<EditNewsEntity.PublishContent> list = JSON.parseArray(editNewsEntity.getContent(), EditNewsEntity.PublishContent.class);
                        if (list != null && list.size() > 0) {
                            teacherIntroStr = list.get(0).getValue();
                            if (!TextUtils.isEmpty(teacherIntroStr)) {
                                // The regex matches the literal four characters backslash, r,
                                // backslash, n and turns each match into a real newline.
                                teacherIntroStr = teacherIntroStr.replaceAll("\\\\r\\\\n", "\n");
                            }
                            teacherIntro.setText(teacherIntroStr);
                        }
                    }

                    // The counter is capped in the display: 150 characters show "(100/100)", 40
                    // show "(40/100)", and empty text shows "(0/100)".
                    if (!TextUtils.isEmpty(teacherIntroStr)) {

                        if (teacherIntroStr.length() >= 100) {
                            textCount.setText("(100/" + MAX_LENGTH + ")");
                        } else {
                            textCount.setText("(" + teacherIntroStr.length() + "/" + MAX_LENGTH + ")");
                        }

                    } else {
                        textCount.setText("(0/" + MAX_LENGTH + ")");
                    }
                    // The stored order maps to a list position as 6 minus order. For example order
                    // "6" gives position 0 (lowest) and "1" gives position 5 (highest); anything
                    // outside 0 to 5, or text that is not a number, shows position 0.
                    try {
                        choosedPosition = 6 - Integer.parseInt(rankStr);
                        if (choosedPosition >= 0 && choosedPosition <= 5) {
                            selectedName.setText(rankArray[choosedPosition]);
                        } else {
                            selectedName.setText(rankArray[0]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        selectedName.setText(rankArray[0]);
                    }
                }
            } else {
                // Submit replies. A successful school submit clears the stored draft; a successful
                // teacher submit closes the screen. The form goes back to read state and the
                // server message is shown either way.
                if (object.containsKey("status") && "success".equals(object.getString("status"))) {
                    if (type == UPLOAD_SCHOOL_DATA) {
                        cacheStr = "";
                        SharedPreferencesUtils.getInstance().saveData("hua_xiao_info", cacheStr).apply();
                    } else {
                        finish();
                    }
                }
                initReadState();
                if (object.containsKey("msg")) {
                    ToastUtil.showToast(this, object.getString("msg"));
                }
            }

        } else {
            ToastUtil.showToast(this, "获取数据异常");
        }
    }

    /**
     * Copies the codes and address into fields so that a submit without changes resends them. The
     * loaded image URLs go into urlMap for the same reason.
     */
    private void initSchoolInfo() {
        if (infoEntity != null) {
            nationCode = infoEntity.getNation();
            dzCode = infoEntity.getDzCode();
            types = infoEntity.getTypes();
            moreTypes = infoEntity.getMoretypes();
            schoolAddress = infoEntity.getAddress();

            uploadPicsUtils.urlMap.put(schoolLogo, infoEntity.getLogo());
            uploadPicsUtils.urlMap.put(schoolBack, infoEntity.getImgUrl());

            // Without a draft, a record with no title counts as a school not yet set up and opens
            // in edit state; a titled record opens read-only.
            if (TextUtils.isEmpty(cacheStr)) {
                if (TextUtils.isEmpty(infoEntity.getTitle())) {
                    tvRight.setText("提交");
                    isEditable = true;
                    initEditState();
                } else {
                    tvRight.setText("编辑");
                    isEditable = false;
                }
            }

            schoolName.setText(infoEntity.getTitle());
            schoolIntro.setText(infoEntity.getSummary());
            schoolLocation.setText(infoEntity.getAddress());
            schoolTab.setText(initSchoolTab(infoEntity.getTypes()));

            // An empty URL shows the bundled image. Disk caching is off, so a replaced image is
            // fetched again.
            if (!TextUtils.isEmpty(infoEntity.getLogo())) {
                Glide.with(this).asBitmap().load(infoEntity.getLogo()).placeholder(R.drawable.school_logo).error(R.drawable.school_logo)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(schoolLogo);
            } else {
                schoolLogo.setImageResource(R.drawable.school_logo);
            }

            if (!TextUtils.isEmpty(infoEntity.getImgUrl())) {
                Glide.with(this).asBitmap().load(infoEntity.getImgUrl()).placeholder(R.drawable.school_banner).error(R.drawable.school_banner)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(schoolBack);
            } else {
                schoolBack.setImageResource(R.drawable.school_banner);
            }


        }
    }

    @OnClick(R.id.iv_left)
    public void clickBackButton(View view) {
        onBackPressed();
    }

    @OnClick(R.id.ll_location_list_container)
    public void clickLocationList(View view) {

    }

    /**
     * The first tap only enters edit state. Later taps submit, unless a submit is pending or an
     * image upload is running, and a missing name or title stops the submit. Each early exit
     * resets uploadData so the next tap can try again.
     */
    @OnClick(R.id.tv_right)
    public void clickTVRight(View view) {
        if (!isEditable) {
            tvRight.setText("提交");
            initEditState();
            isEditable = true;
        } else {
            if (!uploadData) {
                uploadData = true;
                if (isTeacher) {
                    if (!uploadPicsUtils.uploadImg) {
                        String name = teacherName.getText().toString();
                        if (!TextUtils.isEmpty(name)) {
                            // The intro is Base64-encoded and wrapped as the value of a single
                            // text part. The whole JSON is then Base64-encoded again, and the name
                            // too, before going to the presenter.
                            teacherIntroStr = "[{\"type\":\"text\",\"value\":\"" + Base64.encodeToString(teacherIntro.getText().toString().getBytes(), Base64.DEFAULT) + "\"}]";
                            commitNewsDataPresent.getData(Base64.encodeToString(teacherIntroStr.getBytes(), Base64.DEFAULT), Base64.encodeToString(name.getBytes(), Base64.DEFAULT),
                                    deatialID, uploadPicsUtils.urlMap.get(teacherPic), teacherWork.getText().toString(),
                                    rankStr, UPLOAD_TEACHER_DATA);
                        } else {
                            uploadData = false;
                            ToastUtil.showToast(this, "请输入教师名称，方可提交");
                        }
                    } else {
                        uploadData = false;
                        ToastUtil.showToast(this, "图片正在上传，请稍后");
                    }
                } else {
                    if (!uploadPicsUtils.uploadImg) {
                        String schoolTitle = schoolName.getText().toString();
                        if (!TextUtils.isEmpty(schoolTitle)) {
                            // The school request reads App.currentUser directly, unlike loadData;
                            // the logo and banner URLs come from urlMap.
                            String infoParams = new RequestParamsUtils.Build("addSchool")
                                    .putParams("uid", App.currentUser.uid)
                                    .putParams("hzId", App.currentUser.hzId)
                                    .putParams("title", schoolTitle)
                                    .putParams("nation", nationCode)
                                    .putParams("dzCode", dzCode)
                                    .putParams("logo", uploadPicsUtils.urlMap.get(schoolLogo))
                                    .putParams("summary", schoolIntro.getText().toString())
                                    .putParams("types", types)
                                    .putParams("moretypes", moreTypes)
                                    .putParams("imgUrl", uploadPicsUtils.urlMap.get(schoolBack))
                                    .putParams("address", schoolAddress)
                                    .encodeParams();
                            baseGetDataPresent.getData(this, infoParams, "http://qb.example/api/hz/addSchool", UPLOAD_SCHOOL_DATA);
                        } else {
                            uploadData = false;
                            ToastUtil.showToast(this, "请输入学校名称，方可提交");
                        }
                    } else {
                        uploadData = false;
                        ToastUtil.showToast(this, "图片正在上传，请稍后");
                    }
                }
            } else {
                ToastUtil.showToast(this, "信息正在上传，请稍后");
            }
        }
    }

    /**
     * Teacher fields gain focus in the order intro, work, name, so the name field ends up focused,
     * with the cursor placed at the length of teacherNameStr.
     */
    private void initEditState() {
        if (isTeacher) {
            teacherIntro.setFocusableInTouchMode(true);
            teacherIntro.setFocusable(true);
            teacherIntro.requestFocus();

            teacherWork.setFocusableInTouchMode(true);
            teacherWork.setFocusable(true);
            teacherWork.requestFocus();

            teacherName.setFocusableInTouchMode(true);
            teacherName.setFocusable(true);
            teacherName.requestFocus();
            teacherName.setSelection(teacherNameStr.length());

            teacherName.setTextColor(grayColor);
            teacherWork.setTextColor(grayColor);
            teacherIntro.setTextColor(grayColor);
        } else {
            nameTag.setTextColor(blackColor);
            introTag.setTextColor(blackColor);
            locationTag.setTextColor(blackColor);
            backTag.setTextColor(blackColor);
            logoTag.setTextColor(blackColor);
            tabTag.setTextColor(blackColor);

            schoolName.setTextColor(grayColor);
            schoolIntro.setTextColor(grayColor);
            schoolLocation.setTextColor(grayColor);
            schoolTab.setTextColor(grayColor);

            nameArrow.setVisibility(View.VISIBLE);
            introArrow.setVisibility(View.VISIBLE);
            locationArrow.setVisibility(View.VISIBLE);
            tabArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns to read-only display after a submit reply. Teacher fields only lose focusability,
     * and initEditState turns it back on.
     */
    private void initReadState() {
        tvRight.setText("编辑");
        isEditable = false;
        if (isTeacher) {

            teacherIntro.setFocusable(false);
            teacherWork.setFocusable(false);
            teacherName.setFocusable(false);

            teacherName.setTextColor(blackColor);
            teacherWork.setTextColor(blackColor);
            teacherIntro.setTextColor(blackColor);

        } else {
            nameTag.setTextColor(grayColor);
            introTag.setTextColor(grayColor);
            locationTag.setTextColor(grayColor);
            backTag.setTextColor(grayColor);
            logoTag.setTextColor(grayColor);
            tabTag.setTextColor(grayColor);

            schoolName.setTextColor(blackColor);
            schoolIntro.setTextColor(blackColor);
            schoolLocation.setTextColor(blackColor);
            schoolTab.setTextColor(blackColor);

            nameArrow.setVisibility(View.GONE);
            introArrow.setVisibility(View.GONE);
            locationArrow.setVisibility(View.GONE);
            tabArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the text editor with a 30 character limit and the current name; the result returns to
     * onActivityResult under NAME_REQUEST_CODE.
     */
    @OnClick(R.id.rl_name_container)
    public void clickNameContainer(View view) {
        if (isEditable) {
            infoChanged = true;
            InputSchoolInfoActivity.startActivity(this, NAME_REQUEST_CODE, 30, schoolName.getText().toString());
        }
    }

    /**
     * Same editor with a 200 character limit for the summary, returning under INTRO_REQUEST_CODE.
     */
    @OnClick(R.id.rl_intro_container)
    public void clickIntroduceContainer(View view) {
        if (isEditable) {
            infoChanged = true;
            InputSchoolInfoActivity.startActivity(this, INTRO_REQUEST_CODE, 200, schoolIntro.getText().toString());
        }
    }

    @OnClick(R.id.rl_location_container)
    public void clickLocationContainer(View view) {
        if (isEditable) {
            infoChanged = true;
            chooseLocationContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The target view is set before the picker opens so the upload result lands on the banner. The
     * popup opens only when no upload is running; otherwise a wait message is shown.
     */
    @OnClick(R.id.rl_back_container)
    public void clickBackContainer(View view) {
        if (isEditable) {
            infoChanged = true;
            if (!uploadPicsUtils.uploadImg) {
                uploadPicsUtils.setProgressImageView(schoolBack);
                if (!uploadPicsUtils.uploadImg) {
                    uploadPicsUtils.initChoosePicPop();
                } else {
                    ToastUtil.showToast(this, "图片正在上传，请稍后");
                }
            } else {
                ToastUtil.showToast(this, "图片正在上传，请稍后");
            }

        }
    }

    /**
     * Same flow as the banner, aimed at the logo view.
     */
    @OnClick(R.id.rl_logo_container)
    public void clickLogoContainer(View view) {
        if (isEditable) {
            infoChanged = true;
            if (!uploadPicsUtils.uploadImg) {
                uploadPicsUtils.setProgressImageView(schoolLogo);
                if (!uploadPicsUtils.uploadImg) {
                    uploadPicsUtils.initChoosePicPop();
                } else {
                    ToastUtil.showToast(this, "图片正在上传，请稍后");
                }
            } else {
                ToastUtil.showToast(this, "图片正在上传，请稍后");
            }

        }
    }

    /**
     * Hides the keyboard and rebuilds the rank list from rankArray each time. The current pick is
     * highlighted, falling back to position 0 when out of range.
     */
    @OnClick(R.id.tv_selected_coloumn)
    public void clickSelector(View view) {
        if (isEditable) {
            KeyBoardUtils.closeSoftKeyInput(this);
            if (selectorLocation.getVisibility() == View.GONE) {
                selectorLocation.setVisibility(View.VISIBLE);
            }

            initReasonData(rankArray);
            myAdapter = new ColumnSelectAdapter(LayoutInflater.from(this), reasonList);
            mListView.setAdapter(myAdapter);
            try {
                if (choosedPosition >= 0 && choosedPosition <= 5) {
                    myAdapter.setSelectPosition(choosedPosition);
                } else {
                    myAdapter.setSelectPosition(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                myAdapter.setSelectPosition(0);
            }
        }

    }

    /**
     * Replaces reasonList's contents in place, so the list object the new adapter holds is the
     * same one that gets refilled.
     */
    private void initReasonData(String[] array) {
        List<ColumnType> dataList = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            ColumnType type = new ColumnType();
            type.setName(array[i]);
            dataList.add(type);
        }
        reasonList.clear();
        reasonList.addAll(dataList);
    }


    /**
     * Tapping the shadow, the list or the close view hides whichever overlay is open.
     */
    @OnClick({R.id.ll_selector_list_container, R.id.lv_selector, R.id.v_close_selector})
    public void clickShadow(View view) {
        if (chooseLocationContainer.getVisibility() == View.VISIBLE) {
            chooseLocationContainer.setVisibility(View.GONE);
        }
        if (selectorLocation.getVisibility() == View.VISIBLE) {
            selectorLocation.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rl_close_location)
    public void clickCloseButton(View view) {
        chooseLocationContainer.setVisibility(View.GONE);
    }

    /**
     * Needs a loaded record, from the draft or the server; the channel screen returns types and
     * moreTypes to onActivityResult.
     */
    @OnClick(R.id.rl_tab_container)
    public void clickTabContainer(View view) {
        if (isEditable && infoEntity != null) {
            infoChanged = true;
            // 栏目选择
            SchoolChannelActivity.startActivity(this, types, moreTypes);
        }
    }

    /**
     * Teacher photo changes do not set infoChanged, since drafts are saved only in school mode.
     */
    @OnClick(R.id.iv_teacher_pic)
    public void clickTeacherPic(View view) {
        if (isEditable) {
            uploadPicsUtils.setProgressImageView(teacherPic);
            if (!uploadPicsUtils.uploadImg) {
                uploadPicsUtils.initChoosePicPop();
            } else {
                ToastUtil.showToast(this, "图片正在上传，请稍后");
            }
        }
    }

    @OnClick(R.id.tv_teacher_name)
    public void clickTeacherName(View view) {

    }

    @OnClick(R.id.tv_teacher_work)
    public void clickTeacherWork(View view) {

    }

    @OnClick(R.id.tv_teacher_intro)
    public void clickTeacherIntro(View view) {

    }

    /**
     * Each continent tab reloads the country list with its region key and highlights that tab.
     */
    @OnClick({R.id.tv_asia})
    public void clickAsia(View v) {
        initCountryAdapter(QbUtil.asia, asia);
    }

    @OnClick({R.id.tv_europe})
    public void clickEurope(View v) {
        initCountryAdapter(QbUtil.europe, europe);
    }

    @OnClick({R.id.tv_africa})
    public void clickAfrica(View v) {
        initCountryAdapter(QbUtil.africa, africa);
    }

    @OnClick({R.id.tv_north_america})
    public void clickNorthAmerica(View v) {
        initCountryAdapter(QbUtil.nothAmerica, nothAmerica);
    }

    @OnClick({R.id.tv_south_america})
    public void clickSouthAmerica(View v) {
        initCountryAdapter(QbUtil.southAmerica, southAmerica);
    }

    @OnClick({R.id.tv_oceania})
    public void clickOceania(View v) {
        initCountryAdapter(QbUtil.oceania, oceania);
    }

    /**
     * Grays the previous tab, colors the new one blue and refills the shared codes list. For Asia
     * the first entry of the returned list is removed before the adapter is refreshed.
     */
    private void initCountryAdapter(String code, TextView view) {
        if (preView != null) {
            preView.setTextColor(grayColor);
        }
        currentView = view;
        currentView.setTextColor(blueColor);
        codes.clear();
        codes.addAll(QbUtil.getCountryByState(this, code));
        if (code.equals(QbUtil.asia)) {
            codes.remove(0);
        }
        adapter.notifyDataSetChanged();
        preView = currentView;
    }

    /**
     * Name and intro results replace the matching text. Codes 3 and 4 go to the uploader, and the
     * channel result updates types, moreTypes and the tab label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == NAME_REQUEST_CODE || requestCode == INTRO_REQUEST_CODE) && data != null) {
            String cotent = data.getStringExtra(InputSchoolInfoActivity.RETURN_CONTENT);
            if (requestCode == NAME_REQUEST_CODE) {
                schoolName.setText(cotent);
            } else {
                schoolIntro.setText(cotent);
            }
        } else if (requestCode == 3 || requestCode == 4) {
            // picture taken or chosen
            uploadPicsUtils.getBitMapForResult(requestCode, data);
        } else if (requestCode == SchoolChannelActivity.CHANNEL_REQUEST_CODE && data != null) {
            types = data.getStringExtra(SchoolChannelActivity.CHOOSED_CHANNEL);
            moreTypes = data.getStringExtra(SchoolChannelActivity.MORE_CHANNEL);
            schoolTab.setText(initSchoolTab(types));
        }
    }

    private String initSchoolTab(String types) {
        String temp = "";
        if (!TextUtils.isEmpty(types)) {
            String[] choosedArray = types.split(",");
            for (int i = 0; i < choosedArray.length; i++) {
                // For each comma-separated entry of types that contains a '-', the text after the
                // first '-' is shown. For example, "1-语文,2-数学" becomes "语文/数学/", keeping the
                // trailing slash. An empty or null types gives "".
                if (choosedArray[i].contains("-"))
                    temp += choosedArray[i].split("-", 2)[1] + "/";
            }
        }
        return temp;
    }

    /**
     * An open location overlay is closed first, and the screen stays. Otherwise, in school mode
     * with edits made, the form is saved as pretty-printed JSON whose keys match the fields
     * initSchoolInfo reads from the parsed record, so initView can reload it next time.
     */
    @Override
    public void onBackPressed() {
        if (chooseLocationContainer.getVisibility() == View.VISIBLE) {
            chooseLocationContainer.setVisibility(View.GONE);
        } else {
            if (!isTeacher && isEditable && infoChanged) {
                infoChanged = false;
                Map<String, String> map = new HashMap<>();
                map.put("title", schoolName.getText().toString());
                map.put("nation", nationCode);
                map.put("dzCode", dzCode);
                map.put("logo", uploadPicsUtils.urlMap.get(schoolLogo));
                map.put("summary", schoolIntro.getText().toString());
                map.put("types", types);
                map.put("moretypes", moreTypes);
                map.put("imgUrl", uploadPicsUtils.urlMap.get(schoolBack));
                map.put("address", schoolAddress);
                cacheStr = JSON.toJSONString(map, true);
                SharedPreferencesUtils.getInstance().saveData("hua_xiao_info", cacheStr).apply();
                ToastUtil.showToast(this, "信息未提交，已为您自动保存");
            }
            // The URL map is emptied on exit, so no image URL carries over to the next visit.
            uploadPicsUtils.urlMap.clear();
            super.onBackPressed();
        }
    }

    /**
     * Pass a null or empty detailID for school mode or for a new teacher entry.
     */
    public static void startActivity(Activity activity, String detailID, boolean isTeacher) {
        Intent intent = new Intent(activity, EditSchoolInfoActivity.class);
        intent.putExtra(DETAIL_ID, detailID);
        intent.putExtra(IS_TEACHER, isTeacher);
        activity.startActivity(intent);
    }


    /**
     * Stores the picked country's code and continent code and shows "continent country", for
     * example "亚洲 中国", then closes the overlay.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CountryCode countryCode = codes.get(position);
        schoolAddress = countryCode.getZhou() + " " + countryCode.getName();
        nationCode = countryCode.getCode();
        dzCode = countryCode.getZhou_code();
        schoolLocation.setText(countryCode.getZhou() + " " + countryCode.getName());
        chooseLocationContainer.setVisibility(View.GONE);
    }

    /**
     * Request codes for the name and intro editors, checked in onActivityResult.
     */
    public static int NAME_REQUEST_CODE = 11;
    public static int INTRO_REQUEST_CODE = 12;

    @BindView(R.id.lv_selector)
    public ScrollViewListView mListView;
    private ColumnSelectAdapter myAdapter;
    /**
     * List position i stands for stored order 6 minus i, so position 0 is order 6 (lowest) and
     * position 5 is order 1 (highest).
     */
    private String[] rankArray = new String[]{"0   六级（级别最低）", "1   五级", "2   四级", "3   三级", "4   二级", "5   一级（级别最高）"};
    private List<ColumnType> reasonList = new ArrayList<>();

    @BindView(R.id.tv_text_count)
    public TextView textCount;

    /**
     * Rank order sent on teacher submit; set from the loaded record or a list pick.
     */
    private String rankStr = "0";


    /**
     * Selected index in rankArray, kept so the selector reopens on it.
     */
    private int choosedPosition = 0;


    /**
     * Updates the intro counter. onTextChanged recomputes restLength and afterTextChanged prints
     * the used count: 37 characters give restLength 63 and "(37/100)". Once the text passes 100
     * characters restLength turns negative and all three guards stop updating.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (restLength >= 0) {
                restLength = MAX_LENGTH - teacherIntro.getText().length();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            if (restLength >= 0) {
                textCount.setText("(" + (MAX_LENGTH - restLength) + "" + "/" + MAX_LENGTH + ")");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (restLength >= 0) {
                textCount.setText("(" + (MAX_LENGTH - restLength) + "" + "/" + MAX_LENGTH + ")");
            }
        }

    };
    /**
     * Clears the highlight, stores the pick and derives rankStr as 6 minus position, so position 5
     * gives "1". It then hides the overlay and highlights the new row.
     */
    private AdapterView.OnItemClickListener auditListItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                final int position, long id) {
            myAdapter.setSelectPosition(-1);
            choosedPosition = position;
            rankStr = (6 - choosedPosition) + "";
            selectedName.setText(rankArray[position]);
            selectorLocation.setVisibility(View.GONE);
            myAdapter.setSelectPosition(position);
        }
    };
}
