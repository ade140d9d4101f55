/*
 * Shows one school class and lets permitted users edit its name, grade and logo, manage its
 * teacher and student lists, and set or clear a teacher's head-teacher flag. initVariables builds
 * the teacher adapter, the request presenter and the logo upload helper, and initView binds the
 * views and wires the grids to them. Each onResume calls getData, which empties both member lists
 * and requests the class detail. The presenter reports every response to updateView with one of
 * three type codes, which fills the screen, closes it or reloads it. The shared isEditable flag
 * and each adapter's showAdd/showCut flags decide what taps on the logo, share button and grid
 * cells do.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.brivoza.abroads.ui.view.FixGridView;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.ClassMemberAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodeGetDataPresent;
import com.bribevan.qiaob.base.UnCodeBaseViewUpdateInterface;
import com.bribevan.qiaob.entity.ClassListEntity;
import com.bribevan.qiaob.entity.ClassMember;
import com.bribevan.qiaob.entity.UploadImgEntity;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.UploadPicsUtils;
import com.bribevan.qiaob.utils.UrlConstants;
import com.bribevan.qiaob.utils.uploadPicUtils.ImgBelong;
import com.bribevan.qiaob.widget.UmengShareDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑班级
 */
public class EditClassActivity extends BaseFragmentActivity implements UnCodeBaseViewUpdateInterface {

    /**
     * Intent extra key; startActivity writes the class id under it and initVariables reads it
     * back.
     */
    private static final String CLASS_ID = "class_id";

    @BindView(R.id.tv_title)
    public TextView title;

    @BindView(R.id.tv_right)
    public TextView rightTV;

    @BindView(R.id.iv_class_logo)
    public ImageView classLogo;

    @BindView(R.id.et_class_name)
    public EditText className;

    @BindView(R.id.et_class_range)
    public EditText classRange;

    @BindView(R.id.tv_invalide_code)
    public TextView invalideCode;

    @BindView(R.id.tv_share_code)
    public TextView shareCode;

    @BindView(R.id.fgv_teacher_grid)
    public FixGridView teacherGrid;

    @BindView(R.id.fgv_student_grid)
    public FixGridView studentGrid;

    @BindView(R.id.ll_confirm_container)
    public LinearLayout setHeadTeacherLayout;

    @BindView(R.id.tv_tip)
    public TextView tvTip;

    @BindView(R.id.v_divider)
    public View divider;

    @BindView(R.id.tv_set_head_hint)
    public TextView setHeadHint;

    @BindView(R.id.ll_code_conatiner)
    public LinearLayout codeContainer;

    /**
     * Request type codes are passed to getData and come back as updateView's type to route the
     * response, so the three values must stay distinct.
     */
    private final int GET_CLASS_DATA = 1;

    private final int UPLAOD_CLASS = 2;

    private final int SET_HEAD_TEACHERE = 3;

    private String titleStr = "班級管理";

    private String rightStr = "编辑";

    /**
     * Name from the last load or the last submit attempt; it is also put into the invite share
     * message.
     */
    private String nameStr;

    private String classRangeStr;

    /**
     * Logo URL from the last load, opened full screen in view mode; on submit it is replaced by
     * the upload helper's URL for classLogo, or "" when that map has none.
     */
    private String imgUrl;

    /**
     * Invite code from the last load, placed into the share message.
     */
    private String invalideCodeStr;

    private String classId;

    private UmengShareDialog umengShareDialog;

    private List<ClassMember> studentsList = new ArrayList<>();

    private ClassMemberAdapter studentsAdapter;

    private List<ClassMember> teacherList = new ArrayList<>();

    private ClassMemberAdapter teacherAdapter;

    private BaseUnCodeGetDataPresent baseGetDataPresent;

    /**
     * Raw JSON data of the last class-detail response, saved under "choose_school_member" before
     * ChooseClassMemActivity is opened.
     */
    private String cacheStr;

    /**
     * Teacher picked by the last qualifying long press; setHeadTeacher sends this member's uid,
     * and it stays set after the request.
     */
    private ClassMember headTeacher;

    private int blackColor;

    private int grayColor;

    private int blueColor;

    private boolean setHeadTeacher = true; //判断是设置还是取消主任

    /**
     * Starts false and is only ever set to true, by the first tap on the right button; a
     * successful submit closes the screen instead of returning to view mode.
     */
    private boolean isEditable;

    private UploadPicsUtils uploadPicsUtils;

    /**
     * initView uses teacherAdapter and uploadPicsUtils created here, so this must run first; the
     * upload helper is set up with the upload endpoint, an image category and the school flag.
     */
    @Override
    public void initVariables() {
        grayColor = getResources().getColor(R.color.summary_text_color);
        blackColor = getResources().getColor(R.color.black);
        blueColor = getResources().getColor(R.color.main_color);
        Intent intent = getIntent();
        if (intent != null) {
            classId = intent.getStringExtra(CLASS_ID);
        }
        teacherAdapter = new ClassMemberAdapter(this, teacherList, false, false,
                false);
        baseGetDataPresent = new BaseUnCodeGetDataPresent(this);
        baseGetDataPresent.setNewBaseViewUdpateInterface(this);
        UploadImgEntity uploadImgEntity = new UploadImgEntity();
        uploadImgEntity.setUri(UrlConstants.UP_LOADE_NEWS_PICS);
        uploadImgEntity.setImgBelong1(ImgBelong.QYQPhoto);
        uploadImgEntity.setSchool(true);
        uploadPicsUtils = new UploadPicsUtils(this, uploadImgEntity);
    }

    /**
     * The student adapter is created after binding, unlike the teacher adapter, which is why
     * updateView checks studentsAdapter for null.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_class);
        ButterKnife.bind(this);
        studentsAdapter = new ClassMemberAdapter(this, studentsList, false, false,
                true);
        studentGrid.setAdapter(studentsAdapter);
        studentGrid.setOnItemClickListener(new StudentItemClickListener());
        uploadPicsUtils.setProgressImageView(classLogo);
        teacherGrid.setAdapter(teacherAdapter);
        teacherGrid.setOnItemClickListener(new TeacherItemClickListener());
        teacherGrid.setOnItemLongClickListener(new TeacherLongClickListener());
        // With isEditable still false this applies the view-mode title, button text and text
        // colors.
        changeEditState();
        if (App.currentUserType.isStudent()) { //学生身份，隐藏邀请码和分割线
            codeContainer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Reloading on every resume shows members changed in ChooseClassMemActivity when the user
     * comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Both lists are emptied before the request so updateView's addAll does not append a second
     * copy; the adapters are not notified until the response arrives.
     */
    private void getData() {
        studentsList.clear();
        teacherList.clear();
        String infoParams = new RequestParamsUtils.Build("schoolDetail")
                .putParams("classid", classId)
                .putParams("uid", App.currentUser.uid)
                .noEncodeParams();
        baseGetDataPresent.getData(infoParams, "https://api.school-portal.example/api/hm/hsclass/getone", GET_CLASS_DATA);
    }

    @OnClick(R.id.iv_left)
    public void finishThis(View v) {
        finish();
    }

    /**
     * The first tap only switches to edit mode; later taps submit. A submit needs a non-empty name
     * and no logo upload in progress, otherwise a toast is shown and nothing is sent; an empty
     * grade is sent as "".
     */
    @OnClick(R.id.tv_right)
    public void changeEditState(View v) {
        if (!isEditable) {
            isEditable = true;
            changeEditState();
        } else {
            nameStr = className.getText().toString();
            if (!TextUtils.isEmpty(nameStr)) {
                if (!uploadPicsUtils.uploadImg) {
                    classRangeStr = classRange.getText().toString();
                    classRangeStr = TextUtils.isEmpty(classRangeStr) ? "" : classRangeStr;
                    imgUrl = TextUtils.isEmpty(uploadPicsUtils.urlMap.get(classLogo)) ? "" : uploadPicsUtils.urlMap.get(classLogo);
                    String infoParams = new RequestParamsUtils.Build("classDetail")
                            .putParams("id", classId)
                            .putParams("hzID", App.currentUser.hzId)
                            .putParams("uid", App.currentUser.uid)
                            .putParams("grade", classRangeStr)
                            .putParams("name", nameStr)
                            .putParams("logoImg", imgUrl)
                            .noEncodeParams();
                    baseGetDataPresent.getData(infoParams, "https://api.school-portal.example/api/hm/hsclass/update", UPLAOD_CLASS);
                } else {
                    ToastUtil.showToast(this, "图片正在上传，请稍后");
                }
            } else {
                ToastUtil.showToast(this, "输入班级名称，方可提交");
            }
        }
    }

    /**
     * In edit mode both text fields become focusable and grey, the share button gets the disabled
     * background and the grids gain extra cells; in view mode only titles and text colors are set.
     */
    private void changeEditState() {
        if (isEditable) {
            titleStr = "编辑班级";
            rightStr = "提交";
            classRange.setFocusableInTouchMode(true);
            classRange.setCursorVisible(true);
            classRange.setFocusable(true);
            classRange.setTextColor(grayColor);
            className.setFocusableInTouchMode(true);
            className.setCursorVisible(true);
            className.setFocusable(true);
            className.requestFocus();
            className.setTextColor(grayColor);
            shareCode.setBackgroundResource(R.drawable.button_unenable_bg);
            // With 3 students this adds a cut cell that StudentItemClickListener sees at position
            // 3; an empty student grid gets no extra cell.
            if (studentsList.size() > 0) {
                studentsAdapter.setShowCut(true);
                studentsAdapter.setShowAdd(false);
            }
            // The teacher grid always gets an add cell in edit mode, and a cut cell only when it
            // has teachers.
            if (teacherList.size() > 0) {
                teacherAdapter.setShowCut(true);
                teacherAdapter.setShowAdd(true);
            } else {
                teacherAdapter.setShowCut(false);
                teacherAdapter.setShowAdd(true);

            }
            teacherAdapter.notifyDataSetChanged();
            studentsAdapter.notifyDataSetChanged();
            if (App.currentUserType.isSchoolManager()) {
                setHeadHint.setVisibility(View.VISIBLE);
            }
        } else {
            titleStr = "班级管理";
            rightStr = "编辑";
            className.setTextColor(blueColor);
            classRange.setTextColor(blackColor);
        }
        title.setText(titleStr);
        rightTV.setText(rightStr);
    }

    /**
     * Works only in view mode. The dialog is built on the first tap and reused, so its message
     * keeps the name and invite code from that moment even after later reloads.
     */
    @OnClick(R.id.tv_share_code)
    public void shareInviteCode(View v) {
        if (!isEditable) {
            if (umengShareDialog == null) {
                umengShareDialog = new UmengShareDialog(this, "示例资讯网",
                        "http://www.news-portal.example/m/qiaobao/app.shtml",
                        "",
                        nameStr + "班级邀约码" + invalideCodeStr + "，请下载侨宝APP，加入你的班级。",
                        "",
                        "", "", "");
            }
            umengShareDialog.getUmengShareBoard().setRemoveQB(true);
            umengShareDialog.show();
        }
    }

    /**
     * In edit mode a tap opens the picture chooser unless an upload is running; in view mode it
     * opens the current logo in the image gallery, and does nothing when there is no logo URL.
     */
    @OnClick(R.id.iv_class_logo)
    public void changeClassLogo(View v) {
        if (isEditable) {
            if (!uploadPicsUtils.uploadImg) {
                uploadPicsUtils.initChoosePicPop();
            } else {
                ToastUtil.showToast(this, "图片正在上传，请稍后");
            }
        } else {
            if (!TextUtils.isEmpty(imgUrl)) {
                ClickEventUtils.goToChatImageGallery(imgUrl, new String[]{imgUrl}, this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3 and 4 are the picture picker's request codes
        if (requestCode == 3 || requestCode == 4) {
            uploadPicsUtils.getBitMapForResult(requestCode, data);
        }
        // Every result, including picker results, is also passed to the share SDK so its share
        // callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing while the list is empty. With 3 students in edit mode, positions 0 to 2 open a
     * member profile and position 3 opens the chooser in removal mode, after the class JSON is
     * cached for it.
     */
    private class StudentItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (studentsList.size() != 0) {
                if (position == studentsList.size()
                        && studentsAdapter.showCut) {  //来到从班级移除学生页面
                    SharedPreferencesUtils.getInstance().saveData("choose_school_member", cacheStr).apply();
                    ChooseClassMemActivity.startActivity(EditClassActivity.this, classId, 2, false);
                } else {
                    FriendDetailFragment.startByAccount(EditClassActivity.this, studentsList.get(position).getAccount());
                }
            }
        }
    }

    /**
     * Acts only in edit mode, for a school manager, and on a real teacher cell: position < size
     * leaves out the add and cut cells. A ban value of "true" marks the current head teacher, so
     * confirming will clear it. Returning true consumes the press, so the item click does not also
     * fire.
     */
    private class TeacherLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (isEditable) {
                if (App.currentUserType.isSchoolManager() && position < teacherList.size()) {
                    headTeacher = teacherList.get(position);
                    if (!TextUtils.isEmpty(headTeacher.getBan()) && headTeacher.getBan().equals("true")) {
                        setHeadTeacher = false;
                        tvTip.setText("取消 设置成班主任");
                    } else {
                        setHeadTeacher = true;
                        tvTip.setText("设置成班主任");
                    }
                    setHeadTeacherLayout.setVisibility(View.VISIBLE);
                }
            }
            return true;
        }
    }

    /**
     * Hides the head-teacher confirm panel without sending anything; headTeacher keeps its value.
     */
    @OnClick(R.id.tv_cancel)
    public void cancelSet(View v) {
        setHeadTeacherLayout.setVisibility(View.GONE);
    }

    /**
     * Sends "true" or "false" as chosen by the last long press; updateView then reloads the class
     * and hides the panel. Nothing happens if no teacher was ever long-pressed.
     */
    @OnClick(R.id.tv_confirm)
    public void setHeadTeacher(View v) {
        if (headTeacher != null) {
            String s = setHeadTeacher ? "true" : "false";
            String infoParams = new RequestParamsUtils.Build("setAdvistor")
                    .putParams("hzID", App.currentUser.hzId)
                    .putParams("uid", App.currentUser.uid)
                    .putParams("classid", classId)
                    .putParams("ban", s)
                    .putParams("teacherUid", headTeacher.getUid())
                    .noEncodeParams();
            baseGetDataPresent.getData(infoParams, "https://api.school-portal.example/api/hm/hsclass/setclassAdvisor", SET_HEAD_TEACHERE);
        }
    }

    /**
     * With an empty list, position 0 opens the add chooser without caching the class JSON. With 2
     * teachers in edit mode, positions 0 and 1 open profiles, 2 opens the add chooser and 3 the
     * removal chooser. The boolean passed to the chooser is true for add and false for remove.
     */
    private class TeacherItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (teacherList.size() == 0) {
                if (position == 0) { //来到添加教师到班级页面
                    ChooseClassMemActivity.startActivity(EditClassActivity.this, classId, 1, true);
                }
            } else {
                if (position == teacherList.size() && teacherAdapter.showAdd) { //来到添加教师到班级页面
                    SharedPreferencesUtils.getInstance().saveData("choose_school_member", cacheStr).apply();
                    ChooseClassMemActivity.startActivity(EditClassActivity.this, classId, 1, true);
                } else if (position == teacherList.size() + 1
                        && teacherAdapter.showCut) {  //来到从班级移除教师页面
                    SharedPreferencesUtils.getInstance().saveData("choose_school_member", cacheStr).apply();
                    ChooseClassMemActivity.startActivity(EditClassActivity.this, classId, 1, false);
                } else {
                    FriendDetailFragment.startByAccount(EditClassActivity.this, teacherList.get(position).getAccount());
                }
            }
        }
    }

    /**
     * Failed responses are ignored. Any type other than GET_CLASS_DATA shows the server message,
     * then closes the screen after a class update or reloads after a head-teacher change.
     */
    @Override
    public void updateView(boolean success, boolean isEmpty, boolean isLastPage,
                           BaseResponse object, int page, int type) {
        if (success) {
            if (type == GET_CLASS_DATA) {
                try {
                    cacheStr = object.data;
                    ClassListEntity classEntity = JSON.parseObject(object.data, ClassListEntity.class);
                    if (classEntity != null) {
                        // The edit button is shown only when the returned isBan is "true" or the
                        // user is a school manager.
                        if ("true".equals(classEntity.getIsBan()) || App.currentUserType.isSchoolManager()) {
                            rightTV.setVisibility(View.VISIBLE);
                        } else {
                            rightTV.setVisibility(View.GONE);
                        }
                        // Name, grade and logo are overwritten only in view mode, so unsubmitted
                        // edits survive the reload that onResume triggers; the invite code and
                        // member lists are always refreshed.
                        if (!isEditable) {
                        nameStr = classEntity.getName();
                        className.setText(nameStr);
                        if (!TextUtils.isEmpty(nameStr)) {
                            // The cursor goes to the end of the name but no further than 10; a
                            // 14-character name puts it at 10.
                            if (nameStr.length() <= 10)
                                className.setSelection(nameStr.length());
                            else {
                                className.setSelection(10);
                            }
                        }
                        classRangeStr = classEntity.getGrade();
                        classRange.setText(classRangeStr);
                        if (!TextUtils.isEmpty(classRangeStr))
                            classRange.setSelection(classRangeStr.length());
                        imgUrl = classEntity.getLogoImg();
                        ImageLoader.getInstance().displayImage(imgUrl, classLogo, App.getInstance().schoolOpitions);
                        }
                        invalideCodeStr = classEntity.getInviteCode();
                        invalideCode.setText(invalideCodeStr);
                        List<ClassMember> tempList;
                        if (studentsAdapter != null) {
                            tempList = classEntity.getStudentList();
                            if (tempList != null && tempList.size() > 0) {
                                // In edit mode the cut and add flags are recomputed from the new
                                // list, so the cut cell disappears when the last student is
                                // removed.
                                if (isEditable) {
                                    studentsAdapter.setShowCut(true);
                                    studentsAdapter.setShowAdd(false);
                                }
                                studentsList.addAll(tempList);
                            } else {
                                if (isEditable) {
                                    studentsAdapter.setShowCut(false);
                                    studentsAdapter.setShowAdd(false);
                                }
                            }
                            studentsAdapter.notifyDataSetChanged();
                        }
                        tempList = classEntity.getTeacherList();
                        if (tempList != null && tempList.size() > 0) {
                            if (isEditable) {
                                teacherAdapter.setShowCut(true);
                                teacherAdapter.setShowAdd(true);
                            }
                            teacherList.addAll(tempList);
                        } else {
                            if (isEditable) {
                                teacherAdapter.setShowAdd(true);
                                teacherAdapter.setShowCut(false);
                            }
                        }
                        teacherAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e("TAG", "EditClassActivity 中数据解析异常");
                }
            } else {
                try {
                    String msg = object.msg;
                    if (!TextUtils.isEmpty(msg))
                        ToastUtil.showToast(this, msg);
                    if (type != SET_HEAD_TEACHERE) {
                        finish();
                    } else {
                        getData();
                        setHeadTeacherLayout.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Log.e("TAG", "EditClassActivity 中数据解析异常");
                }
            }
        }
    }

    /**
     * Entry point for this screen; the caller supplies the class id that every request uses.
     */
    public static void startActivity(Activity activity, String classId) {
        Intent intent = new Intent(activity, EditClassActivity.class);
        intent.putExtra(CLASS_ID, classId);
        activity.startActivity(intent);
    }
}
