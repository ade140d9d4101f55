/*
 * Screen for adding a teacher or student to a school or for joining a class with an invite code;
 * the form it shows and the request it sends depend on an integer mode read from the launching
 * Intent. initView reads comeType, which initVariables sets, so initVariables must run first. Each
 * submit builds an unencoded parameter string with RequestParamsUtils and hands it to
 * BaseUnCodeGetDataPresent along with the mode. The result comes back through updateView, which
 * clears the in-flight flag and then finishes, opens MySchoolActivity or switches mode. A keyboard
 * listener and the clickSelecter flag make sure the class popup only appears once the soft
 * keyboard has closed.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodeGetDataPresent;
import com.bribevan.qiaob.base.UnCodeBaseViewUpdateInterface;
import com.bribevan.qiaob.entity.ClassListEntity;
import com.bribevan.qiaob.entity.ClassMember;
import com.bribevan.qiaob.entity.CurrentUserType;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.widget.SelectTeacherOrGradePop;

public class AddSchoolMemActivity extends BaseFragmentActivity implements UnCodeBaseViewUpdateInterface, KeyBoardUtils.OnKeyBoardOpenOrCloseListener, SelectTeacherOrGradePop.OnSelectTeacherOrGradeItemClick {
    @BindView(R.id.et_account)
    public EditText account;
    @BindView(R.id.et_name)
    public EditText name;
    @BindView(R.id.et_job)
    public EditText job;
    @BindView(R.id.tv_class_range)
    public EditText classRange;
    @BindView(R.id.et_class_name)
    public EditText className;
    @BindView(R.id.iv_show_selecter)
    public ImageView showSelector;
    @BindView(R.id.ll_range_container)
    public LinearLayout rangeContainer;
    @BindView(R.id.ll_job_conatiner)
    public LinearLayout jobContainer;
    @BindView(R.id.ll_class_container)
    public LinearLayout classContainer;
    @BindView(R.id.iv_top_pic)
    public ImageView topBanner;
    @BindView(R.id.et_invalide_code)
    public EditText invalideCode;
    @BindView(R.id.ll_invalide_container)
    public LinearLayout invalideConatiner;
    @BindView(R.id.ll_exception_container)
    public LinearLayout exceptionContainer;
    private String classRangeStr;
    /**
     * Id of the class picked in the popup, sent as classid in teacher mode; it stays null until
     * onItemClick runs.
     */
    private String calssIdStr;
    /**
     * Mode chosen by the caller; updateView changes EXCEPTION_TYPE to UNKNOWN_ADD_CLASSES when the
     * reloaded user type is unknown.
     */
    private int comeType;
    private static final String COME_TYPE = "come_type";
    private BaseUnCodeGetDataPresent baseUnCodeGetDataPresent;
    /**
     * Values of comeType: 1 and 2 submit the account and name form, 3 and 4 submit an invite code,
     * and 5 shows the exception overlay with a reload button.
     */
    public static final int SCHOOL_TEACHER = 1;
    public static final int SCHOOL_STUDENTS = 2;
    public static final int STUDENTS_ADD_CLASSES = 4;
    public static final int EXCEPTION_TYPE = 5;
    public static final int UNKNOWN_ADD_CLASSES = 3;
    private KeyBoardUtils keyBoardUtils;
    private SelectTeacherOrGradePop selectTeacherOrGradePop;
    /**
     * Set when the selector is tapped while the keyboard is up, so onKeyBoardClose can show the
     * popup once the keyboard hides.
     */
    private boolean clickSelecter;
    /**
     * True from a submit until updateView runs; while set, further submit taps only show a toast.
     */
    private boolean isUplodaing;

    @Override
    public void initVariables() {
        // Falls back to SCHOOL_TEACHER when the extra is absent.
        comeType = getIntent().getIntExtra(COME_TYPE, SCHOOL_TEACHER);
        baseUnCodeGetDataPresent = new BaseUnCodeGetDataPresent(this);
        baseUnCodeGetDataPresent.setNewBaseViewUdpateInterface(this);
        // The popup exists only in teacher mode. onKeyBoardClose uses it without a null check and
        // relies on clickSelecter being set only inside showList's null guard.
        if (comeType == SCHOOL_TEACHER) {
            selectTeacherOrGradePop = new SelectTeacherOrGradePop(this, false);
            selectTeacherOrGradePop.setOnSelectTeacherOrGradeItemClick(this);
        }
        keyBoardUtils = new KeyBoardUtils();
        keyBoardUtils.setListenerToRootView(this);
        keyBoardUtils.setOnKeyBoardOpenOrCloseListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_teacher);
        ButterKnife.bind(this);
        // Teacher mode keeps the layout defaults. jobContainer is made INVISIBLE rather than GONE,
        // so it still takes up its space.
        if (comeType == SCHOOL_STUDENTS) {//校园管理员添加学生
            rangeContainer.setVisibility(View.GONE);
            jobContainer.setVisibility(View.INVISIBLE);
            classContainer.setVisibility(View.GONE);
            topBanner.setImageResource(R.drawable.drawable_banner_add_student);
        } else if (comeType == UNKNOWN_ADD_CLASSES || comeType == STUDENTS_ADD_CLASSES) {
            invalideConatiner.setVisibility(View.VISIBLE);//未知身份扫码加入班级 或者  已加入学校但未加入班级
        } else if (comeType == EXCEPTION_TYPE) {
            exceptionContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
    }

    @OnClick(R.id.iv_reload)
    public void reloadUserType(View view) {
        String params = new RequestParamsUtils.Build("getUserType").putParams("uid", App.currentUser.uid).noEncodeParams();
        // The response reaches the EXCEPTION_TYPE branch of updateView while comeType is still 5.
        baseUnCodeGetDataPresent.getData(params, "http://app-api.example/api/hm/getData", comeType);
    }
    /**
     * Consumes taps on the overlay so the views underneath do not get them.
     */
    @OnClick(R.id.ll_exception_container)
    public void mask(View view) {
        //屏蔽点击事件
    }
    @OnClick({R.id.iv_back_button, R.id.iv_exception_back, R.id.iv_bottom_back_button})
    public void back(View view) {
        // Hides the keyboard before the window goes away.
        KeyBoardUtils.closeSoftKeyInput(this);
        finish();
    }

    @OnClick(R.id.iv_confirm)
    public void upLoadInvalideCode(View view) {
        if (!isUplodaing) {
            String codeStr = invalideCode.getText().toString();
            if (!TextUtils.isEmpty(codeStr)) {
                // Rebuilt if it was lost, so the request below never runs on a null presenter.
                if (baseUnCodeGetDataPresent == null) baseUnCodeGetDataPresent = new BaseUnCodeGetDataPresent(this);
                String infoParams = new RequestParamsUtils.Build("studentsAddClass").putParams("inviteCode", codeStr)
                        .putParams("uid", App.currentUser.uid).noEncodeParams();
                baseUnCodeGetDataPresent.getData(infoParams, "http://app-api.example/api/hm/school/student/saveClass", comeType);
                // Set only after a request has been dispatched; an empty code shows a toast and
                // leaves the flag clear.
                isUplodaing = true;
            } else {
                ToastUtil.showToast(this, "请输入邀请码");
            }
        } else {
            ToastUtil.showToast(this, "正在提交，请稍后");
        }

    }

    @OnClick(R.id.tv_confirm)
    public void upLoadTeacherInfo(View view) {
        if (!isUplodaing) {
            String accountStr = account.getText().toString();
            // Account is checked before name. Job, class range and course are optional.
            if (TextUtils.isEmpty(accountStr)) {
                ToastUtil.showToast(this, "输入账号，方可提交");
                return;
            } else {
                String nameStr = name.getText().toString();
                if (TextUtils.isEmpty(nameStr)) {
                    ToastUtil.showToast(this, "输入姓名，方可提交");
                    return;
                } else {
                    String infoParams = null;
                    if (comeType == SCHOOL_TEACHER) {
                        // Empty optional fields are sent as empty strings. calssIdStr is passed
                        // through unchanged.
                        classRangeStr = TextUtils.isEmpty(classRangeStr) ? "" : classRangeStr;
                        String jonStr = job.getText().toString();
                        jonStr = TextUtils.isEmpty(jonStr) ? "" : jonStr;
                        String classNameStr = className.getText().toString();
                        classNameStr = TextUtils.isEmpty(classNameStr) ? "" : classNameStr;
                        infoParams = new RequestParamsUtils.Build("addSchoolTeacher").putParams("uid", App.currentUser.uid)
                                .putParams("account", accountStr).putParams("nickName", nameStr)
                                .putParams("classid", calssIdStr)
                                .putParams("jobName", jonStr)
                                .putParams("teachCourse", classNameStr)
                                .putParams("hzID", App.currentUser.hzId).noEncodeParams();
                        baseUnCodeGetDataPresent.getData(infoParams, "http://app-api.example/api/hm/school/teacher/save", comeType);
                    } else {
                        // Every mode other than SCHOOL_TEACHER sends only account, name, uid and
                        // hzID. For example, an unknown mode value of 7 creates no popup and
                        // submits as a student.
                        infoParams = new RequestParamsUtils.Build("addSchoolStudent").putParams("uid", App.currentUser.uid).
                                putParams("account", accountStr).putParams("nickName", nameStr)
                                .putParams("hzID", App.currentUser.hzId).noEncodeParams();
                        baseUnCodeGetDataPresent.getData(infoParams, "http://app-api.example/api/hm/school/student/save", comeType);
                    }
                    isUplodaing = true;

                }
            }
        } else {
            ToastUtil.showToast(this, "正在提交，请稍后");
        }

    }

    @Override
    public void updateView(boolean isSuccess, boolean isEmpty, boolean isLastPage, BaseResponse object, int page, int type) {
        // Cleared on success and on failure, so the user can submit again after an error.
        isUplodaing = false;//提交完毕
        if (isSuccess) {
            // Exception mode returns without a toast in every case. A known type opens
            // MySchoolActivity and finishes. An unknown type swaps the overlay for the invite-code
            // row and sets mode 3, so the next success is handled by the branch below. A null or
            // empty type leaves the screen as it is.
            if (comeType == EXCEPTION_TYPE) {
                App.currentUserType = JSON.parseObject(object.data, CurrentUserType.class);
                if (App.currentUserType != null && !TextUtils.isEmpty(App.currentUserType.getUsertype())) {
                    if (!App.currentUserType.isUnkown()) {
                        MySchoolActivity.startActivity(this);
                        finish();
                        return;
                    } else {
                        exceptionContainer.setVisibility(View.GONE);
                        invalideConatiner.setVisibility(View.VISIBLE);
                        comeType = UNKNOWN_ADD_CLASSES;
                    }
                }
                return;
            } else if (comeType == UNKNOWN_ADD_CLASSES) {//身份未知 扫码加入  加入成功重新更新 flag
                // After joining by code, the parsed type supplies the new hzId, and the user is
                // then marked as a student before MySchoolActivity opens.
                App.currentUserType = JSON.parseObject(object.data, CurrentUserType.class);
                App.currentUser.hzId = App.currentUserType.getHzID();//更新 hzid
                App.currentUserType.setUsertype(CurrentUserType.STUDENT);//其实已经都是知道了
                MySchoolActivity.startActivity(this);
            }
            finish();
        }
        // Reached on any failure and on success in modes 1 to 4, where the toast is shown after
        // finish() has been requested.
        ToastUtil.showToast(this, object.msg);
    }


    @OnClick(R.id.iv_show_selecter)
    public void showList(View view) {
        // Acts as a toggle. If the popup is open, it closes and the icon resets. Otherwise the
        // icon flips and the popup either opens at rangeContainer with offset 30, 0, or waits for
        // onKeyBoardClose when the keyboard is up.
        if (selectTeacherOrGradePop != null) {
            if (selectTeacherOrGradePop.isShowing()) {
                clickSelecter = false;
                selectTeacherOrGradePop.dismiss();
                showSelector.setImageResource(R.drawable.customer_show_pic);
            } else {
                showSelector.setImageResource(R.drawable.customer_hide_pic);
                if (keyBoardUtils.keyBoardShow) {
                    clickSelecter = true;
                    KeyBoardUtils.closeSoftKeyInput(this);
                } else {
                    selectTeacherOrGradePop.showView(rangeContainer, 30, 0);
                }

            }

        }
    }

    /**
     * comType should be one of the mode constants; it decides both the layout and the request
     * endpoint.
     */
    public static void startActivity(Activity context, int comType) {
        Intent intent = new Intent(context, AddSchoolMemActivity.class);
        intent.putExtra(COME_TYPE, comType);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(ClassMember classMember, ClassListEntity classListEntity) {
        // The ClassMember argument is ignored; only the class id and name are kept, and the name
        // is shown in classRange.
        calssIdStr = classListEntity.getId();
        classRangeStr = classListEntity.getName();
        classRange.setText(classRangeStr);
    }

    @Override
    public void onKeyBoardClose() {
        // clickSelecter stays true until the next keyboard open or selector tap clears it.
        if (clickSelecter) {
            selectTeacherOrGradePop.showView(rangeContainer, 30, 0);
        }

    }

    @Override
    public void onKeyBoardOpen() {
        // Closes the popup when the keyboard rises and resets the icon and the pending flag.
        if (selectTeacherOrGradePop != null) {
            clickSelecter = false;
            showSelector.setImageResource(R.drawable.customer_show_pic);
            selectTeacherOrGradePop.dismiss();
        }
    }

    @Override
    public void getKeyBoardHeight(int height) {

    }
}
