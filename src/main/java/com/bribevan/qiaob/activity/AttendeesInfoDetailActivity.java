/*
 * Shows an attendee's details in a web page and turns the page's edit requests into native
 * editors. The page calls the "handleJSCall" bridge handler. For an edit request it records the
 * edit mode in boolean flags, and bottomwindow then builds a bottom popup for that mode: single-
 * or multi-line text, date or date-plus-time, an option list, a three-level province/city/town
 * picker, or, for image fields, a photo upload. The chosen value goes back to the page through the
 * page function commitEditInfo. The page then answers with an editStatus message, which closes the
 * popup on success. In manual-audit mode the title bar's right button opens an audit dialog whose
 * outcome can close or reload the page.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.SpinnerAdapter;
import com.bribevan.qiaob.base.BaseWebActivity;
import com.bribevan.qiaob.entity.AttendeeJSReturnBean;
import com.bribevan.qiaob.entity.QYQPhotoBean;
import com.bribevan.qiaob.entity.SpinnerBean;
import com.bribevan.qiaob.entity.UploadImgEntity;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.utils.NormalClickUtils;
import com.bribevan.qiaob.utils.UploadPicsUtils;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.utils.uploadPicUtils.ImgBelong;
import com.bribevan.qiaob.widget.AuditAttendeesDialog;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.List;

/**
 * 代表人数详情的webview
 */
public class AttendeesInfoDetailActivity extends BaseWebActivity implements View.OnClickListener, AuditAttendeesDialog.OnHandleSuccessLostener, AdapterView.OnItemClickListener, UploadPicsUtils.GetLocalOrInternetImgUrlImp {

    /**
     * Set for editType "5", and also whenever isTime is set. The left label and its arrow then
     * open a date picker, and commit reads the value from the labels instead of from editValue.
     */
    private boolean isDate;
    /**
     * Set only together with isDate, when the request's dateType is "time". The popup then shows a
     * second, right-hand label for the time, and commit joins the two labels with one space.
     */
    private boolean isTime;
    private TextView showValueLeft;
    /**
     * Third argument of commitEditInfo. The text watcher fills it, as do the id of a tapped list
     * item and the last code parsed from optKey in region mode; in date mode it is rebuilt from
     * the labels at commit.
     */
    private String editValue;
    private boolean isStr;
    private boolean isText;
    private EditText editValueView;
    /**
     * Last parsed bridge message; both editType and editStatus messages replace it. bottomwindow
     * and the province click read the current edit's data from it.
     */
    private AttendeeJSReturnBean attendeeJSReturnBean;
    private String editType;
    private String custom;
    /**
     * Null for a date-only edit. The commit branch tests for null to decide whether a time part is
     * appended.
     */
    private TextView showValueRight;
    private boolean isSelect;
    /**
     * A new popup is created on each bottomwindow call; a shadow tap or an editStatus "success"
     * message dismisses it.
     */
    private PopupWindow popupWindow;
    private RelativeLayout selectContainer;
    private ListView listView;
    /**
     * Items of the selection list. onItemClick indexes into this field, so it must hold the same
     * list as the adapter that is currently set. The request's options, the province list or a
     * city/town response replace it.
     */
    private List<SpinnerBean> optData;
    /**
     * True for editType "6" and "10". It goes to commitEditInfo as the quoted text "true" or
     * "false".
     */
    private boolean isChoosed;
    /**
     * Field key of the current edit, sent as the first argument of commitEditInfo.
     */
    private String filed;
    private boolean isJL;
    private LinearLayout jlContainer;
    private TextView province;
    private TextView city;
    private TextView town;
    /**
     * Province id, taken from optKey or from a tapped province; it is the id parameter of the city
     * list request.
     */
    private String provinceCode;
    private String provinceStr;
    private String cityStr;
    private String townStr;
    private ImageView citySelect;
    private ImageView townSelect;
    /**
     * City id, used as the id parameter of the town list request.
     */
    private String cityCode;
    /**
     * Which region level the selection list is filling. onItemClick compares it with the three
     * markers below; resetData sets it to 0, which matches none of them.
     */
    private int clickType;
    /**
     * The three values only need to differ so that onItemClick can tell the levels apart.
     */
    private int clickProvince = 3;
    private int clickCity = 2;
    private int clickTown = 1;
    private final int GET_PROVINCE_LIST = 1;
    private final int GET_CITY_LIST = 2;
    private final int GET_TOWN_LIST = 3;
    private String name;
    private String siteID;
    /**
     * Read from the intent. When true, userType=2 is appended to the url and the right title
     * button is shown.
     */
    private boolean isManualAudit;
    /**
     * Created on the first right-button tap and reused afterwards. onResume reloads only once it
     * exists.
     */
    private AuditAttendeesDialog auditAttendeesDialog;
    private String qbUserId;
    private String authStatus;
    /**
     * For region edits, the comma-separated codes of the current value. For option lists, the
     * value committed when no item was tapped.
     */
    private String optKey;
    /**
     * A new instance is built for each image edit (editType "9"). onActivityResult forwards picker
     * results to it.
     */
    private UploadPicsUtils uploadPicsUtils;

    /**
     * The extras are stored under the AllAttendeesActivity keys that initVariables reads back.
     */
    public static void start(Activity context, String url, String title, boolean isManualAudit, String auditStatus, String siteID, String qbUserId) {
        Intent intent = new Intent(context, AttendeesInfoDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra(AllAttendeesActivity.MANUAL_AUDIT, isManualAudit);
        intent.putExtra(AllAttendeesActivity.AUDIT_STATUS, auditStatus);
        intent.putExtra(AllAttendeesActivity.SITED_KEY, siteID);
        intent.putExtra(AllAttendeesActivity.QBUSERID, qbUserId);
        context.startActivity(intent);
    }

    /**
     * The userType parameter is appended after the base setup has run, and it is joined with "&",
     * which fits a url that already has a query string. Example: "…?id=7" becomes
     * "…?id=7&userType=2" in manual-audit mode and "…?id=7&userType=1" otherwise.
     */
    @Override
    public void initVariables() {
        super.initVariables();
        handleUrl();
        addVersionAndOS();
        initCallback(GET_PROVINCE_LIST);
        Intent extras = getIntent();
        isManualAudit = extras.getBooleanExtra(AllAttendeesActivity.MANUAL_AUDIT, false);
        authStatus = extras.getStringExtra(AllAttendeesActivity.AUDIT_STATUS);
        siteID = extras.getStringExtra(AllAttendeesActivity.SITED_KEY);
        qbUserId = extras.getStringExtra(AllAttendeesActivity.QBUSERID);
        url = isManualAudit ? url + "&userType=2" : url + "&userType=1";
    }

    /**
     * The right title button is only shown and wired in manual-audit mode. The page loads through
     * reloadData before the bridge handler is registered.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (isManualAudit) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(this);
        }
        titleView.setText(shareSummary);
        reloadData();
        setBuleBuleTitleBar();
        initJsBridge();
    }

    /**
     * 拒签列表返回时，需要刷新父界面
     */
    @Override
    protected void onResume() {
        // Reloads only when the audit dialog has been opened here and the refuse screen has set
        // its static flag. The flag is then cleared, so each return triggers one reload.
        super.onResume();
        if (null != auditAttendeesDialog) {
            if (RefuseAttendeesActivity.shouldReload) {
                reloadData();
                RefuseAttendeesActivity.shouldReload = false;
            }
        }
    }

    /**
     * All messages go through one handler, which routes them by substring checks on the raw text.
     * The checks run in a fixed order and the first match wins: a message containing both
     * "headImgClick" and "editType" is handled as an image click.
     */
    protected void initJsBridge() {
        webView.registerHandler("handleJSCall", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                // The gallery opens only when isNormalClick allows it and both "img" and a
                // non-empty "imageList" are present. The list is split on commas, so "a.jpg,b.jpg"
                // gives two images.
                if (data.contains("headImgClick")) {
                    if (NormalClickUtils.isNormalClick()) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(data);
                            String imgUrl = null;
                            String[] images = null;
                            if (jsonObject.containsKey("img")) {
                                imgUrl = jsonObject.getString("img");
                            }
                            if (jsonObject.containsKey("imageList")) {
                                String imgUrlList = jsonObject.getString("imageList");
                                if (!TextUtils.isEmpty(imgUrlList)) {
                                    images = imgUrlList.split(",");
                                }
                            }
                            if (!TextUtils.isEmpty(imgUrl) && null != images) {
                                ClickEventUtils.goToImageGallery(imgUrl, images, AttendeesInfoDetailActivity.this, null, false, true);
                            }
                        } catch (Exception JSONException) {
                            Log.e("TAG", "AttendeesInfoDetailActivity 中解析数据异常");
                        }
                    }
                } else if (data.contains("meetingSignIn")) {
                    // A "meetingSignIn" message closes this screen.
                    finish();
                } else if (data.contains("editType")) {
                    // resetData runs first so that flags from the previous edit do not carry over.
                    // Type "1" is single-line text, "4" multi-line, "5" date (plus time when
                    // dateType is "time"), "6" option list and "10" region; any other type leaves
                    // every flag false.
                    try {
                        resetData();
                        attendeeJSReturnBean = JSON.parseObject(data, AttendeeJSReturnBean.class);
                        editType = attendeeJSReturnBean.getEditType();
                        if ("1".equals(editType)) {
                            isStr = true;
                        } else if ("4".equals(editType)) {
                            isText = true;
                        } else if ("5".equals(editType)) {
                            if ("time".equals(attendeeJSReturnBean.getDateType())) {
                                isTime = true;
                            }
                            isDate = true;
                        } else if ("6".equals(editType)) {
                            isChoosed = true;
                            isSelect = true;
                        } else if ("10".equals(editType)) {
                            isChoosed = true;
                            isJL = true;
                        }
                        // Type "9" opens the photo chooser instead of the popup; every other type,
                        // including ones that set no flag, goes to bottomwindow.
                        if ("9".equals(attendeeJSReturnBean.getEditType())){
                            filed = attendeeJSReturnBean.getField();
                            custom = attendeeJSReturnBean.getCustom();
                            UploadImgEntity entity = new UploadImgEntity();
                            entity.setUri("http://api.example/meeting/api/cusContent/upload2");
                            entity.setSiteId(siteID);
                            entity.setSite(true);
                            entity.setQbUserId(attendeeJSReturnBean.getQbUserId());
                            // getField() is compared with equals, so a missing field throws; the
                            // catch below logs it and no chooser opens. A field other than these
                            // four leaves the image category unset.
                            if (attendeeJSReturnBean.getField().equals("sIDPhoto")) {
                                entity.setImgBelong1(ImgBelong.ID_CARD);
                            } else if (attendeeJSReturnBean.getField().equals("sPassportPhoto")) {
                                entity.setImgBelong1(ImgBelong.PASS_CARD);
                            } else if (attendeeJSReturnBean.getField().equals("sPhotoOne")) {
                                entity.setImgBelong1(ImgBelong.PASS_ONE_CARD);
                            } else if (attendeeJSReturnBean.getField().equals("sPhotoTwo")) {
                                entity.setImgBelong1(ImgBelong.PASS_TWO_CARD);
                            }
                            entity.setSinglePic(true);
                            uploadPicsUtils = new UploadPicsUtils(AttendeesInfoDetailActivity.this,entity);
                            uploadPicsUtils.setGetLocalOrInternetImgUrlImpl(AttendeesInfoDetailActivity.this);
                            uploadPicsUtils.initChoosePicPop();
                        }else {
                            bottomwindow();
                        }
                    } catch (Exception JSONException) {
                        Log.e("TAG", "AttendeesInfoDetailActivity 中解析数据异常");
                    }
                } else if (data.contains("editStatus")) {
                    // Page's answer to a commit. On "success" the keyboard and the popup close,
                    // and the message is shown in either case. Without a status the page's message
                    // is shown, or a generic fallback when that is empty too.
                    try {
                        attendeeJSReturnBean = JSON.parseObject(data, AttendeeJSReturnBean.class);
                        if (!TextUtils.isEmpty(attendeeJSReturnBean.getEditStatus())) {
                            if ("success".equals(attendeeJSReturnBean.getEditStatus())) {
                                KeyBoardUtils.closeSoftKeyInput(AttendeesInfoDetailActivity.this);
                                popupWindow.dismiss();
                            }
                            ToastUtil.showToast(AttendeesInfoDetailActivity.this, attendeeJSReturnBean.message);
                        } else {
                            if (!TextUtils.isEmpty(attendeeJSReturnBean.message)) {
                                ToastUtil.showToast(AttendeesInfoDetailActivity.this, attendeeJSReturnBean.message);
                            } else {
                                ToastUtil.showToast(AttendeesInfoDetailActivity.this, "数据异常，请稍后再试");
                            }
                        }
                    } catch (Exception JSONException) {
                        Log.e("TAG", "AttendeesInfoDetailActivity 中解析数据异常");
                    }
                }
            }
        });
    }

    /**
     * 重置变量
     */
    private void resetData() {
        // Clears the mode flags, the chosen value, the codes and the names. name must start as
        // null because region commits build it from scratch. filed, custom and optKey are not
        // cleared here; bottomwindow or the image branch overwrites them.
        isTime = false;
        isDate = false;
        isStr = false;
        isText = false;
        isSelect = false;
        isChoosed = false;
        isJL = false;
        editValue = "";
        clickType = 0;
        provinceCode = null;
        cityCode = null;
        name = null;
        provinceStr = null;
        cityStr = null;
        townStr = null;
    }

    /**
     * Builds and shows the editor for the mode that the handler set. It does nothing while a popup
     * is already showing.
     */
    private void bottomwindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        String editValueValue = attendeeJSReturnBean.getEditValue();
        custom = attendeeJSReturnBean.getCustom();
        filed = attendeeJSReturnBean.getField();
        optKey = attendeeJSReturnBean.getOptKey();
        // A fresh layout is inflated for each edit. The popup is focusable so that the text field
        // can take keyboard input.
        FrameLayout view = (FrameLayout) getLayoutInflater().inflate(R.layout.item_edit_meeting_attendees, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        view.findViewById(R.id.v_shadow).setOnClickListener(this);
        selectContainer = view.findViewById(R.id.rl_select_container);
        TextView editKey = view.findViewById(R.id.tv_edit_key);
        if (!TextUtils.isEmpty(attendeeJSReturnBean.getEditKey())) {
            editKey.setText(attendeeJSReturnBean.getEditKey());
        }
        TextView editHint = view.findViewById(R.id.tv_edit_hint);
        if (!TextUtils.isEmpty(attendeeJSReturnBean.getTip())) {
            editHint.setText(attendeeJSReturnBean.getTip());
        } else {
            editHint.setVisibility(View.GONE);
        }
        LinearLayout editContainer = view.findViewById(R.id.ll_edit_container);
        LinearLayout showContainer = view.findViewById(R.id.ll_show_container);
        showValueLeft = view.findViewById(R.id.tv_show_value_left);
        showValueLeft.setOnClickListener(this);
        // This arrow is always visible and wired, but onClick only acts on it in date or list
        // mode.
        View selectLeft = view.findViewById(R.id.iv_show_selecter);
        selectLeft.setVisibility(View.VISIBLE);
        selectLeft.setOnClickListener(this);

        // Text modes. Multi-line mode gives the container a fixed height of 180dp with 20dp side
        // margins.
        if (isStr || isText) {
            editContainer.setVisibility(View.VISIBLE);
            if (isText) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(this, 180));
                params.setMargins(Utils.dp2px(this, 20), 0, Utils.dip2px(this, 20), 0);
                editContainer.setLayoutParams(params);
            }
            editValueView = view.findViewById(R.id.et_edit_value_left);
            // The watcher is attached before the prefill, so setText fires it and editValue starts
            // as the existing text. The cursor is then placed at the end.
            editValueView.addTextChangedListener(textWatcher);
            if (!TextUtils.isEmpty(editValueValue)) {
                editValueView.setText(editValueValue);
                editValueView.setSelection(editValueValue.length());
            }
            KeyBoardUtils.toggleSoftKeyInput(this);
        } else if (isDate) {
            showContainer.setVisibility(View.VISIBLE);
            // With a space in the value, the part before the first space goes to the left label
            // and the next part to the right label. Without a space both labels stay empty.
            if (isTime) {
                showValueRight = view.findViewById(R.id.tv_show_value_right);
                showValueRight.setOnClickListener(this);
                String[] values = null;
                if (editValueValue.trim().contains(" ")) {
                    values = editValueValue.split(" ");
                }
                showValueRight.setVisibility(View.VISIBLE);
                View selectRight = view.findViewById(R.id.iv_date_selecter);
                selectRight.setVisibility(View.VISIBLE);
                selectRight.setOnClickListener(this);
                view.findViewById(R.id.v_show_divider).setVisibility(View.VISIBLE);
                if (null != values) {
                    if (values.length > 0) {
                        showValueLeft.setText(values[0]);
                    }
                    if (values.length > 1) {
                        showValueRight.setText(values[1]);
                    }
                }
            } else {
                // Date only: the whole value goes on the left, and the null right label tells
                // commit not to append a time.
                showValueRight = null;
                showValueLeft.setText(editValueValue);
            }
        } else if (isSelect) {
            // Option lists use the options sent with the request; the list itself appears only
            // when the left label or arrow is tapped.
            optData = attendeeJSReturnBean.getOptData();
            showContainer.setVisibility(View.VISIBLE);
            listView = view.findViewById(R.id.sp_select);
            if (!TextUtils.isEmpty(editValueValue)) {
                showValueLeft.setText(editValueValue);
            }
        } else if (isJL) {
            showContainer.setVisibility(View.GONE);
            editContainer.setVisibility(View.GONE);
            listView = view.findViewById(R.id.sp_select);
            jlContainer = view.findViewById(R.id.ll_ssx_container);
            jlContainer.setVisibility(View.VISIBLE);
            province = view.findViewById(R.id.tv_province);
            province.setOnClickListener(this);
            city = view.findViewById(R.id.tv_city);
            city.setOnClickListener(this);
            town = view.findViewById(R.id.tv_town);
            town.setOnClickListener(this);
            view.findViewById(R.id.iv_province_selecter).setOnClickListener(this);
            citySelect = view.findViewById(R.id.iv_city_selecter);
            townSelect = view.findViewById(R.id.iv_town_selecter);
            citySelect.setOnClickListener(this);
            townSelect.setOnClickListener(this);
            // Each level label gets a third of the screen width minus 40dp. On a 1080px screen at
            // 3x density this is 360 - 120 = 240px.
            int width = Utils.getScreenWidth(this) / 3 - Utils.dip2px(this, 40);
            LinearLayout.LayoutParams provinceParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            province.setLayoutParams(provinceParams);
            city.setLayoutParams(provinceParams);
            town.setLayoutParams(provinceParams);
            // Names come comma-separated, up to three levels. City and town views are shown only
            // as far as names exist, so "P,C" shows province and city and leaves town hidden.
            if (editValueValue.trim().contains(",")) {
                String[] ssxArray = editValueValue.split(",");
                if (null != ssxArray) {
                    if (ssxArray.length > 0) {
                        provinceStr = ssxArray[0];
                        province.setText(ssxArray[0]);
                    } if (ssxArray.length > 1) {
                        cityStr = ssxArray[1];
                        city.setVisibility(View.VISIBLE);
                        citySelect.setVisibility(View.VISIBLE);
                        city.setText(ssxArray[1]);
                    } if (ssxArray.length > 2) {
                        townStr = ssxArray[2];
                        town.setVisibility(View.VISIBLE);
                        townSelect.setVisibility(View.VISIBLE);
                        town.setText(ssxArray[2]);
                    }
                }
            } else {
                province.setText(editValueValue);
            }
            // Codes in optKey follow the same order. editValue ends as the deepest code, and the
            // first two codes become provinceCode and cityCode. Example: "11,1101" gives
            // provinceCode 11, cityCode 1101 and editValue 1101. A key without a comma is taken as
            // the province code alone.
            if (optKey.trim().contains(",")) {
                String[] ssxCodeArray = optKey.split(",");
                if (null != ssxCodeArray) {
                    if (ssxCodeArray.length > 0) {
                        provinceCode = ssxCodeArray[0];
                        editValue = ssxCodeArray[0];
                    } if (ssxCodeArray.length > 1) {
                        cityCode = ssxCodeArray[1];
                        editValue = ssxCodeArray[1];
                    } if (ssxCodeArray.length > 2) {
                        editValue = ssxCodeArray[2];
                    }
                }
            } else {
                provinceCode = optKey;
                editValue = optKey;
            }
        }
        view.findViewById(R.id.iv_commit_info).setOnClickListener(this);
        //位置弹框底部
        int[] location = new int[2];
        webView.getLocationOnScreen(location);
        // The popup is anchored at the bottom-left, and its y offset is the negative of the web
        // view's top on screen.
        popupWindow.showAtLocation(webView, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_shadow:
                popupWindow.dismiss();
                break;
            // The time picker opens at 12:00 in 24-hour mode. The result is written as hour:minute
            // without zero padding, so 9 and 5 give "9:5".
            case R.id.iv_date_selecter:
            case R.id.tv_show_value_right:
                if (isDate) {
                    TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            showValueRight.setText(hourOfDay + ":" + minute);
                        }
                    }, 12, 00, true);
                    timePickerDialog.show();
                }
                break;
            case R.id.iv_show_selecter:
            case R.id.tv_show_value_left:
                if (isDate) {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // the picker reports months starting at 0
                            showValueLeft.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        }
                    }, 2019, 10, 31);
                    datePickerDialog.show();
                } else if (isSelect) {
                    if (optData != null && optData.size() > 0) {
                        showSelectListView();
                        initSelectListView(optData);
                    } else {
                        ToastUtil.showToast(this, "暂无数据");
                    }
                }
                break;
            case R.id.tv_right:
                if (null == auditAttendeesDialog) {
                    auditAttendeesDialog = new AuditAttendeesDialog(this, authStatus, siteID, qbUserId);
                    auditAttendeesDialog.setOnHandleSuccessLostener(this);
                }
                auditAttendeesDialog.show();
                break;
            // Commit builds the value for the current mode and calls the page's
            // commitEditInfo(field, name, value, custom, isChoosed), each argument as a quoted
            // string. The popup stays open until the page answers with an editStatus message.
            case R.id.iv_commit_info:
                if (isDate) {
                    if (showValueRight == null) {
                        editValue = showValueLeft.getText().toString();
                    } else {
                        editValue = showValueLeft.getText().toString() + " " + showValueRight.getText().toString();
                    }
                } else if (isSelect) {
                    // A list commit with no tapped item sends optKey instead.
                    editValue = TextUtils.isEmpty(editValue) ? optKey : editValue;
                } else if (isJL) {
                    // Region names are joined as "P,C,T" from the levels that are set; editValue
                    // already holds the deepest chosen or prefilled code.
                    if (!TextUtils.isEmpty(provinceStr)) {
                        name = provinceStr;
                    }
                    if (!TextUtils.isEmpty(cityStr)) {
                        name = name + "," + cityStr;
                    }
                    if (!TextUtils.isEmpty(townStr)) {
                        name = name + "," + townStr;
                    }
                }
                webView.loadUrl("javascript:commitEditInfo(" + "\"" + escapeJs(filed) + "\"" + "," + "\"" + escapeJs(name) + "\"" + "," + "\"" + escapeJs(editValue) + "\"" + "," + "\"" + escapeJs(custom) + "\"" + "," + "\"" + isChoosed + "\"" + ")");
                break;
            case R.id.tv_province:
            case R.id.iv_province_selecter:
                clickType = clickProvince;
                // The province list comes from the request's own data and needs no network call.
                if (attendeeJSReturnBean.getSsqOptData() != null) {
                    optData = attendeeJSReturnBean.getSsqOptData().getSheng();
                    initSelectListView(optData);
                    showSelectListView();
                }
                break;
            case R.id.tv_city:
            case R.id.iv_city_selecter:
                clickType = clickCity;
                // The list container opens at once, but it keeps its previous adapter until
                // updateView gets the response. Request type 1 marks this as the city request.
                showSelectListView();
                callback.setRequestType(1);
                HttpUtils.getMeetingInfo("http://api.example/meeting/api/cusModel/listCity?id=" + provinceCode + "&type=1", callback);
                break;
            case R.id.tv_town:
            case R.id.iv_town_selecter:
                clickType = clickTown;
                // Same flow as the city case, keyed by cityCode and marked with request type 2.
                showSelectListView();
                callback.setRequestType(2);
                HttpUtils.getMeetingInfo("http://api.example/meeting/api/cusModel/listCity?id=" + cityCode + "&type=2", callback);
                break;
            default:
                break;
        }
    }

    /**
     * Escapes backslashes first so the backslashes it adds are not doubled, then double quotes and
     * line breaks, so the value stays inside a double-quoted JS string. Example: a"b becomes a\"b.
     * String.valueOf turns a null into the text "null".
     */
    private static String escapeJs(String value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    private void showSelectListView() {
        selectContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Each call sets a new adapter over the given list. Every caller passes the optData field,
     * which keeps onItemClick's indexing in step with the list on screen.
     */
    private void initSelectListView(List<SpinnerBean> optData) {
        listView.setAdapter(new SpinnerAdapter(this, optData));
        listView.setOnItemClickListener(this);
    }

    /**
     * 输入框内容监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps editValue in step with the text field for text commits.
            editValue = editValueView.getText().toString();
        }
    };

    /**
     * 人工审核成功弹框点击回调
     */
    @Override
    public void onHandleSuccess(int handleID) {
        // The confirm button closes this screen; the pass action reloads the page.
        if (handleID == R.id.tv_confirm) {
            finish();
        } else if (handleID == R.id.iv_pass_attendees) {
            reloadData();
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open selection list and only leaves the screen when none is
        // showing.
        if (selectContainer != null && selectContainer.getVisibility() == View.VISIBLE) {
            selectContainer.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectContainer.setVisibility(View.GONE);
        editValue = optData.get(position).getId();
        name = optData.get(position).getName();
        if (isJL) {
            // A new province clears the chosen city and town, shows an empty city label and hides
            // the town level, so a lower level cannot keep a value from another branch.
            if (clickType == clickProvince) {
                provinceStr = "";
                cityStr = "";
                townStr = "";
                provinceStr = name;
                province.setText(name);
                city.setText("");
                city.setVisibility(View.VISIBLE);
                citySelect.setVisibility(View.VISIBLE);
                town.setVisibility(View.GONE);
                townSelect.setVisibility(View.GONE);
                provinceCode = editValue;
            } else if (clickType == clickCity) {
                // A new city clears and reveals the town level and stores cityCode for the town
                // request.
                cityStr = "";
                townStr = "";
                cityStr = name;
                city.setText(name);
                town.setText("");
                town.setVisibility(View.VISIBLE);
                townSelect.setVisibility(View.VISIBLE);
                cityCode = editValue;
            } else if (clickType == clickTown) {
                townStr = "";
                townStr = name;
                town.setText(name);
            }
        } else {
            // Outside region mode, only the visible label changes; editValue already holds the
            // item's id.
            showValueLeft.setText(name);
        }
    }


    @Override
    public void updateView(boolean isSuccess, JSONObject requestEntity, String optTip, int type) {
        // Type 1 reads the "qu" array from the response's data object, and any other type reads
        // "shi". After a failure the current list stays as it is.
        if (isSuccess) {
            if (type == 1) {
                optData = JSON.parseArray(requestEntity.getJSONObject("data").getString("qu"), SpinnerBean.class);
            } else {
                optData = JSON.parseArray(requestEntity.getJSONObject("data").getString("shi"), SpinnerBean.class);
            }
            initSelectListView(optData);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 3 and 4 are handed to the upload helper; other codes are not handled here.
        if (requestCode == 3 || requestCode == 4) {
            uploadPicsUtils.getBitMapForResult(requestCode,data);
        }
    }


    /**
     * 选择证件
     */
    @Override
    public void getLocalOrInternetImgUrl(boolean isLocalPics, boolean finishUpload, List<String> imageURL, QYQPhotoBean qyqPhotoBean) {
        // Local picks and unfinished uploads are ignored. When the response's data has no
        // "imageurl", or the url is empty, nothing is sent. name is still null from resetData at
        // this point, so that argument arrives as "null".
        if (!isLocalPics) {
            if (finishUpload && qyqPhotoBean != null) {
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(qyqPhotoBean.data);
                if (jsonObject.containsKey("imageurl")) {
                    String url = jsonObject.getString("imageurl");
                    if (!TextUtils.isEmpty(url)) {
                        // Sends the uploaded image address as the value argument of the same
                        // commitEditInfo call the commit button uses. The field comes from the
                        // last edit request.
                        webView.loadUrl("javascript:commitEditInfo(" + "\"" + escapeJs(filed) + "\"" + "," + "\"" + escapeJs(name) + "\"" + "," + "\"" + escapeJs(url) + "\"" + "," + "\"" + escapeJs(custom) + "\"" + "," + "\"" + isChoosed + "\"" + ")");
                    }
                }
            }
        }
    }
}
