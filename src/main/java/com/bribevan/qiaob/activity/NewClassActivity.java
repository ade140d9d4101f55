/*
 * Form for creating a class from a logo picked and uploaded through UploadPicsUtils, a class name,
 * an optional grade range and a head teacher chosen from a popup. Choosing a teacher is
 * coordinated with the soft keyboard. If the keyboard is open when the selector icon is tapped,
 * the keyboard is closed first and the clickSelecter flag makes onKeyBoardClose open the popup
 * afterwards, while opening the keyboard closes the popup. Submitting is refused while the logo
 * upload runs or an earlier submit is pending. The save request goes through the presenter, whose
 * updateView callback clears the pending flag and closes the screen on success.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodeGetDataPresent;
import com.bribevan.qiaob.base.UnCodeBaseViewUpdateInterface;
import com.bribevan.qiaob.entity.ClassListEntity;
import com.bribevan.qiaob.entity.ClassMember;
import com.bribevan.qiaob.entity.UploadImgEntity;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.UploadPicsUtils;
import com.bribevan.qiaob.utils.UrlConstants;
import com.bribevan.qiaob.utils.uploadPicUtils.ImgBelong;
import com.bribevan.qiaob.widget.SelectTeacherOrGradePop;

public class NewClassActivity extends BaseFragmentActivity implements
        KeyBoardUtils.OnKeyBoardOpenOrCloseListener,
        UnCodeBaseViewUpdateInterface,
        SelectTeacherOrGradePop.OnSelectTeacherOrGradeItemClick {
    /**
     * Request tag passed to getData with the save request.
     */
    private final int UPLAOD_CLASS = 1;
    @BindView(R.id.iv_class_logo)
    public ImageView classLogo;

    @BindView(R.id.et_class_name)
    public EditText className;

    @BindView(R.id.et_class_range)
    public EditText classRange;

    @BindView(R.id.et_head_teacher)
    public EditText headTeacher;

    @BindView(R.id.iv_choose_teacher)
    public ImageView showSelector;

    @BindView(R.id.ll_head_teacher)
    public LinearLayout headTacherContainer;

    private BaseUnCodeGetDataPresent baseGetDataPresent;

    /**
     * Set when the user asked for the teacher popup while the keyboard was open; onKeyBoardClose
     * shows the popup only while it is true.
     */
    private boolean clickSelecter;
    private KeyBoardUtils keyBoardUtils;
    private UploadPicsUtils uploadPicsUtils;
    private SelectTeacherOrGradePop selectTeacherOrGradePop;

    /**
     * Uid of the chosen head teacher, sent as classAdvisorId. It stays null until onItemClick
     * runs.
     */
    private String headTeacherIDStr;

    /**
     * True from the moment the save request is sent until updateView runs, which blocks repeat
     * submits.
     */
    private boolean isUplodaing;

    @Override
    public void initVariables() {
        UploadImgEntity uploadImgEntity = new UploadImgEntity();
        uploadImgEntity.setUri(UrlConstants.UP_LOADE_NEWS_PICS);
        uploadImgEntity.setImgBelong1(ImgBelong.QYQPhoto);
        uploadImgEntity.setSchool(true);
        uploadPicsUtils = new UploadPicsUtils(this, uploadImgEntity);

        baseGetDataPresent = new BaseUnCodeGetDataPresent(this);
        baseGetDataPresent.setNewBaseViewUdpateInterface(this);
        selectTeacherOrGradePop = new SelectTeacherOrGradePop(this, true);
        selectTeacherOrGradePop.setOnSelectTeacherOrGradeItemClick(this);
        keyBoardUtils = new KeyBoardUtils();
        KeyBoardUtils.toggleSoftKeyInput(this);
        keyBoardUtils.setListenerToRootView(this);
        keyBoardUtils.setOnKeyBoardOpenOrCloseListener(this);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_class);
        ButterKnife.bind(this);
        // The logo view is handed to the upload helper, and the same view later serves as the key
        // for its uploaded URL in urlMap.
        uploadPicsUtils.setProgressImageView(classLogo);
    }

    @Override
    public void loadData() {

    }


    @OnClick(R.id.iv_class_logo)
    public void changeClassLogo(View v) {
        // A new picture can be chosen only when no upload is in progress.
        if (!uploadPicsUtils.uploadImg) {
            uploadPicsUtils.initChoosePicPop();
        } else {
            ToastUtil.showToast(this, "图片正在上传，请稍后");
        }
    }

    @OnClick(R.id.iv_choose_teacher)
    public void chooseTeacher(View v) {
        // The icon acts as a toggle: a second tap closes an open popup and restores the show icon.
        if (selectTeacherOrGradePop.isShowing()) {
            clickSelecter = false;
            selectTeacherOrGradePop.dismiss();
            showSelector.setImageResource(R.drawable.customer_show_pic);
        } else {
            showSelector.setImageResource(R.drawable.customer_hide_pic);
            // With the keyboard open the popup is not shown yet; it opens from onKeyBoardClose
            // once the keyboard has gone.
            if (keyBoardUtils.keyBoardShow) {
                clickSelecter = true;
                KeyBoardUtils.closeSoftKeyInput(this);
            } else {
                selectTeacherOrGradePop.showView(headTacherContainer, -10, 0);
            }
        }
    }

    @OnClick(R.id.iv_back_button)
    public void onBackButtonClick(View view) {
        finish();
    }

    @OnClick(R.id.tv_confirm)
    public void upLoadClassInfo(View v) {
        if (!uploadPicsUtils.uploadImg) {
            if (!isUplodaing) {

                String nameStr = className.getText().toString();
                if (!TextUtils.isEmpty(nameStr)) {
                    String classRangeStr = classRange.getText().toString();
                    classRangeStr = TextUtils.isEmpty(classRangeStr) ? "" : classRangeStr;
                    // Falls back to an empty logo when no uploaded URL is stored for the logo
                    // view, so a class can be saved without a logo.
                    String  logo = TextUtils.isEmpty(uploadPicsUtils.urlMap.get(classLogo)) ? "" : uploadPicsUtils.urlMap.get(classLogo);
                    String infoParams = new RequestParamsUtils.Build("schoolDetail")
                            .putParams("hzID", App.currentUser.hzId)
                            .putParams("uid", App.currentUser.uid)
                            .putParams("grade", classRangeStr)
                            .putParams("name", nameStr)
                            .putParams("classAdvisorId", headTeacherIDStr)
                            .putParams("logoImg", logo)
                            .noEncodeParams();
                    baseGetDataPresent.getData(infoParams, "http://api.school.example/api/hm/hsclass/save", UPLAOD_CLASS);
                    // Set only after the request is issued, and only on the path where a non-empty
                    // name was given.
                    isUplodaing = true;
                } else {
                    ToastUtil.showToast(this, "输入班级名称，方可提交");
                }
            } else {
                ToastUtil.showToast(this, "正在提交，请稍后");
            }
        } else {
            ToastUtil.showToast(this, "图片正在上传，请稍后");
        }

    }

    /*上传图片*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 3 and 4 are passed to the upload helper; results with any other code
        // are ignored here.
        if (requestCode == 3 || requestCode == 4) {
            uploadPicsUtils.getBitMapForResult(requestCode, data);
        }
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, NewClassActivity.class);
        activity.startActivity(intent);
    }

    /*上传"班级信息成功之后返回"*/
    @Override
    public void updateView(boolean success, boolean isEmpty,
                           boolean isLastPage, BaseResponse object,
                           int page, int type) {
        // Cleared on failure too, so the user can press confirm again after an error.
        isUplodaing = false;
        if (success) {
            try {
                String msg = object.msg;
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(this, msg);
                }
                // On success the screen closes whether or not the server sent a message.
                finish();
            } catch (Exception e) {
                Log.e("TAG", "EditClassActivity 中数据解析异常");
            }


        }
    }


    /*选择班主任回调*/
    @Override
    public void onItemClick(ClassMember classMember, ClassListEntity classListEntity) {
        headTeacherIDStr = classMember.getUid();
        headTeacher.setText(classMember.getNickName());
    }

    @Override
    public void onKeyBoardClose() {
        // Only a keyboard close that followed a selector tap opens the popup; any other close does
        // nothing.
        if (clickSelecter) {
            selectTeacherOrGradePop.showView(headTacherContainer, -10, 0);
        }
    }

    @Override
    public void onKeyBoardOpen() {
        if (selectTeacherOrGradePop != null) {
            // Typing dismisses the popup and resets the icon. It also clears clickSelecter so that
            // a later keyboard close does not reopen the popup.
            clickSelecter = false;
            showSelector.setImageResource(R.drawable.customer_show_pic);
            selectTeacherOrGradePop.dismiss();
        }
    }


    @Override
    public void getKeyBoardHeight(int height) {

    }
}
