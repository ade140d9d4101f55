/*
 * A screen for composing and posting a circle entry made of text, images, an optional dictated
 * voice transcript and an optional site choice. start() passes a serializable entity in the
 * arguments, and initVariables reads it for the site id, type and any preset images. loadData
 * requests the site list, which updateView stores for the selection popup. To post, send() checks
 * the input, then either builds photo beans from shared pictures or hands local images to the
 * upload helper, whose callback collects the results and calls upActive after the last one.
 * upActive joins the photo fields and issues the request, and onSuccess shows a toast and finishes
 * the activity.
 */
package com.brivoza.abroads.ui.qiaoyouquan;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.adapter.DongTaiSendImagesAdapter;
import com.brivoza.abroads.bean.BaseBean;
import com.brivoza.abroads.request.all.QiaoYouQuanRequest;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.ui.view.FixGridView;
import com.brivoza.abroads.utils.QbUtil;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.OwnActivity;
import com.bribevan.qiaob.adapter.ChooseMeetAdapter;
import com.bribevan.qiaob.entity.MeetBean;
import com.bribevan.qiaob.entity.QYCircleStartEntity;
import com.bribevan.qiaob.entity.QYQPhotoBean;
import com.bribevan.qiaob.entity.UploadImgEntity;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.utils.PermissionUtils;
import com.bribevan.qiaob.utils.UploadPicsUtils;
import com.bribevan.qiaob.utils.uploadPicUtils.ImgBelong;
import com.bribevan.qiaob.voice.VoiceUtils;
import com.bribevan.qiaob.widget.AudioView;
import com.iflytek.cloud.SpeechUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the image-picker, voice-result and keyboard callbacks, so results from those helpers
 * arrive as method calls on this fragment.
 */
public class QiaoyouQuanSendFragment extends IMBaseFragment implements UploadPicsUtils.GetLocalOrInternetImgUrlImp, VoiceUtils.OnRecordVoiceEndImp, KeyBoardUtils.OnKeyBoardOpenOrCloseListener {


    @BindView(R.id.tv_title)
    public TextView titleView;
    @BindView(R.id.iv_left)
    public ImageView backButton;
    @BindView(R.id.tv_right)
    public TextView sendButton;
    @BindView(R.id.choose_meet)
    public TextView tvChoose;
    @BindView(R.id.iqs_grid)
    public FixGridView gridView;
    @BindView(R.id.iqs_edt)
    public EditText wordEdt;
    @BindView(R.id.top_layout)
    public LinearLayout titleBarContainer;
    @BindView(R.id.ll_voice_anim_container)
    public LinearLayout voiceAnimContianer;
    @BindView(R.id.ll_voice_second_container)
    public LinearLayout voicAnimSecond;
    @BindView(R.id.iv_voice_button)
    public ImageView voiceButton;
    @BindView(R.id.av_voice_anim)
    public AudioView voiceAnim;
    @BindView(R.id.ll_voice_button_container)
    public LinearLayout voiceButtonContianer;
    @BindView(R.id.ll_choosed_meet)
    public LinearLayout llChoose;
    @BindView(R.id.choose_meet_lin)
    public LinearLayout chooseMeetContainer;
    @BindView(R.id.pb_upload)
    public ProgressBar progressBar;

    /**
     * Updated only through getKeyBoardHeight; stays zero until the keyboard helper reports a
     * height, which makes the voice paddings zero too.
     */
    private int keyBoardHeight;

    private KeyBoardUtils keyBoardUtils;
    private DongTaiSendImagesAdapter adapter;
    private VoiceUtils voiceUtils;
    private Resources resources;
    private PopupWindow popupWindow;
    private UploadPicsUtils uploadPicsUtils;
    private ArrayList<String> noticeContacts;
    private ArrayList<String> lookContacts;
    /**
     * Paths or URLs shown in the image grid, seeded from the start entity and extended by local
     * picks; send() refuses more than nine.
     */
    public ArrayList<String> mSelectedImage = new ArrayList<>();
    public boolean isSharePic;
    /**
     * Guards against double sends; set in send() and cleared on a failed check, success, error and
     * fail.
     */
    private boolean sendingActive;
    /**
     * True only between startVoice and stopVoice, so stopVoice can be called freely from lifecycle
     * hooks.
     */
    private boolean voiceStart;
    private String word;
    private List<MeetBean> listMeet = new ArrayList<>();
    private String[] chooseStrings;
    private static String QY_CIRCLE_SEND_CONTENT = "qy_circle_send_content";
    /**
     * The value 2 makes initView show the preset site name from the entity.
     */
    private int come_type;

    /**
     * Uploaded photo data for the current send; cleared at the start of each send and read by
     * upActive.
     */
    private ArrayList<QYQPhotoBean> qyqPhotoList = new ArrayList<>();
    /**
     * Empty means no site is attached; onMeetDelete resets it, and the popup's finish button sets
     * it.
     */
    private String siteId = "";
    private String name = "";

    /**
     * Adds the fragment into the container whose id the entity supplies and puts it on the back
     * stack, so Back removes it.
     */
    public static void start(FragmentManager manager, QYCircleStartEntity entity) {
        QiaoyouQuanSendFragment fragment = new QiaoyouQuanSendFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(QY_CIRCLE_SEND_CONTENT, entity);
        fragment.setArguments(bundle);
        manager.beginTransaction()
                .addToBackStack(null)
                .add(entity.getLayoutID(), fragment)
                .commit();
    }

    @Override
    public int setLayoutId() {
        return R.layout.im_qiaoyouquan_send;
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        SpeechUtility.createUtility(context, "appid=YOUR_IFLYTEK_APP_ID");
        // The arguments are always set by start(), but a null entity is tolerated and leaves the
        // defaults in place.
        QYCircleStartEntity entity = (QYCircleStartEntity) getArguments().getSerializable(QY_CIRCLE_SEND_CONTENT);
        if (entity != null) {
            siteId = entity.getSiteId();
            name = entity.getSiteName();
            come_type = entity.getType();
            isSharePic = entity.isSharePic();
            // Shared pictures are already remote, so send() later skips uploading them; a single
            // image URL is appended in either case.
            if (isSharePic) {
                mSelectedImage.addAll(entity.getImgArray());
            }
            if (!TextUtils.isEmpty(entity.getImgUrl())) {
                mSelectedImage.add(entity.getImgUrl());
            }
        }
        resources = context.getResources();
        keyBoardUtils = new KeyBoardUtils();
        //设置监听键盘的高度  (Activity)
        keyBoardUtils.setListenerToRootView(context);
        keyBoardUtils.setOnKeyBoardOpenOrCloseListener(this);
        // The reported height is delivered through getKeyBoardHeight.
        keyBoardUtils.getKeyBoardHeight(context);
        voiceUtils = new VoiceUtils(context);
        voiceUtils.setOnRecordVoiceEndImp(this);
        voiceUtils.setVoiceAnim(voiceAnim);

        // callback is inherited, and loadData passes it to the site-list request.
        callback.setEncode(false);
        UploadImgEntity uploadImgEntity = new UploadImgEntity();
        uploadImgEntity.setImgBelong1(ImgBelong.QYQPhoto);
        uploadImgEntity.setUri("http://api.example/overseas/common/uploadMoodImgNew");
        // Images are not uploaded when picked; send() triggers the upload later through
        // upLoadImgs.
        uploadImgEntity.setUploadNow(false);
        uploadImgEntity.setSinglePic(false);
        uploadImgEntity.setClear(false);


        uploadPicsUtils = new UploadPicsUtils(this, uploadImgEntity);
        uploadPicsUtils.setGetLocalOrInternetImgUrlImpl(this);
        // Pan mode keeps the window from resizing when the keyboard opens.
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initView() {
        super.initView();
        backButton.setImageResource(R.drawable.iv_gray_back);
        backButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        titleBarContainer.setBackgroundColor(resources.getColor(R.color.add_active_title_bar_color));
        titleView.setText("添加动态");
        titleView.setTextColor(resources.getColor(R.color.black));

        sendButton.setText("发送");
        sendButton.setTextColor(resources.getColor(R.color.add_active_send_color));

        // The click listener opens the picker popup and gives the helper the grid's current data,
        // so new picks can be merged with what is already shown.
        adapter = new DongTaiSendImagesAdapter(context, isSharePic, getFragmentManager(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeSoftKeyInput(context);
                uploadPicsUtils.initChoosePicPop();
                uploadPicsUtils.setOriginList((ArrayList) adapter.getData());
            }
        });

        if (come_type == 2) {
            llChoose.setVisibility(View.VISIBLE);
            tvChoose.setText(name);
        }
        // Only a non-empty preset list is given to the adapter.
        if (mSelectedImage.size() > 0) {
            adapter.setData(mSelectedImage);
        }
        gridView.setAdapter(adapter);

    }

    @Override
    protected void loadData() {
        // updateView reads the res array of the site-list response into listMeet.
        HttpUtils.getSendActiveMeetingList("http://api.example/overseas/circle/siteList?qbUserId=" + SharedPreferencesUtils.getInstance().getQbNumber(), callback);
    }


    @OnClick(R.id.iv_left)
    public void backButton(View v) {
        KeyBoardUtils.closeSoftKeyInput(context);
        context.finish();
    }

    @OnClick(R.id.tv_right)
    public void setSendButton(View v) {
        KeyBoardUtils.closeSoftKeyInput(context);
        // Taps are ignored while a send is in progress.
        if (!sendingActive)
            send();
    }

    @OnClick(R.id.iv_voice_button)
    public void clickVoiceButton(View v) {
        // Recording starts only if microphone permission is already granted; otherwise the
        // permission is requested, and the user must tap again after granting it.
        if (PermissionUtils.checkPermission(context, false, new PermissionUtils.PermissionEnum[]{PermissionUtils.PermissionEnum.麦克风})) {
            KeyBoardUtils.closeSoftKeyInput(context);
            startVoice();
        } else
            PermissionUtils.requestOnePermission(context, PermissionUtils.PermissionEnum.麦克风, null);
    }

    @OnClick(R.id.ll_choose_meet)
    public void chooseMeet(View v) {
        // Any active recording is stopped before the popup covers the screen.
        stopVoice();
        showPopupwindow();
    }


    @OnClick(R.id.fl_qyq_voice)
    public void stopVoice(View v) {
        stopVoice();
    }

    @OnClick(R.id.make_sure_to_delete_permission_data)
    public void onUserPermissionClick(View v) {
        OwnActivity.start(getContext(), 2);
    }

    @OnClick(R.id.iv_choosed_meet_delete)
    public void onMeetDelete(View v) {
        // With siteId cleared, upActive sends an empty site id.
        siteId = "";
        tvChoose.setText("");
        llChoose.setVisibility(View.GONE);
    }

    /**
     * Does nothing unless recording, then undoes what startVoice did to the text field so typing
     * can resume.
     */
    private void stopVoice() {
        if (voiceStart) {
            voiceStart = false;
            voiceUtils.stopRecord();
            voiceAnimContianer.setVisibility(View.GONE);
            voiceButtonContianer.setVisibility(View.GONE);
            wordEdt.setFocusable(true);
            wordEdt.setFocusableInTouchMode(true);
            wordEdt.requestFocus();
            wordEdt.setCursorVisible(true);
        }
    }

    private void startVoice() {
        voiceButtonContianer.setVisibility(View.GONE);
        voiceAnimContianer.setVisibility(View.VISIBLE);
        // The paddings scale with the keyboard height, e.g. 800 px gives 100 px bottom padding
        // here and 160 px top padding on the second container.
        voiceAnimContianer.setPadding(0, 0, 0, keyBoardHeight / 8);
        voicAnimSecond.setPadding(0, keyBoardHeight / 5, 0, keyBoardHeight / 8);
        voiceStart = true;
        voiceUtils.startRecord();
        // The text field loses focus while recording, so the keyboard stays down during dictation.
        wordEdt.setFocusable(false);
        wordEdt.setCursorVisible(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 3 and 4 are the picker results; other codes are dropped without calling
        // super.
        if (requestCode == 3 || requestCode == 4) {
            uploadPicsUtils.getBitMapForResult(requestCode, data);
        }
    }

    public void showPopupwindow() {
        // One-element arrays let the anonymous listeners below update these values while the
        // captured references stay final.
        final ImageView[] lastCheckedImg = {null};
        final String[] meetingName = {null};
        final String[] meetingSiteId = {null};

        View popView = LayoutInflater.from(context).inflate(R.layout.choose_meet_list, null);
        // The popup fills the screen and takes focus, so it blocks the send form until it is
        // closed.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        ListView meetListView = (ListView) popView.findViewById(R.id.choose_meet_list);
        popView.findViewById(R.id.iv_close_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing without finishing throws away any row tapped in the popup.
                popupWindow.dismiss();
            }
        });
        popView.findViewById(R.id.tv_finish_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // If no row was tapped, finish only closes the popup and the current site stays as
                // it was.
                if (meetingName[0] != null) {
                    siteId = meetingSiteId[0];
                    tvChoose.setText(meetingName[0]);
                    llChoose.setVisibility(View.VISIBLE);
                }


            }
        });

        final ChooseMeetAdapter adapter = new ChooseMeetAdapter(context, listMeet);
        meetListView.setAdapter(adapter);
        meetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // The tapped row's site id is kept here and only applied when finish is pressed.
                meetingSiteId[0] = listMeet.get(position).getSiteId();
                meetingName[0] = listMeet.get(position).getConferenceName();
                //更换选中的标记
                if (lastCheckedImg[0] != null) {
                    lastCheckedImg[0].setVisibility(View.INVISIBLE);
                }
                lastCheckedImg[0] = adapter.imgList.get(position);
                lastCheckedImg[0].setVisibility(View.VISIBLE);
            }
        });

        // The anchor view is freshly inflated and only supplies a window token path; the popup
        // sits at the bottom of the screen.
        popupWindow.showAtLocation(LayoutInflater.from(context).inflate(R.layout.im_qiaoyouquan_send, null), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void updateView(boolean success, JSONObject object, String attachment, int flag) {
        // A failed response leaves listMeet and the chooser row unchanged.
        if (success) {
            listMeet = JSON.parseArray(object.getString("res"), MeetBean.class);
            // An empty list keeps the chooser row in its current visibility, so with no sites the
            // user cannot open the popup.
            if (listMeet.size() > 0) {
                chooseMeetContainer.setVisibility(View.VISIBLE);
                chooseStrings = new String[listMeet.size()];
                for (int i = 0; i < listMeet.size(); i++) {
                    chooseStrings[i] = listMeet.get(i).getConferenceName();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen never resumes a recording.
        stopVoice();
    }

    @Override
    public void onDataChange(Bundle bundle) {
        // A "public" marker clears the visible-to list, and a "private" list given in the same
        // bundle then replaces it; keys that are absent keep the old lists.
        if ("public".equals(bundle.getString("public")) && lookContacts != null) {
            lookContacts.clear();
        }
        if (bundle.getStringArrayList("private") != null) {
            lookContacts = bundle.getStringArrayList("private");
        }
        if (bundle.getStringArrayList("notice") != null) {
            noticeContacts = bundle.getStringArrayList("notice");
        }
    }

    /**
     * Always true in the shown code and passed as the last request argument.
     */
    private boolean sendSchoolActive = true;


    private void send() {
        progressBar.setVisibility(View.VISIBLE);
        stopVoice();
        sendingActive = true;
        word = wordEdt.getText().toString().trim();
        // The checks run in order: empty text with no images is refused first, then more than nine
        // images, e.g. 10 picks show the delete prompt.
        if (word.length() == 0 && mSelectedImage.size() == 0) {
            sendingActive = false;
            ToastUtil.showToast(context, "请输入动态内容");
            return;
        }
        if (mSelectedImage.size() > 9) {
            sendingActive = false;
            ToastUtil.showToast(context, "图片大于9张,请删除后在发布");
            return;
        }
        if (loading != null && !loading.isShowing()) {
            loading.show();
        }
        qyqPhotoList.clear();

        // Shared pictures reuse each URL as both full image and thumbnail with a fixed size
        // string, then post at once without uploading.
        if (isSharePic) {
            for (int i = 0; i < mSelectedImage.size(); i++) {
                QYQPhotoBean qyqPhotoBean = new QYQPhotoBean();
                qyqPhotoBean.img = mSelectedImage.get(i);
                qyqPhotoBean.imgWh = "930-632";
                qyqPhotoBean.sltImg = mSelectedImage.get(i);
                qyqPhotoList.add(qyqPhotoBean);
            }
            upActive();
        } else {
            if (mSelectedImage.size() != 0) {
                // Posting continues in getLocalOrInternetImgUrl once the last upload reports back.
                uploadPicsUtils.upLoadImgs(mSelectedImage);
            } else {
                upActive();
            }
        }
    }

    private void upActive() {
        /*图片*/
        StringBuilder stringBuilderImgLinks = new StringBuilder();
        /*图片宽高*/
        StringBuilder stringBuilderImgWH = new StringBuilder();
        //缩略图
        StringBuilder stringBuilderImgThumb = new StringBuilder();

        // Fields are joined with commas and the trailing comma is cut off, e.g. beans a and b give
        // "a,b".
        if (qyqPhotoList.size() > 0) {
            for (QYQPhotoBean bean : qyqPhotoList) {
                stringBuilderImgLinks.append(bean.img).append(",");
                stringBuilderImgWH.append(bean.imgWh).append(",");
                stringBuilderImgThumb.append(bean.sltImg).append(",");
            }

            stringBuilderImgLinks = new StringBuilder(stringBuilderImgLinks.substring(0, stringBuilderImgLinks.length() - 1));
            stringBuilderImgWH = new StringBuilder(stringBuilderImgWH.substring(0, stringBuilderImgWH.length() - 1));
            stringBuilderImgThumb = new StringBuilder(stringBuilderImgThumb.substring(0, stringBuilderImgThumb.length() - 1));
        } else {
            // With neither photos nor text, no request is made.
            if (word.isEmpty()) return;
        }
        // Passes a fixed location string, the notice and visible-to lists joined by commas, the
        // site id, the three joined image strings and "1" for shared pictures or "0" otherwise.
        QiaoYouQuanRequest.requestAddMood(110, this, BaseBean.class, word, "北京",
                QbUtil.getStringFromList(noticeContacts, ","),
                QbUtil.getStringFromList(lookContacts, ","), siteId, stringBuilderImgLinks.toString(), stringBuilderImgWH.toString(), stringBuilderImgThumb.toString(), isSharePic?"1":"0",sendSchoolActive);
    }

    @Override
    public void onSuccess(int flagCode, Object object) {
        // The base handler runs first, then the progress bar and loading dialog are hidden.
        super.onSuccess(flagCode, object);
        progressBar.setVisibility(View.GONE);
        if (object instanceof BaseBean) {
            if (loading != null && loading.isShowing()) {
                loading.dismiss();
            }
            BaseBean bean = (BaseBean) object;
            String message;
            // The server message is preferred, with a default success or failure text when it is
            // empty.
            if ("true".equals(bean.getOk())) {
                message = TextUtils.isEmpty(bean.getMessage()) ? "发布成功" : bean.getMessage();
            } else {
                message = TextUtils.isEmpty(bean.getMessage()) ? "发布失败" : bean.getMessage();
            }
            ToastUtil.showToast(context, message);
        }
        sendingActive = false;
        // The circle list fragment is told to refresh, and the screen closes whatever the server
        // reported.
        notifyChangeData(QiaoyouQuanFragment.class, null);
        context.finish();
    }

    @Override
    public void onError(int flagCode, String errorMsg) {
        // Clearing the guard lets the user tap send again after a network error.
        sendingActive = false;
        super.onError(flagCode, errorMsg);
    }

    @Override
    public void onFail(int flagCode, String failMsg) {
        sendingActive = false;
        super.onFail(flagCode, failMsg);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopVoice();
    }


    @Override
    public void onRecordVoiceEnd(String translate) {
        // The recognized text is appended to what is already typed, and the cursor moves to the
        // end.
        wordEdt.setText(wordEdt.getText().toString() + translate);
        wordEdt.setSelection(wordEdt.length());
    }

    @Override
    public void onKeyBoardClose() {
        // Null checks guard keyboard callbacks that arrive while the views are not bound.
        if (voiceButton != null && voiceButtonContianer != null) {
            voiceButton.setPadding(0, 0, 0, 0);
            voiceButtonContianer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onKeyBoardOpen() {
        if (voiceButton != null && voiceButtonContianer != null) {
            // The voice button is shown with bottom padding equal to the last reported keyboard
            // height.
            voiceButton.setPadding(0, 0, 0, keyBoardHeight);
            voiceButtonContianer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getKeyBoardHeight(int keyHeight) {
        keyBoardHeight = keyHeight;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyBoardUtils.closeSoftKeyInput(context);
        // Resetting the flag keeps a shared-picture state from carrying over to the next instance
        // of the screen.
        isSharePic = false;
    }

    // 拦截根布局点击，避免穿透到下层
    @OnClick(R.id.ll_send_friends_root_layout)
    public void clickNothing(View v) {
    }

    @Override
    public void getLocalOrInternetImgUrl(boolean isLocal, boolean isLastRequest,
                                         List<String> localImageUrl, QYQPhotoBean imageLinkUrl) {

        // Local picks are added to the grid list; the grid is then refreshed.
        if (isLocal) {
            mSelectedImage.addAll(localImageUrl);
            adapter.setData(mSelectedImage);
            adapter.notifyDataSetChanged();
        }

        // Each uploaded image's res JSON is parsed into a photo bean and appended in callback
        // order, and upActive runs only on the last request.
        if (!isLocal && imageLinkUrl != null) {
            if (!TextUtils.isEmpty(imageLinkUrl.res)) {
                QYQPhotoBean bean = JSONObject.parseObject(imageLinkUrl.res, QYQPhotoBean.class);
                qyqPhotoList.add(bean);
                if (isLastRequest) {
                    upActive();
                }
            }

        }
    }

}
