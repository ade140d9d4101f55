/*
 * Runs the screen where a user writes a news draft: a title field, a rich text body with images,
 * voice dictation through VoiceUtils, and a continue step that hands the draft to
 * CommitNewsActivity. When the passed MyPublishEntity has an id, loadData fetches that article
 * from the server and the reply arrives in updateView with GET_NEWS_DATA. Otherwise a locally
 * saved draft is restored if it belongs to the current user. Both paths go through
 * ReEditNewsImpl.parseJsonView, which calls back updateView(EditNewsEntity, List) to fill the
 * views. finish() saves unsubmitted new drafts to shared preferences, and the voiceStart flag is
 * shared by the click, focus and lifecycle handlers.
 */
package com.bribevan.qiaob.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.entity.EditNewsEntity;
import com.bribevan.qiaob.entity.MyPublishEntity;
import com.bribevan.qiaob.entity.SltEntity;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.presenter.CommitNewsDataPresent;
import com.bribevan.qiaob.presenter.ReEditNewsImpl;
import com.bribevan.qiaob.presenter.view.ReEditUpdateViewInterface;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.utils.PermissionUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.voice.VoiceUtils;
import com.bribevan.qiaob.widget.AudioView;
import com.bribevan.qiaob.widget.ClearAllDialog;
import com.bribevan.qiaob.widget.EditNewsDialog;
import com.bribevan.qiaob.widget.RichTextEditor;
import com.bribevan.qiaob.widget.tdialog.TDialog;
import com.bribevan.qiaob.widget.tdialog.base.BindViewHolder;
import com.bribevan.qiaob.widget.tdialog.listener.OnViewClickListener;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.iflytek.cloud.SpeechUtility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 发布新闻稿界面
 */
public class EditNewsActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnFocusChangeListener,
        RichTextEditor.OnRichEditTextFocusChangeListener, KeyBoardUtils.OnKeyBoardOpenOrCloseListener, ReEditUpdateViewInterface, View.OnTouchListener, VoiceUtils.OnRecordVoiceEndImp, ClearAllDialog.OnClearAllButtonClickImpl {

    /**
     * Channel codes travel in the EDIT_NEWS_CHANNEL_CODE extra; NEWS_PUBLISH_CODE is the default
     * when the extra is absent, and the value is forwarded unchanged to CommitNewsActivity.
     */
    public static int NEWS_PUBLISH_CODE = 1; //新闻发布稿

    public static int SCHOOL_GGZX_CODE = 2;

    public static int SCHOOL_ZSZP_CODE = 3; //招生招聘

    public static int SCHOOL_KCXX_CODE = 4; //课程信息

    public static int SCHOOL_KCXX_XSXZ = 7; //课程信息---选修选择

    /**
     * Registered through initCodeCallback in initVariables and compared in updateView to route the
     * rewrite-detail response.
     */
    public final int GET_NEWS_DATA = 5;

    /**
     * In updateView a success status for this code finishes the screen, and any msg in the reply
     * is shown as a toast.
     */
    public final int UPLOAD_CLASS_DATA = 6;

    protected EditText etNewTitle;/*标题*/

    protected RichTextEditor richTextEditor; /*内容 也就是 新闻稿的具体内容*/

    protected TextView continueButton; /*继续*/

    private boolean isTitleOnFocus; /*标题是否获取焦点*/

    private boolean isContentOnFoucus; /*内容是否获取焦点*/

    /**
     * Starts true because initView opens the soft keyboard, so finish() closes it even before the
     * first open or close callback arrives.
     */
    protected boolean isKeyBoardShow = true; //true显示键盘 //false of hide keyboard

    private KeyBoardUtils keyBoardUtils;

    /**
     * A non-empty id selects re-edit mode: loadData fetches the article, back shows a dialog
     * instead of leaving, and finish() skips the local draft save.
     */
    protected String detailId;/*详情加载的id*/

    private int edit_news_channel_code;/*标识进入哪个页面 拍客: 学校广告…*/
    public static String EDIT_NEWS_CHANNEL_CODE = "edit_news_channel_code";

    private SharedPreferencesUtils sharedPreferencesUtils;

    private View view;//软键盘上方的Divier

    /**
     * One LayoutParams object is reused; the keyboard callbacks switch its height between 0 and
     * keyBoardHeight so the divider reserves the keyboard's space.
     */
    private LinearLayout.LayoutParams params; //软键盘上方Divier的高度

    private int keyBoardHeight;//保存软键盘高度

    private ImageView gotoPics, clearAll;//去选择图片  清除全部的内容

    private TextView titleCount;// 标题数量

    protected TextView titleView;

    private LinearLayout titleBarContainer;

    private CommitNewsDataPresent commitNewsDataPresent;

    private int MAX_LENGTH = 24;

    /**
     * Holds MAX_LENGTH minus the title length; it equals MAX_LENGTH only for an empty title, which
     * keeps the continue button disabled. Example: a five-character title gives restLength 19 and
     * the counter "(5/24)".
     */
    private int restLength = MAX_LENGTH;

    /**
     * Shared preferences key for the local draft, read in loadData and written in finish().
     */
    private String publishKey = "publish_content";

    private ArrayList<String> imgList = new ArrayList<>();

    protected VoiceUtils voiceUtils;//语音识别

    private ImageView voiceButton;//语音按钮

    private AudioView voiceAnim; //音频动画

    /**
     * True between startVoice and stopVoice; it makes stopVoice do nothing when idle and blocks
     * image insertion during dictation.
     */
    private boolean voiceStart;// 声音输入 true表示开始读取

    private MyPublishEntity myPublishEntity; // 编辑稿件之前 的原始数据 等待传递给下个界面

    private EditNewsEntity editNewsEntity; // 在AUDIT-----编辑界面具体的详情实体

    public static final String MY_PUBLISH_ENTITY = "MY_PUBLISH_ENTITY";

    private static final String CHANNEL_CODE = "channel_code";

    public static final String SLT_ENTITY = "SLT_ENTITY";

    public static final String EDIT_NEWS_ENTITY = "EDIT_NEWS_ENTITY";

    /**
     * Replaced when CommitNewsActivity returns SLT_OK, so the chosen thumbnail survives a trip
     * back to this screen and is passed on the next continue.
     */
    private SltEntity sltEntity;//编辑状态下 用户选择的缩略图数据

    private ClearAllDialog clearAllDialog;//清除全部内容的

    private LinearLayout voiceAnimContianer, voiceButtonContianer, voicAnimSecond;

    /**
     * The value "2" makes handleContinueButton ask for confirmation, because continuing sends a
     * published article back to review.
     */
    private String channelCode;// 频道标识  为"2"时继续需重新审核

    @Override
    public void initVariables() {
        initCodeCallback(GET_NEWS_DATA);
        setNeedBackGesture(false);
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
        Intent intent = getIntent();
        myPublishEntity = (MyPublishEntity) intent.getSerializableExtra(MY_PUBLISH_ENTITY);
        // A missing extra gets an empty entity, so goToCommitNews can still set a title and
        // content on it.
        if (myPublishEntity == null)
            myPublishEntity = new MyPublishEntity();
        edit_news_channel_code = intent.getIntExtra(EDIT_NEWS_CHANNEL_CODE, NEWS_PUBLISH_CODE);
        publishKey = "publish_content";
        detailId = myPublishEntity.getId();
        channelCode = intent.getStringExtra(CHANNEL_CODE);
        keyBoardUtils = new KeyBoardUtils();
        sharedPreferencesUtils = SharedPreferencesUtils.getInstance();
        reEditNews = new ReEditNewsImpl();
        reEditNews.setReEditUpdateViewInterface(this);
        // Cleared on each start; onResume finishes the screen once it is true, and finish() saves
        // the local draft only while it is false.
        Constants.isCommit = false;
        // The speech utility created above must exist before this object starts recording.
        voiceUtils = new VoiceUtils(this);
        voiceUtils.setOnRecordVoiceEndImp(this);
        sltEntity = new SltEntity();
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // Unless the user's flag is exactly "true", an application form covers the editor. Its
        // back key and any dismissal both finish the activity, so the editor stays usable only for
        // users with the flag.
        if (!"true".equals(App.currentUser.isShowMyArtical)){
            new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.layout_dialog_request)
                    .setScreenWidthAspect(this, 0.9f)
                    .setScreenHeightAspect(this, 0.8f)
                    .setGravity(Gravity.CENTER)
                    .setTag("isShowMyArtical")
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .addOnClickListener(R.id.iv_submit,R.id.text_spinner)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            // iv_submit validates and sends the form, while text_spinner opens a
                            // picker for the contact type.
                            switch (view.getId()){
                                case R.id.iv_submit:
                                    final EditText editText = viewHolder.getView(R.id.edt_name);
                                    final EditText editPhone = viewHolder.getView(R.id.edt_phone);
                                    final EditText editPosition = viewHolder.getView(R.id.edt_position);
                                    TextView typeSpinner = viewHolder.getView(R.id.text_spinner);
                                    RadioGroup radioGroup = viewHolder.getView(R.id.radioGroup);

                                    String meellage = editText.getText().toString();
                                    String emali = editPhone.getText().toString();
                                    String positon = editPosition.getText().toString();
                                    String spinner = typeSpinner.getText().toString();
                                    CheckBox checkBox = viewHolder.getView(R.id.check_box);
                                    boolean result = checkBox.isChecked();
                                    // The second radio button sets the boolean phone-type flag
                                    // sent with the request.
                                    boolean phoneType = radioGroup.getCheckedRadioButtonId() == R.id.btnTwo;
                                    // Fields are checked in order (name, contact, position) and
                                    // the first empty one stops with a toast; whitespace-only
                                    // input counts as empty because of trim().
                                    if (TextUtils.isEmpty(meellage.trim())) {
                                        Toast.makeText(EditNewsActivity.this, "请填写申请人姓名", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (TextUtils.isEmpty(emali.trim())) {
                                        Toast.makeText(EditNewsActivity.this, "请填写联系方式", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (TextUtils.isEmpty(positon.trim())) {
                                        Toast.makeText(EditNewsActivity.this, "请输入您的身份/职位", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // Maps the label shown on the spinner to the value the API
                                    // expects; any other text leaves linkWay empty, and the check
                                    // below rejects it.
                                    String linkWay = "";
                                    if (spinner.equals("微信"))
                                        linkWay="weChat";
                                    else if (spinner.equals("QQ"))
                                        linkWay="qq";
                                    else if (spinner.equals("手机号"))
                                        linkWay="telephone";
                                    else if(spinner.equals("邮箱"))
                                        linkWay="email";
                                    if (TextUtils.isEmpty(linkWay.trim())) {
                                        Toast.makeText(EditNewsActivity.this, "请选择联系方式位", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // On success the dialog stays open, but its form scroll view
                                    // is hidden and the request_ok view is shown; on error only a
                                    // toast appears, so the user can resubmit.
                                    RetrofitFactory.getInstance().requestPubPermission(meellage, emali, result, phoneType, positon, linkWay, new RequestCallback<BaseResponse>() {
                                        @Override
                                        public void onSuccess(BaseResponse data) {
                                            viewHolder.setGone(R.id.scrollView, false)
                                                    .setGone(R.id.request_ok,true);
                                        }

                                        @Override
                                        public void onError(final String errMsg) {
                                            Toast.makeText(EditNewsActivity.this,"提交请求失败，请重试！",Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    break;
                                case R.id.text_spinner:
                                    OptionPicker picker = new OptionPicker(EditNewsActivity.this);
                                    picker.setBodyWidth(140);
                                    // These are the same four labels the submit branch maps, so
                                    // any picked item always yields a non-empty linkWay.
                                    picker.setData("微信", "QQ", "手机号", "邮箱");
                                    picker.setDefaultValue("微信");
                                    picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                                        @Override
                                        public void onOptionPicked(int position, Object item) {
                                            ((TextView) view).setText((String) item);
                                        }
                                    });
                                    picker.show();
                                    break;
                            }
                        }
                    })
                    // 设置dialog的按键监听
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // The back key is consumed here and closes the whole activity, not
                            // just the dialog.
                            if (keyCode == KeyEvent.KEYCODE_BACK){
                                finish();
                                return true;
                            }
                            return false;
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Any dismissal, including a touch outside since cancelable-outside is
                            // on, also closes the activity.
                            finish();
                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publish_news);
        titleBarContainer = (LinearLayout) findViewById(R.id.top_layout);
        titleBarContainer.setBackgroundColor(getResources().getColor(R.color.gray06));
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setTextColor(getResources().getColor(R.color.black));
        titleView.setText("编辑稿件");
        continueButton = (TextView) findViewById(R.id.tv_right);
        continueButton.setText("继续");
        continueButton.setTextColor(getResources().getColor(R.color.qb_btn_light_blue));
        continueButton.setVisibility(View.VISIBLE);
        ImageView backButton = (ImageView) findViewById(R.id.iv_left);
        backButton.setImageResource(R.drawable.grey_return_to);
        backButton.setOnClickListener(this);
        etNewTitle = (EditText) findViewById(R.id.et_new_title);
        // onKey swallows Enter, so the title cannot gain line breaks from the keyboard.
        etNewTitle.setOnKeyListener(onKey);
        // The hint gets its own 18sp span, so its size does not depend on the field's text size.
        SpannableString ss = new SpannableString("添加标题");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString sps = new SpannedString(ss);
        etNewTitle.setHint(sps);
        etNewTitle.setOnFocusChangeListener(this);
        // The watcher also owns the continue button's click listener: the button gets no listener
        // until the title is non-empty.
        etNewTitle.addTextChangedListener(new TitleTextWatcher());
        titleCount = (TextView) findViewById(R.id.tv_title_count);
        richTextEditor = (RichTextEditor) findViewById(R.id.et_new_content);
        richTextEditor.setSelectImgList(imgList);
        richTextEditor.setOnRichEditTextFocusChangeListener(this);
        // onTouch gives focus back to the editor's last focused field when the user taps the
        // editor area.
        richTextEditor.setOnTouchListener(this);
        gotoPics = (ImageView) findViewById(R.id.iv_go_to_pic);
        gotoPics.setOnClickListener(this);
        clearAll = (ImageView) findViewById(R.id.iv_clear_all);
        clearAll.setOnClickListener(this);
        voiceButton = (ImageView) findViewById(R.id.iv_voice_button);
        voiceButton.setOnClickListener(this);
        voiceAnim = (AudioView) findViewById(R.id.av_voice_anim);
        voiceUtils.setVoiceAnim(voiceAnim);
        // Opens the keyboard, then hooks the root view for open and close events; the measured
        // height comes back through getKeyBoardHeight.
        KeyBoardUtils.toggleSoftKeyInput(this);
        keyBoardUtils.setListenerToRootView(this);
        keyBoardUtils.setOnKeyBoardOpenOrCloseListener(this);
        keyBoardUtils.getKeyBoardHeight(this);
        view = findViewById(R.id.v_divider);
        voiceAnimContianer = (LinearLayout) findViewById(R.id.ll_voice_anim_container);
        voiceAnimContianer.setOnClickListener(this);
        voiceButtonContianer = (LinearLayout) findViewById(R.id.ll_voice_button_container);
        voicAnimSecond = (LinearLayout) findViewById(R.id.ll_voice_second_container);
        stopVoiceButton = (ImageView) findViewById(R.id.iv_stop_voice);
        stopVoiceButton.setOnClickListener(this);
    }

    protected ReEditNewsImpl reEditNews;

    @Override
    public void loadData() {
        // Re-edit path: the detail reply arrives in updateView with GET_NEWS_DATA.
        if (!TextUtils.isEmpty(detailId)) {//二审进入的
            HttpUtils.gotoRewrite(new RequestParamsUtils.Build("go_to_rewrite").putParams("id", detailId).encodeParams(), callback);
        } else {
            String content = null;
            // A stored draft is used only when the saved editor id equals the current user's
            // qbNumber; finish() saves that id next to the draft.
            if (App.currentUser.qbNumber.equals(SharedPreferencesUtils.getInstance().getEditorID())){//本地存储的数据为本人的数据时，做以下处理
                content = sharedPreferencesUtils.getData(publishKey);
            }
            if (!TextUtils.isEmpty(content)) {//恢复本地保存的稿件
                // The restored JSON follows the same parseJsonView path as server data and ends in
                // updateView(EditNewsEntity, List).
                EditNewsEntity testEditNews = JSON.parseObject(content, EditNewsEntity.class);
                reEditNews.parseJsonView(testEditNews);
            } else {
                // With nothing to restore, the editor gets one empty text field.
                richTextEditor.addFirstEditText();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                handleBackButton();
                break;
            case R.id.iv_go_to_pic:
                // Images are refused while dictating and while the title has focus, because they
                // can only go into the body.
                if (!voiceStart) {// 当你开始说话的时候  点击--- 图标无效
                    if (etNewTitle.hasFocus()) {
                        ToastUtil.showToast(this, "标题中不允许插入图片");
                        return;
                    }
                    // Without storage permission it only requests it, so the user must tap again
                    // after granting.
                    if (PermissionUtils.checkPermission(this, PermissionUtils.PermissionEnum.存储)) {
                        // The current image list is passed so the picker knows what is already
                        // inserted; chosen images return in onActivityResult with RESULT_OK.
                        ChoosePicActivity.startActivity(EditNewsActivity.this, false, richTextEditor.getImgList(), true);
                    } else {
                        PermissionUtils.requestOnePermission(this, PermissionUtils.PermissionEnum.存储, null);
                    }
                } else {
                    ToastUtil.showToast(this, "语音输入期间,不能插入图片");
                }
                break;
            case R.id.iv_clear_all:
                // The dialog is built once and reused; its confirm callback lands in
                // onClearAllButtonClick.
                if (clearAllDialog == null) {
                    clearAllDialog = new ClearAllDialog(this);
                    clearAllDialog.setOnClearAllButtonClickImpl(this);
                }
                clearAllDialog.show();
                break;
            case R.id.tv_right:
                // Dictation is stopped before the draft text is read for the next screen.
                stopVoice();
                handleContinueButton();
                break;
            case R.id.iv_voice_button:// 点击语音识别的动图标
                // The keyboard is closed before recording so the voice animation panel takes its
                // place.
                if (PermissionUtils.checkPermission(this, false, PermissionUtils.PermissionEnum.麦克风)) {
                    KeyBoardUtils.closeSoftKeyInput(this);
                    startVoice();
                } else {
                    PermissionUtils.requestOnePermission(this, PermissionUtils.PermissionEnum.麦克风, null);
                }
                break;
            case R.id.iv_stop_voice: // 点击停止的button
                stopVoice();
                break;
        }
    }

    private ImageView stopVoiceButton;//暂停按钮

    /**
     * A new draft leaves at once and is saved by finish(), while a re-edit shows a dialog instead;
     * the keyboard is closed in both cases.
     */
    protected void handleBackButton() {
        if (TextUtils.isEmpty(detailId)) {
            finish();
        } else {
            initDialog();
        }
        KeyBoardUtils.closeSoftKeyInput(this);
    }

    protected void handleContinueButton() {
        // Only channel "2" asks for confirmation, and the dialog's confirm button runs
        // goToCommitNews.
        if ("2".equals(channelCode)) {//如果跳转到二审界面的时候 跳出提示弹框
            EditNewsDialog editNewsDialog = new EditNewsDialog(this);
            editNewsDialog.setOnButtonClick(new EditNewsDialog.OnButtonClick() {
                @Override
                public void onConFirmButtonClick() {
                    goToCommitNews();
                }
            });
            editNewsDialog.setReAudit(true);
            editNewsDialog.show();
            editNewsDialog.setWarning("已发布稿件！继续需重新审核是否继续");
        } else {
            goToCommitNews();
        }
    }

    /*前往提交界面*/
    private void goToCommitNews() {
        // Any failed image upload blocks continuing; this dialog has its buttons hidden, so it
        // only shows the message.
        if (richTextEditor.isHasUpLoadFailure()) {//判断是否有图片没有上传成功
            EditNewsDialog editNewsDialog = new EditNewsDialog(EditNewsActivity.this);
            editNewsDialog.show();
            editNewsDialog.setWarning("有图片未上传成功，请重新上传");
            editNewsDialog.hideButton();
        } else {
            // The button is enabled by the untrimmed length, so a title of only spaces gets here
            // and is rejected by the toast.
            String string = etNewTitle.getText().toString().trim();//获取输入的内容
            if (!TextUtils.isEmpty(string)) {
                voiceUtils.stopRecord();
                voiceUtils.clearVoice();
                myPublishEntity.setNewsTitle(string);
                // The content sent on is built with buildUpLoadData, while the local draft uses
                // buildEditData.
                myPublishEntity.setContent(richTextEditor.buildUpLoadData());
                // New drafts that were never restored have no entity yet, so an empty one is
                // passed on.
                if (editNewsEntity == null)
                    editNewsEntity = new EditNewsEntity();
                CommitNewsActivity.startActivity(EditNewsActivity.this, myPublishEntity, editNewsEntity, sltEntity, edit_news_channel_code);
            } else {
                ToastUtil.showToast(EditNewsActivity.this, "标题不能为空");
            }
        }
    }

    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Returns true for Enter, consuming both its key-down and key-up events, and false for
            // every other key.
            return keyCode == KeyEvent.KEYCODE_ENTER;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the picker or the commit screen must not leave a recording running.
        stopVoice();
        // Set once the commit succeeds, this closes the editor when the user comes back to it.
        if (Constants.isCommit) {//判断是否需要关闭本界面
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The same rule as handleBackButton, but the keyboard is left to finish().
        if (TextUtils.isEmpty(detailId)) {
            finish();
        } else {
            initDialog();
        }
    }

    private void initDialog() {
        EditNewsDialog editNewsDialog = new EditNewsDialog(this);
        editNewsDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with data carries picked images; SLT_OK carries the thumbnail chosen on the
        // commit screen.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                insertImagesSync(data);
            }
        } else if (resultCode == CommitNewsActivity.SLT_OK) {
            sltEntity = (SltEntity) data.getSerializableExtra(SLT_ENTITY);
        }
    }

    /*获取图片*/
    private void insertImagesSync(final Intent data) {
        // The picker returns its selection under "this_select" as a serialized list, passed
        // straight to the editor.
        Serializable serializableExtra = data.getSerializableExtra("this_select");
        richTextEditor.insertImage((List) serializableExtra);
    }

    /*判断具体哪个text获取了焦点*/
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus updates the flags, and losing it clears nothing, so the flags always
        // name the last focused field for startVoice.
        if (hasFocus) {
            isTitleOnFocus = true;
            isContentOnFoucus = false;
            stopVoice();
        }
    }

    /*判断具体哪个text获取了焦点*/
    @Override
    public void onRichEditTextFocusChange(boolean hasFocus) {
        if (hasFocus) {
            isTitleOnFocus = false;
            isContentOnFoucus = true;
            stopVoice();
        }
    }

    /*软键盘关闭的回调*/
    @Override
    public void onKeyBoardClose() {
        isKeyBoardShow = false;
        // Collapses the keyboard spacer and resets the voice button padding.
        params.height = 0;
        view.setLayoutParams(params);
        voiceButton.setPadding(0, 0, 0, 0);
    }

    /*软键盘打开的回调*/
    @Override
    public void onKeyBoardOpen() {
        isKeyBoardShow = true;
        // keyBoardHeight comes from getKeyBoardHeight; until that callback arrives it is 0 and the
        // spacer stays collapsed.
        params.height = keyBoardHeight;
        view.setLayoutParams(params);
    }

    /*返回软键盘的高度*/
    @Override
    public void getKeyBoardHeight(int height) {
        keyBoardHeight = height;
    }

    @Override
    public void finish() {
        if (isKeyBoardShow) {//如果键盘显示那么隐藏键盘
            KeyBoardUtils.closeSoftKeyInput(this);
            isKeyBoardShow = false;
        }

        // Only a new draft that was not committed is stored. An empty editor stores "", so the
        // next loadData starts blank instead of restoring.
        if (TextUtils.isEmpty(detailId) && !Constants.isCommit) {// 启用数据存储
            sharedPreferencesUtils.saveEditorID().apply();
            if (!TextUtils.isEmpty(dealwithExit())) {
                sharedPreferencesUtils.saveData(publishKey, dealwithExit()).apply();
                ToastUtil.showToast(this, "稿件未提交，已为您保存");
            } else
                sharedPreferencesUtils.saveData(publishKey, "").apply();
        }
        super.finish();
    }

    /*进入编辑界面+ type 有频道Id
     * 进入编辑界面。频道Id有的话，进行频道划分等操作*/
    public static void startActivity(Context context, MyPublishEntity myPublishEntity, String channelCode) {
        // Entry used when a channel string is known; "2" triggers the re-review prompt on
        // continue, and the int channel code falls back to NEWS_PUBLISH_CODE.
        Intent intent = new Intent(context, EditNewsActivity.class);
        intent.putExtra(MY_PUBLISH_ENTITY, myPublishEntity);
        intent.putExtra(CHANNEL_CODE, channelCode);
        context.startActivity(intent);
    }

    /*编辑学校栏目的稿件 channel_code 为学校栏目*/
    public static void startActivity(Context context, MyPublishEntity myPublishEntity, int channel_code) {
        // Entry for a school channel: it passes the entity plus an int channel code, with no
        // channel string.
        Intent intent = new Intent(context, EditNewsActivity.class);
        intent.putExtra(MY_PUBLISH_ENTITY, myPublishEntity);
        intent.putExtra(EDIT_NEWS_CHANNEL_CODE, channel_code);
        context.startActivity(intent);
    }

    /*进入编辑界面不提交 直接包含type*/
    public static void startActivity(Context context, int channel_code) {
        // Entry for a new draft: with no entity extra, initVariables creates an empty one, so
        // there is no id and local draft restore applies.
        Intent intent = new Intent(context, EditNewsActivity.class);
        intent.putExtra(EDIT_NEWS_CHANNEL_CODE, channel_code);
        context.startActivity(intent);
    }

    /*标题内容限制*/
    private class TitleTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // restLength is recomputed from the full title, not from the change arguments.
            if (restLength >= 0) {
                restLength = MAX_LENGTH - etNewTitle.getText().length();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Before a change, the counter shows the length computed on the previous edit.
            if (restLength >= 0) {
                int conut = (MAX_LENGTH - restLength);
                titleCount.setText("(" + conut + "/" + MAX_LENGTH + ")");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // After a change, the counter is refreshed and the continue button is enabled with
            // main_color for a non-empty title, or loses its listener for an empty one.
            if (restLength >= 0) {
                int conut = (MAX_LENGTH - restLength);
                titleCount.setText("(" + conut + "/" + MAX_LENGTH + ")");
                if (restLength != MAX_LENGTH) {
                    continueButton.setOnClickListener(EditNewsActivity.this);
                    continueButton.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    continueButton.setOnClickListener(null);
                    continueButton.setTextColor(getResources().getColor(R.color.qb_btn_light_blue));
                }
            }
        }
    }

    /*拼接需要保存的用户数据*/
    private String dealwithExit() {
        // Builds the draft JSON by hand: "{ " plus "\"title\" : <escaped title> ," plus the
        // editor's own fragment plus "}". JSON.toJSONString escapes quotes in the title. It
        // returns null when both title and body are empty, and finish() then stores "".
        StringBuffer buffer = new StringBuffer();
        buffer.append("{ ");
        String title = etNewTitle.getText().toString();
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(richTextEditor.buildEditData())) {
            if (!TextUtils.isEmpty(title)) {
                buffer.append("\"title\"" + " : " + JSON.toJSONString(title) + " ,");
            } else {
                buffer.append("\"title\"" + " : " + "\"" + "" + "\"" + " ,");
            }
            if (!TextUtils.isEmpty(richTextEditor.buildEditData())) {
                buffer.append(richTextEditor.buildEditData());
            }
            buffer.append("}");
            return buffer.toString();
        } else {
            return null;
        }
    }

    /*回调获取具体的json里面的数据*/
    @Override
    public void updateView(EditNewsEntity testEditNews, List<?> slt) {
        // Kept so goToCommitNews passes the loaded entity on instead of a fresh one.
        editNewsEntity = testEditNews;
        if (!TextUtils.isEmpty(testEditNews.getTitle())) {
            etNewTitle.setText(testEditNews.getTitle());
            // Puts the cursor after the restored title.
            etNewTitle.setSelection(etNewTitle.length());
        }
        // The list rebuilds the editor's text and image blocks; without it the editor starts with
        // one empty field.
        if (slt != null && slt.size() > 0) {
            richTextEditor.recoverLayout(slt);
        } else {
            richTextEditor.addFirstEditText();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopVoice();
    }

    /*点击请求之后的数据替换*/
    @Override
    public void updateView(boolean isSuccessful, JSONObject jsonObject, String response, int callbackCode) {
        // Failed responses are ignored here.
        if (isSuccessful) {
            if (callbackCode == GET_NEWS_DATA) {
                editNewsEntity = JSON.parseObject(response, EditNewsEntity.class);
                reEditNews.parseJsonView(editNewsEntity);
            } else if (callbackCode == UPLOAD_CLASS_DATA) {
                // A success status closes the screen, and the msg toast still shows either way.
                if (jsonObject.containsKey("status") && "success".equals(jsonObject.getString("status"))) {
                    finish();
                }
                if (jsonObject.containsKey("msg")) {
                    ToastUtil.showToast(this, jsonObject.getString("msg"));
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the editor handle the touch normally after focus is restored.
        if (richTextEditor.lastFocusEdit != null && richTextEditor.lastFocusEdit.hasFocus() == false) {//让最后获取焦点的输入框重新获取焦点
            richTextEditor.lastFocusEdit.requestFocus();
        }
        return false;
    }

    @Override
    public void onRecordVoiceEnd(String recordString) {
        // Recognized text goes to the end of the title when it has focus, otherwise to the editor.
        if (etNewTitle.hasFocus()) {
            etNewTitle.setText(etNewTitle.getText().toString() + recordString);
            etNewTitle.setSelection(etNewTitle.length());
        } else {
            richTextEditor.appendContent(recordString);
        }
    }

    @Override
    public void onClearAllButtonClick(Dialog dialog) {
        // Clearing the title runs the watcher, which disables the continue button again.
        etNewTitle.setText("");
        richTextEditor.clearAll();
        dialog.dismiss();
    }

    private void stopVoice() {
        // Undoes the disableShowSoftInput calls made by startVoice, on both fields, and swaps the
        // animation panel back to the voice button.
        if (voiceStart) {
            KeyBoardUtils.disableShowSoftInput(etNewTitle, true);
            KeyBoardUtils.disableShowSoftInput(richTextEditor.lastFocusEdit, true);
            voiceAnimContianer.setVisibility(View.GONE);
            voiceButtonContianer.setVisibility(View.VISIBLE);
            voiceStart = false;
            voiceUtils.stopRecord();
        }
    }

    private void startVoice() {
        // Uses the focus flags to apply the soft-input change only to the field that was last
        // focused.
        if (isTitleOnFocus) {
            KeyBoardUtils.disableShowSoftInput(etNewTitle, false);
        }
        if (isContentOnFoucus) {
            KeyBoardUtils.disableShowSoftInput(richTextEditor.lastFocusEdit, false);
        }
        voiceButtonContianer.setVisibility(View.GONE);
        voiceAnimContianer.setVisibility(View.VISIBLE);
        // The paddings are in pixels and place the animation above the bottom edge.
        voiceAnimContianer.setPadding(0, 0, 0, 95);
        voicAnimSecond.setPadding(0, 152, 0, 95);
        voiceStart = true;
        voiceUtils.startRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the thumbnail data, the editor content and the voice resources when the screen is
        // destroyed.
        sltEntity.clean();
        richTextEditor.clearAll();
        voiceUtils.clearVoice();
    }
}
